/*
 * Declares one read-only query reporting whether an implementer is currently enabled.
 */
package app.component

interface EnabledState {
    fun isEnabled(): Boolean
}
