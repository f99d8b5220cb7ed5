/*
 * Moves a composer from one replace group to the next with the given key, then reads that group's
 * next remembered slot.
 */
package groups

import androidx.compose.runtime.Composer

object ComposerGroups {
    /** Ends the open replace group, starts the one of [key] and returns its remembered value. */
    fun nextGroup(composer: Composer, key: Int): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
