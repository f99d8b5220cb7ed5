/*
 * Builds the wallpapers route by URI-encoding the JSON, so slashes, braces and quotes travel as a
 * single path argument.
 */
package routes

import android.net.Uri
import androidx.navigation.NavHostController
import navoptions.RouteOptions

object RouteNavigation {
    /** Opens the wallpapers screen with a HomeNavModel given as JSON. */
    fun navigateWithJson(host: NavHostController, json: String, options: RouteOptions) {
        host.navigate("wallpapers/" + Uri.encode(json), options)
    }
}
