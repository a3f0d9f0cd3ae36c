/*
 * Holds a qualifier and a set of instance holders, and copies both into a new ScopeDefinition;
 * definitions must be assigned before copy() is called.
 */
package app.config

import app.scope.ScopeDefinition
import app.value.Qualifier
import instances.InstanceHolder

class Scope2 {
    lateinit var definitions: HashSet<InstanceHolder<*>>
    var qualifier: Qualifier? = null

    fun copy(): ScopeDefinition {
        return ScopeDefinition(qualifier).apply {
            callbacks.addAll(definitions)
        }
    }

    /**
     * Equality and hash code use only the qualifier and ignore definitions.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is Scope2) return false
        return qualifier == other.qualifier
    }

    override fun hashCode(): Int {
        return qualifier?.hashCode() ?: 0
    }

    override fun toString(): String = "Scope['$qualifier']"

}
