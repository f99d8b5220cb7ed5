package com.evmelin.wallpaper.walls.and.paper.core.utils

import com.skydoves.landscapist.transformation.blur.BlurTransformationPlugin

/**
 * Adds a blur plugin to an image component.
 **/
object BlurPluginInitializer {
    /**
     * Radius is fixed at 30; every call adds another plugin instance.
     */
    operator fun invoke(component: r3.a_2) {
        // BlurPlugin
        component.a.add(
            BlurTransformationPlugin(
                radius = 30
            )
        )
    }
}
