/*
 * Resolves a ViewModel for a fragment, passing ViewModelResolver a `from` supplier of the
 * ViewModelStoreOwner along with the fragment, class, qualifier and lazy parameters.
 */
package app.auth.koin

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.koin.android.getKoin
import app.parameters.DefinitionParameters
import app.value.Qualifier
import app.viewmodel4.ViewModelParams
import app.viewmodel.ViewModelResolver
import kotlin.reflect.KClass

fun <T : ViewModel> Fragment.getSharedViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier?,
    from: () -> ViewModelStoreOwner,
    parameters: (() -> DefinitionParameters)?
): T {
    // The context comes straight from Fragment.getKoin() with no cast, because a Fragment is
    // itself a ComponentCallbacks.
    return ViewModelResolver.resolveViewModel(
        getKoin(),
        ViewModelParams(
            clazz,
            this,
            qualifier,
            from,
            parameters,
        )
    )
}
