package app.scope

/**
 * Callback that receives the Scope an event concerns.
 */
interface ScopeListener {
    fun onScopeEvent(instance: Scope)
}
