package com.evmelin.wallpaper.walls.and.paper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.IntSize
import com.evmelin.wallpaper.walls.and.paper.core.utils.BlurPluginInitializer
import java.io.File
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The app's start (prints what the home screen shows, writes target/home.png) and its images. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @After
    fun drain() = drainLooper()

    @Test
    fun homeShowsTheCatalogueWithItsImages() {
        val screen = Screen()
        fun image() = screen.nodes(merged = false).firstOrNull {
            it.config.getOrElse(SemanticsProperties.ContentDescription) { listOf() } == listOf("file:///android_asset/blue.png")
        }
        settle { image() != null }
        val texts = screen.texts()
        println("Home screen: $texts")
        val decor = screen.activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(texts.containsAll(listOf("Warm", "Cool", "Links", "Red", "Green")))
        assertEquals(IntSize(48, 48), image()!!.size)
        val center = image()!!.boundsInWindow.center
        assertEquals(Color.rgb(30, 60, 220), bitmap.getPixel(center.x.toInt(), center.y.toInt()))
    }

    @Test
    fun blurSoftensTheEdges() {
        val plain = RuntimeEnvironment.getApplication().assets.open("red.png").use(BitmapFactory::decodeStream)
        val blurred = r3.a_2().also { BlurPluginInitializer(it) }.a.single().transform(plain)
        fun green(image: Bitmap, x: Int) = Color.green(image.getPixel(x, 32))
        assertEquals(listOf(255, 30), listOf(green(plain, 2), green(plain, 32)))
        assertTrue(green(blurred, 2) in 31..254 && green(blurred, 32) in 31..254)
    }
}
