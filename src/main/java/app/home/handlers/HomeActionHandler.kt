/*
 * Turns single-value callbacks from the home screen into rating, navigation, ad, settings and menu
 * actions, selected by the kind fixed at construction. invoke casts its argument to the type its
 * branch expects and always returns Unit. Kinds 1 and 2 pass an OpenAction to AdsLoader.showInter,
 * together with the category or model and the host. Kinds 3 and 4 both serialize a HomeNavModel
 * with Moshi and route with the JSON: kind 3 posts a RouteRunnable to the main looper, while kind
 * 4 navigates at once. Kind 0 closes the rating dialog through AppState whatever the rating was.
 */
package app.home.handlers

import android.os.Handler
import android.os.Looper

import androidx.navigation.NavHostController

import com.evmelin.wallpaper.walls.and.paper.core.utils.AdsLoader
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.SettingOptions
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.core.utils.Utils
import com.evmelin.wallpaper.walls.and.paper.core.utils.getMoshi
import com.evmelin.wallpaper.walls.and.paper.core.utils.showToast
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.HomeNavModel

import homeactions.OpenAction

import navoptions.RouteOptions

import routes.RouteNavigation

import ui.HomeScreens

class HomeActionHandler(
    val host: NavHostController,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val v = value as Int
                // Ratings above 2 open the store rating flow; 1 and 2 only show a thank-you toast.
                if (v > 2) Utils.rateApp(host.context) else host.context.showToast("Thanks for your rating")
                AppState.toggleRatingDialog(false)
            }

            1 -> {
                val category = value as Categories
                // Categories with a non-null redirect are ignored here.
                if (category.redirect == null) {
                    AdsLoader.showInter(
                        host.context,
                        OpenAction(2, category, host)
                    )
                }
            }

            2 -> {
                val wallpaper = value as HomeNavModel
                AdsLoader.showInter(
                    host.context,
                    OpenAction(1, wallpaper, host)
                )
            }

            3 -> {
                val wallpaper = value as HomeNavModel
                // This mutates the caller's model, keeping only its first two items, so they are
                // all that is serialized into the route.
                wallpaper.items = wallpaper.items.take(2)
                val adapter = getMoshi().adapter(HomeNavModel::class.java)
                val json = adapter.toJson(wallpaper)
                Handler(Looper.getMainLooper()).post(RouteRunnable(host, json, 3))
            }

            4 -> {
                val wallpaper = value as HomeNavModel
                wallpaper.items = wallpaper.items.take(2)
                val adapter = getMoshi().adapter(HomeNavModel::class.java)
                val json = adapter.toJson(wallpaper)
                val options = RouteOptions(17)
                RouteNavigation.navigateWithJson(host, json, options)
            }

            5 -> {
                val option = value as SettingOptions
                // Options are matched by position; ordinal 1 has no action here.
                when (option.ordinal) {
                    0 ->
                        Utils.openPrivacy(host.context)

                    1 -> {
                    }

                    2 ->
                        Utils.shareApp(host.context)

                    3 ->
                        Utils.sendEmail(host.context)

                    4 ->
                        AdsLoader.showConsent(host.context)

                    else ->
                        throw NoWhenBranchMatchedException()
                }
            }

            6 -> {
                // Menu entries are identified by their raw resource ids.
                val v = value as Int
                if (v == 2131755098)
                    AppState.updateTabType(TabType.POPULAR)
                else if (v == 2131755109)
                    AppState.updateTabType(TabType.FAVORITE)
                else if (v == 2131755260) {
                    val options = RouteOptions(21)
                    host.navigate("settings", options)
                } else if (v == 2131755193)
                    Utils.goToStore(host.context)
                else if (v == 2131755237)
                    AppState.toggleRatingDialog(true)
                else if (v == 2131755049)
                    // Ids matching no branch fall through and do nothing.
                    HomeScreens.handleMenuItem(host.context)
            }

            else -> {
                val screen = value as UserOption
                // Only the NAVIGATE option acts; its payload must be a String, and that string is
                // used as the route.
                if (screen.equals(UserOption.NAVIGATE)) {
                    val options = RouteOptions(20)
                    val id = screen.payload as String
                    host.navigate(id, options)
                }
            }

        }
        // Every branch returns Unit, which is what the callback signature expects.
        return Unit
    }
}
