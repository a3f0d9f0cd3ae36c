/*
 * Declares one method that switches an implementer between enabled and disabled.
 */
package app.component

interface EnabledSetter {
    fun setEnabled(enabled: Boolean)
}
