/*
 * Holds what is needed to resolve a view model of one class for a lifecycle owner, with an
 * optional qualifier, store owner supplier and parameter supplier.
 */
package app.viewmodel4

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.parameters.DefinitionParameters
import app.value.Qualifier
import kotlin.reflect.KClass

class ViewModelParams<T : Any>(
    val clazz: KClass<T>,
    val owner: LifecycleOwner,
    val qualifier: Qualifier? = null,
    val from: (() -> ViewModelStoreOwner)? = null,
    val parameters: (() -> DefinitionParameters)? = null
)
