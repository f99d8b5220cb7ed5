/*
 * Loads a bitmap through a Glide RequestBuilder on the IO dispatcher, runs it through each plugin
 * in order, and draws it cropped to fill its box. Composition happens by calling a composable
 * lambda with the caller's composer, so render is valid only during composition.
 */
package imageload

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize
import com.bumptech.glide.RequestBuilder
import images.ImageSettings
import images.ImageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageContent {
    /** Draws the bitmap that [request]'s Glide request loads for [size], after the settings' plugins. */
    @Suppress("UNCHECKED_CAST")
    fun render(
        size: IntSize,
        model: ImageSource,
        settings: ImageSettings,
        request: ImageSource,
        composer: Composer,
        changed: Int,
    ) {
        // produceState restarts when model.value or size changes. Until a result arrives, bitmap
        // is null and nothing is drawn.
        val body: @Composable () -> Unit = {
            val bitmap by produceState<Bitmap?>(null, model.value, size) {
                value = withContext(Dispatchers.IO) {
                    // submit(width, height).get() blocks until Glide finishes, which is why it
                    // runs on IO; a failed load throws from get().
                    val loaded = (request.value as RequestBuilder<Bitmap>).submit(size.width, size.height).get()
                    // fold applies the plugins left to right; with no plugins, the loaded bitmap
                    // is used as is.
                    settings.plugins.fold(loaded) { image, plugin -> plugin.transform(image) }
                }
            }
            bitmap?.let {
                // The model's string form becomes the content description.
                Image(it.asImageBitmap(), model.value.toString(), Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, changed)
    }
}
