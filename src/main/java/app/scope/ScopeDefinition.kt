/*
 * Identifies a scope by its qualifier and holds InstanceHolders whose scope callbacks receive the
 * scope instance when notified.
 */
package app.scope

import app.di.instance.InstanceContext
import app.value.Qualifier
import definition.InstanceHolder

class ScopeDefinition(
    val qualifier: Qualifier
) {

    /**
     * Holders with no scopeCallback are skipped during notification.
     */
    val callbacks = HashSet<InstanceHolder<*>>()
    fun notifyCallbacks(instance: Scope) {
        callbacks.forEach {
            val scopeCallback = it.scopeCallback
            scopeCallback?.dispatch(InstanceContext(instance = instance))
        }
    }

    /**
     * Equality and the hash use only the qualifier, so two definitions with the same qualifier but
     * different callbacks count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScopeDefinition) return false

        if (qualifier != other.qualifier) return false

        return true
    }

    override fun hashCode(): Int {
        return qualifier.hashCode()
    }

    override fun toString(): String {
        return "ScopeDefinition(qualifier=$qualifier)"
    }
}
