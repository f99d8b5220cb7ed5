/*
 * Resolves a view model through ViewModelProvider, keyed by the class's canonical name. A second
 * call for the same class and owner returns the stored instance, so factory and extras matter only
 * on the first call.
 */
package resolvers

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

object ViewModelResolver {
    /** The owner's view model of [modelClass], made by [factory] the first time. */
    fun <T : ViewModel> resolve(
        modelClass: Class<T>,
        owner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory,
        extras: CreationExtras,
        composer: Composer,
    ): T = ViewModelProvider(owner.viewModelStore, factory, extras)[modelClass]
}
