/*
 * Holds small callable objects that the navigation graph and home page pass around instead of
 * lambdas. Each picks its behaviour from an integer kind. RouteRunnable and HostAction drive a
 * NavHostController, and SimpleAction edits AppState. ViewModelFactoriesAccess reads the
 * composition's context to reach the app's component and the activity's key map, so it must run
 * during composition, after MainActivity.onCreate has assigned keys.
 */
package app.home.handlers

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavHostController
import com.evmelin.wallpaper.walls.and.paper.MainActivity
import com.evmelin.wallpaper.walls.and.paper.WallpaperApp
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.findActivity
import di.AppComponent
import navoptions.RouteOptions
import routes.RouteNavigation

/** Navigation posted to the main looper: opens the wallpapers screen with [json]. */
class RouteRunnable(val host: NavHostController, val json: String, val kind: Int) : Runnable {
    /**
     * Kind goes straight to RouteOptions: 17 pops back to home and launches single-top, while a
     * kind RouteOptions does not list adds no options.
     */
    override fun run() = RouteNavigation.navigateWithJson(host, json, RouteOptions(kind))
}

/** A choice on the options screen; NAVIGATE goes to the route in its payload. */
enum class UserOption(val payload: Any?) {
    /**
     * The options screen labels this entry with its route, and NONE's null payload makes it read
     * "Stay here".
     */
    NAVIGATE("settings"),
    NONE(null),
}

/** The home page's buttons: 0 opens the settings, 1 the options. */
class HostAction(val controller: NavHostController, val kind: Int) : () -> Any? {
    /**
     * Any kind but 0, such as 1 or 7, goes to options; navigate returns Unit, which becomes the
     * Any? result.
     */
    override fun invoke(): Any? = controller.navigate(if (kind == 0) "settings" else "options")
}

/** A callback with no argument: 0 dismisses the rating dialog; the others do nothing. */
class SimpleAction(val kind: Int) : () -> Any? {
    /**
     * Passing false clears showRating, so the home page drops its rating dialog on the next
     * recomposition.
     */
    override fun invoke(): Any? = if (kind == 0) AppState.toggleRatingDialog(false) else Unit
}

object ViewModelFactoriesAccess {
    /**
     * The graph's view-model factory: a class that the activity's key map names is built with the
     * app's component; any other comes from the owner's default factory.
     */
    @Suppress("UNCHECKED_CAST")
    fun create(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory {
        // The composable lambda is called through its (Composer, Int) function type so that
        // LocalContext can be read with the caller's composer outside a @Composable function. This
        // is valid only while that composer is composing.
        val read: @Composable () -> Context = { LocalContext.current }
        val context = (read as (Composer, Int) -> Context)(composer, 0)
        // The cast ties the factory to WallpaperApp; any other Application class throws
        // ClassCastException.
        val app = context.applicationContext as WallpaperApp
        // A host that is not MainActivity, or a null map, leaves keys empty, so every class falls
        // through to the default factory.
        val keys = (context.findActivity() as? MainActivity)?.keys?.createViewModelMap()?.map.orEmpty()
        // Prefers the owner's own default factory, which can supply saved state; otherwise it uses
        // the plain Android factory for the app.
        val default = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: ViewModelProvider.AndroidViewModelFactory.getInstance(app)
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                if (keys[modelClass.name] == true) {
                    // Reached only when the map holds true for the class name; false or absent
                    // goes to the default. The class needs a public constructor taking exactly
                    // AppComponent, or getConstructor throws NoSuchMethodException.
                    modelClass.getConstructor(AppComponent::class.java).newInstance(app.component)
                } else {
                    default.create(modelClass, extras)
                }
        }
    }
}
