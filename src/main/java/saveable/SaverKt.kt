package saveable

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * Creates a [Saver] with the given [save] and [restore] functions.
 */
@Suppress("FunctionName")
fun <Original, Saveable : Any> createSaver(
    save: SaverScope.(value: Original) -> Saveable?,
    restore: (value: Saveable) -> Original?
) = object : Saver<Original, Saveable> {
    // The save lambda runs with this scope as its receiver, so it can use SaverScope members.
    override fun SaverScope.save(value: Original): Saveable? = save.invoke(this, value)
    override fun restore(value: Saveable): Original? = restore.invoke(value)
}

//#region INTERNAL UTILS
/**
 * This returns a [Saver] which doesn't do any transformations on the value it saves and
 * restores.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getAutoSaver(): Saver<T, Any> = autoSaver as Saver<T, Any>

/**
 * One shared instance serves every T through the unchecked cast in getAutoSaver. That works
 * because both functions return the value unchanged.
 */
private val autoSaver = createSaver(IdentitySave, IdentityRestore)

private object IdentitySave : (SaverScope, Any?) -> Any? {
    override fun invoke(saverScope: SaverScope, value: Any?): Any? {
        return value
    }
}

/**
 * Takes a non-null Any, so only non-null saved values reach restore.
 */
private object IdentityRestore : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        return value
    }
}
//#endregion
