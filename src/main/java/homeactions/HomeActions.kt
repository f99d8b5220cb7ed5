/*
 * Holds the timer choice handed to the home page's timer callback, and the action run after an
 * interstitial, which forwards to a HomeActionHandler of kind 4 or 3.
 */
package homeactions

import androidx.navigation.NavHostController
import app.home.handlers.HomeActionHandler
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.HomeNavModel

/** The auto-change timer's choice, in minutes. */
data class TimerConfig(val interval: Long)

/** Runs after an interstitial: kind 1 opens the wallpapers of a HomeNavModel, 2 those of a category. */
class OpenAction(val kind: Int, val model: Any, val host: NavHostController) : () -> Any? {
    /**
     * Every kind other than 1 casts model to Categories, so other models throw ClassCastException;
     * the category's items become the list shown.
     */
    override fun invoke(): Any? = when (kind) {
        1 -> HomeActionHandler(host, 4)(model)
        else -> HomeActionHandler(host, 3)(HomeNavModel((model as Categories).items))
    }
}
