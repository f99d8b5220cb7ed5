/*
 * Handles three-argument callbacks from the home screen. Kind 0 starts, updates or stops the timer
 * service. Any other kind requests an interstitial ad and then launches a job that saves a
 * wallpaper on the IO dispatcher. The timer branch reads TimerService.instance to decide whether
 * to start the service or to update a running one.
 */
package app.home.handlers

import android.content.Intent
import android.graphics.Bitmap

import androidx.navigation.NavHostController

import com.evmelin.wallpaper.walls.and.paper.core.utils.AdsLoader
import com.evmelin.wallpaper.walls.and.paper.core.utils.showToast
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import com.evmelin.wallpaper.walls.and.paper.services.timer.TimerService

import homeactions.TimerConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import wallpaper.SaveWallpaperJob

class ServiceActionHandler(
    val host: NavHostController,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val enabled = first as Boolean
                val config = second as TimerConfig?
                if (enabled && config != null) {
                    val context = host.context
                    val instance = TimerService.instance
                    // The interval is applied only to a running instance; starting the service
                    // passes none in the intent.
                    if (instance == null) {
                        context.startService(Intent(context, TimerService::class.java))
                    } else {
                        instance.updateInterval(config.interval)
                    }
                    // The toast is shown both on start and on update.
                    val message = context.getString(2131755250)
                    context.showToast(message)
                } else {
                    TimerService.instance?.stop()
                }
            }

            else -> {
                val model = first as WallpapersResponse
                val index = second as Int
                val bitmap = third as Bitmap?
                AdsLoader.showInter(
                    host.context, SimpleAction(9)
                )
                // The save job is launched right after the ad request without waiting for it, in a
                // new scope that is not tied to any lifecycle.
                CoroutineScope(Dispatchers.IO).launch(block = SaveWallpaperJob(host, bitmap, model, index, null))
            }
        }
        return Unit
    }
}
