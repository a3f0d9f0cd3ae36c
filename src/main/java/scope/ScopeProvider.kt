/*
 * Supplies coroutine dispatchers as default interface methods, so an implementer can override any
 * one of them.
 */
package scope

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/*************************
 * PURPOSE             : Provide default coroutine dispatchers
 *************************/
interface ScopeProvider {
    /**
     * Despite the Scope names, each method returns a dispatcher used as a context, not a
     * CoroutineScope.
     */
    fun getIOScope(): CoroutineContext = Dispatchers.IO
    fun getMainScope(): CoroutineContext = Dispatchers.Main
    fun getDefaultScope(): CoroutineContext = Dispatchers.Default
}
