/*
 * Holds one instance registry, one property registry and a root scope built with this context;
 * closing a scope removes its entries from the instance registry by id.
 */
package app.koin

import app.registry.InstanceRegistry
import app.registry.PropertyRegistry
import app.scope.Scope

class KoinContext {
    val instanceRegistry = InstanceRegistry()
    private val propertyRegistry = PropertyRegistry()

    val rootScope = Scope("-Root-", true, this)

    /**
     * Delete given scope
     * @param scopeId
     */
    fun closeScope(scopeId: String) {
        instanceRegistry.deleteScope(scopeId)
    }

}
