/*
 * Hosts the whole UI. onCreate builds the activity's component and view-model key provider from
 * the app's graph, starts loading an app-open ad, and sets Compose content. That content lays a
 * modal drawer over a NavHost with home, settings, options and wallpapers routes. keys is read by
 * ViewModelFactoriesAccess while composing, so it is assigned before setContent. nav is filled on
 * first composition.
 */
package com.evmelin.wallpaper.walls.and.paper

import activity.BackHandlingActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.*
import app.home.handlers.HomeActionHandler
import app.home.handlers.HomeComposeLambda
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppOpenAdManager
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import di.ActivityComponent
import di.EdgeToEdgeApplier
import di.ViewModelKeysProvider
import kotlinx.coroutines.launch
import ui.HomeScreens

class MainActivity : BackHandlingActivity() {
    lateinit var activityComponent: ActivityComponent
    lateinit var keys: ViewModelKeysProvider
    lateinit var nav: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val graph = (application as WallpaperApp).component
        activityComponent = ActivityComponent(graph)
        // This must precede setContent, because the view-model factory reads keys during
        // composition.
        keys = ViewModelKeysProvider(graph, activityComponent)
        // onStart asks AppOpenAdManager to show an ad if one is available, so loading starts here
        // first.
        AppOpenAdManager.instance.loadAd(this)
        setContent {
            val dark = isSystemInDarkTheme()
            // SideEffect runs after every successful composition, so edge-to-edge is reapplied
            // whenever the dark flag changes.
            SideEffect { EdgeToEdgeApplier(this, window.decorView, dark).invoke() }
            MaterialTheme { Content() }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible, not only at launch.
        AppOpenAdManager.instance.showAdIfAvailable(this)
    }

    @Composable
    private fun Content() {
        // The controller is remembered across recompositions; the field copy lets code outside
        // composition reach it.
        val nav = rememberNavController().also { this.nav = it }
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        val scope = rememberCoroutineScope()
        // Remembered per controller, so the menu handler is not rebuilt on each recomposition.
        val onMenu = remember(nav) { HomeActionHandler(nav, 6) }
        // The string resource ids themselves are passed to onMenu, so the handler tells items
        // apart by id rather than by position.
        val menu = listOf(R.string.popular, R.string.favorite, R.string.settings, R.string.more_apps, R.string.rate_us, R.string.exit)
        ModalNavigationDrawer({
            ModalDrawerSheet {
                menu.forEach {
                    NavigationDrawerItem({ Text(stringResource(it)) }, false, {
                        // close() suspends for the animation, so it is launched, and onMenu runs
                        // at once without waiting for it.
                        scope.launch { drawerState.close() }
                        onMenu(it)
                    })
                }
            }
        }, drawerState = drawerState) {
            NavHost(nav, "home") {
                // The home entry invokes HomeComposeLambda with the current composer, passing the
                // back-stack entry.
                composable("home") { HomeComposeLambda(AppState.uiState, drawerState, nav, 0)(it, currentComposer, 0) }
                composable("settings") { HomeScreens.Settings(remember(nav) { HomeActionHandler(nav, 5) }) }
                composable("options") { HomeScreens.Options(remember(nav) { HomeActionHandler(nav, 7) }) }
                // Both !! throw if the route arrives without its json argument;
                // RouteNavigation.navigateWithJson fills it.
                composable("wallpapers/{json}") { HomeScreens.Wallpapers(it.arguments!!.getString("json")!!, nav) }
            }
        }
    }
}
