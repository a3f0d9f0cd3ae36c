/*
 * Lifecycle stages that Plugin.onLifecycleEvent receives, plus a separate ON_ANY value.
 */
package app.plugin

enum class LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY
}
