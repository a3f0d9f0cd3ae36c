/*
 * Resolves a ViewModel for any lifecycle owner. It looks up the Koin context reachable from that
 * owner and hands ViewModelResolver the class, the owner, the qualifier and the lazily built
 * parameters.
 */
package app.auth.koin

import android.content.ComponentCallbacks
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.koin.KoinContext
import app.koin.android.getKoin
import app.parameters.DefinitionParameters
import app.value.Qualifier
import app.viewmodel4.ViewModelParams
import app.viewmodel.ViewModelResolver
import kotlin.reflect.KClass

fun <T : ViewModel> LifecycleOwner.getViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> DefinitionParameters)?,
): T {
    return ViewModelResolver.resolveViewModel(
        toKoinScope(),
        ViewModelParams(
            clazz,
            this,
            qualifier,
            parameters = parameters
        )
    )
}

// The owner is expected to also be a ComponentCallbacks (activity or fragment)
private fun LifecycleOwner.toKoinScope(): KoinContext {
    // If the owner is not also a ComponentCallbacks, this cast throws ClassCastException before
    // any resolution happens.
    return (this as ComponentCallbacks).getKoin()
}
