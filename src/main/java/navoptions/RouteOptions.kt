/*
 * Applies per-kind options when navigating. Kinds not listed keep the defaults.
 */
package navoptions

import androidx.navigation.NavOptionsBuilder

/** The navigation options of each kind of move: 17 a wallpaper, 20 a user's choice, 21 the settings. */
class RouteOptions(val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        when (kind) {
            17 -> {
                // Drops every entry above home; home stays, since inclusive defaults to false.
                options.popUpTo("home")
                options.launchSingleTop = true
            }

            20 -> options.popUpTo("home")
            21 -> options.launchSingleTop = true
        }
    }
}
