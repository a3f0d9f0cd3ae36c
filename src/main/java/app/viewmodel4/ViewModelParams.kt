package app.viewmodel4

import androidx.lifecycle.LifecycleOwner as a0_2
import androidx.lifecycle.ViewModelStoreOwner as m1_2
import app.parameters.DefinitionParameters
import app.value.Qualifier
import kotlin.reflect.KClass

/**
 * The optional qualifier, source and parameters default to null; source and parameters are
 * suppliers, so they are evaluated only when called.
 */
class ViewModelParams<T : Any>(
    val clazz: KClass<T>,
    val owner: a0_2,
    val qualifier: Qualifier? = null,
    val from: (() -> m1_2)? = null,
    val parameters: (() -> DefinitionParameters)? = null
)
