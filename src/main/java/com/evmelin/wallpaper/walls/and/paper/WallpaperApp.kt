/*
 * Builds the app-wide AppComponent once at process start, for activities, services and view models
 * to read.
 */
package com.evmelin.wallpaper.walls.and.paper

import android.app.Application
import di.AppComponent

class WallpaperApp : Application() {
    lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        component = AppComponent(C3.a_2(this))
    }
}
