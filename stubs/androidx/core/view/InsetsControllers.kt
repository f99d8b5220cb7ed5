// Stand-ins: the holder of the view whose window is controlled, and the window insets controllers for API
// levels below 30, 30 to 34, and 35 and above; they hand on to WindowInsetsControllerCompat.
package androidx.core.view

import android.view.View
import android.view.Window

class B_2(val view: View)

open class x0_2(window: Window, holder: B_2) {
    private val controller = WindowInsetsControllerCompat(window, holder.view)

    /** Sets whether the status bars are light (dark icons). */
    fun A(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
    }
}

open class y0_2(window: Window, holder: B_2) : x0_2(window, holder)

class z0_2(window: Window, holder: B_2) : y0_2(window, holder)
