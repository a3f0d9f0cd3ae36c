package app.res

/**
 * Receives the next state chosen by a LunaComponentState handler.
 */
interface ComponentStateCallback {
    fun setComponentState(componentState: LunaComponentState)
}
