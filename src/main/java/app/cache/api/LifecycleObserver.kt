/*
 * Contract for an object notified when it starts and when it stops.
 */
package app.cache.api

interface LifecycleObserver {
    fun onStart()

    fun onStop()
}
