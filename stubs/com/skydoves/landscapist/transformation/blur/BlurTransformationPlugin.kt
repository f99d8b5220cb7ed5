// Stand-in for the image library's blur plugin (not served here): a box blur of the given radius.
package com.skydoves.landscapist.transformation.blur

import android.graphics.Bitmap

class BlurTransformationPlugin(val radius: Int) {
    fun transform(bitmap: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val blurred = pass(pass(pixels, w, h, 1, 0), w, h, 0, 1)
        return Bitmap.createBitmap(blurred, w, h, Bitmap.Config.ARGB_8888)
    }

    // Averages each channel over the pixels within radius along one axis (dx, dy).
    private fun pass(src: IntArray, w: Int, h: Int, dx: Int, dy: Int) = IntArray(w * h) { p ->
        val sums = IntArray(4)
        var n = 0
        for (k in -radius..radius) {
            val x = p % w + k * dx
            val y = p / w + k * dy
            if (x in 0 until w && y in 0 until h) {
                for (c in 0..3) sums[c] += src[y * w + x] ushr (c * 8) and 255
                n++
            }
        }
        (0..3).fold(0) { color, c -> color or (sums[c] / n shl (c * 8)) }
    }
}
