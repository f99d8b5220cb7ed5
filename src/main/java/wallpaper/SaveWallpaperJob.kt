/*
 * A suspend function object that saves one wallpaper bitmap. It chooses a message from the bitmap
 * and the storage permission, writes the file only when both allow, then switches to the main
 * thread to show a toast or open the app's settings. The file writing runs on the caller's
 * dispatcher.
 */
package wallpaper

import android.graphics.Bitmap
import android.os.Environment
import androidx.navigation.NavHostController
import com.evmelin.wallpaper.walls.and.paper.core.utils.hasStoragePermission
import com.evmelin.wallpaper.walls.and.paper.core.utils.openAppSettings
import com.evmelin.wallpaper.walls.and.paper.core.utils.showToast
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes [bitmap] to Pictures as a PNG named for the wallpaper and its index and tells the user; without
 * the storage permission it opens the app's details page instead.
 */
class SaveWallpaperJob(
    val host: NavHostController,
    val bitmap: Bitmap?,
    val model: WallpapersResponse,
    val index: Int,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = host.context
        // Order matters: a null bitmap is reported even without permission, and a null message
        // means only that permission is missing.
        val message = when {
            bitmap == null -> "No image to save"
            !context.hasStoragePermission() -> null
            else -> {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // mkdirs creates Pictures if it is absent; a name such as Forest_2.png replaces an
                // earlier save with the same name and index.
                val file = File(dir.apply { mkdirs() }, "${model.name}_$index.png")
                // PNG ignores the quality value, and use closes the stream even if compress
                // throws.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                "Saved ${file.name}"
            }
        }
        // Toasts and starting activities need the main thread.
        withContext(Dispatchers.Main) {
            if (message == null) context.openAppSettings() else context.showToast(message)
        }
    }
}
