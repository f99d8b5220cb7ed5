// Stand-in: the builder of an image component, holding its plugins.
package r3

import com.skydoves.landscapist.transformation.blur.BlurTransformationPlugin

class a_2 {
    val a = ArrayList<BlurTransformationPlugin>()
}
