/*
 * On API 33 and above, hooks an OnBackPressedDispatcher to the activity's OnBackInvokedDispatcher
 * so that system back gestures reach it. Callers must call the static hook themselves.
 */
package activity

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher

/** An activity whose back dispatchers also receive the system's back gestures (API 33 and above). */
open class BackHandlingActivity : ComponentActivity() {
    companion object {
        @JvmStatic
        fun addObserverForBackInvoker(owner: BackHandlingActivity, dispatcher: OnBackPressedDispatcher) {
            // Older releases lack setOnBackInvokedDispatcher, so the call is skipped there.
            if (Build.VERSION.SDK_INT >= 33) dispatcher.setOnBackInvokedDispatcher(owner.onBackInvokedDispatcher)
        }
    }
}
