package com.evmelin.wallpaper.walls.and.paper

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The app's start: launches MainActivity, prints what the home screen shows and writes target/home.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun homeShowsTheCatalogue() {
        val screen = Screen()
        settle { screen.nodes().any { it.config.toString().contains("red.png") } }
        val texts = screen.texts()
        println("Home screen: $texts")
        val decor = screen.activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(texts.containsAll(listOf("Warm", "Cool", "More apps", "Red", "Green")))
    }
}
