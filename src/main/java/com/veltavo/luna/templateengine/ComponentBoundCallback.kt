package com.veltavo.luna.templateengine

/**
 * Implement this callback to get notified whenever a component has been bound.
 */
interface ComponentBoundCallback {
    /**
     * Receives the id of the component that has just been bound.
     */
    fun onComponentBound(componentId: String)
}
