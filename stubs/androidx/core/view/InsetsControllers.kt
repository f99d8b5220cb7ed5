// Stand-ins: the window insets controllers for API levels below 30, 30 to 34, and 35 and above; they hand
// on to WindowInsetsControllerCompat.
package androidx.core.view

import android.view.Window

open class x0_2(window: Window, keyboardController: SoftwareKeyboardControllerCompat) {
    private val controller = WindowInsetsControllerCompat(window, window.decorView)

    /** Sets whether the status bars are light (dark icons). */
    fun A(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
    }
}

open class y0_2(window: Window, keyboardController: SoftwareKeyboardControllerCompat) : x0_2(window, keyboardController)

class z0_2(window: Window, keyboardController: SoftwareKeyboardControllerCompat) : y0_2(window, keyboardController)
