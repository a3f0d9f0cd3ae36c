package saveable

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry as SaveableStateRegistryImpl
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Built once when the file is initialized. RegistryDefault is its default factory, so reads give
 * null unless a registry is provided.
 */
private val localRegistry = staticCompositionLocalOf(RegistryDefault)

/**
 * Creates the [SaveableStateRegistry] which allows to save states for later.
 *
 * @param restored previously saved values, or null when there are none.
 * @param canBeSaved lambda to check whether a value can be saved.
 */
fun makeRegistry(
    restored: Map<String, List<Any>>?,
    canBeSaved: (Any) -> Boolean
): SaveableStateRegistry {
    // restored may be null when nothing was saved earlier.
    return SaveableStateRegistryImpl(restored, canBeSaved)
}

//#region INTERNAL DECLS
val LocalStateRegistry: ProvidableCompositionLocal<SaveableStateRegistry?>
    get() = localRegistry

// Default factory: no registry is provided unless one is set explicitly.
private object RegistryDefault : () -> SaveableStateRegistry? {
    override fun invoke(): SaveableStateRegistry? {
        return null
    }
}
//#endregion
