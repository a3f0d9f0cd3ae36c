/*
 * Callback contract that receives a Koin Scope when a scope event occurs.
 */
package app.scope

import org.koin.core.scope.Scope

interface ScopeListener {
    fun onScopeEvent(instance: Scope)
}
