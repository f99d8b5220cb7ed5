package navigation

import androidx.navigation.NavHostController

/** The app's navigation controller. */
typealias RouteController = NavHostController
