/*
 * Cycles the device wallpaper through every wallpaper of the catalogue using a main-looper
 * Handler. onCreate reads the saved interval and publishes the service through instance, so other
 * code can call updateInterval or stop. It then schedules the first change one interval later, and
 * each tick reschedules itself.
 */
package com.evmelin.wallpaper.walls.and.paper.services.timer

import android.app.Service
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.evmelin.wallpaper.walls.and.paper.WallpaperApp
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import di.ServiceComponent
import homemodel.HomeViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Sets the next wallpaper of the catalogue as the device's wallpaper every interval until stopped. */
class TimerService : Service() {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The interval is in minutes; 15 is kept when no interval has been saved.
     */
    private var interval = 15L
    private var next = 0
    private val tick = object : Runnable {
        override fun run() {
            // next grows and wraps by modulo: with 10 wallpapers, the 12th tick reads index 11 %
            // 10 = 1.
            val wallpaper = wallpapers[next++ % wallpapers.size]
            // Decoding and setBitmap run on the main thread, since the handler uses the main
            // looper.
            val bitmap = assets.open(wallpaper.image).use(BitmapFactory::decodeStream)
            WallpaperManager.getInstance(this@TimerService).setBitmap(bitmap)
            // Converts minutes to milliseconds: 15 gives 900,000 ms.
            handler.postDelayed(this, interval * 60_000)
        }
    }

    /**
     * Lazy, so application is read only once the service is attached.
     */
    private val graph by lazy { ServiceComponent((application as WallpaperApp).component).appComponent }
    /**
     * The wallpaper list is flattened across categories on first use and kept for the service's
     * life.
     */
    @Suppress("UNCHECKED_CAST")
    private val wallpapers by lazy { (graph.provider5.get() as List<Categories>).flatMap { it.items } }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {
        super.onCreate()
        val prefs = graph.provider4.get() as DataStore<Preferences>
        // runBlocking waits on the main thread for the first stored preferences; a missing key
        // leaves interval unchanged.
        interval = runBlocking { prefs.data.first()[HomeViewModel.INTERVAL] } ?: interval
        // onBind returns null, so instance is the only handle the rest of the app has on this
        // service.
        instance = this
        handler.postDelayed(tick, interval * 60_000)
    }

    fun updateInterval(minutes: Long) {
        interval = minutes
        // Removing first leaves a single pending tick, and the new delay counts from now rather
        // than from the last change.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, minutes * 60_000)
    }

    fun stop() {
        handler.removeCallbacks(tick)
        instance = null
        stopSelf()
    }

    /**
     * Clears callbacks and instance again for the case where the system destroys the service
     * without stop().
     */
    override fun onDestroy() {
        handler.removeCallbacks(tick)
        instance = null
    }

    override fun onBind(intent: Intent?) = null

    companion object {
        var instance: TimerService? = null
    }
}
