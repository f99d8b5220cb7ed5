/*
 * Reads the view-model store owner CompositionLocal from ordinary code by calling a composable
 * lambda through its (Composer, Int) function type. It is valid only during composition with the
 * passed composer.
 */
package owners

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

object LocalStoreOwner {
    /** LocalViewModelStoreOwner.current, read with the given composer. */
    @Suppress("UNCHECKED_CAST")
    fun current(composer: Composer, changed: Int): ViewModelStoreOwner? {
        val read: @Composable () -> ViewModelStoreOwner? = { LocalViewModelStoreOwner.current }
        return (read as (Composer, Int) -> ViewModelStoreOwner?)(composer, changed)
    }
}
