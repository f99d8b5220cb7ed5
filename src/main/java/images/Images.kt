package images

import com.skydoves.landscapist.transformation.blur.BlurTransformationPlugin

/** How an image is drawn: the plugins applied to it in order. */
class ImageSettings(val plugins: List<BlurTransformationPlugin> = emptyList())

/** A model or a request to load an image from. */
class ImageSource(val value: Any?)
