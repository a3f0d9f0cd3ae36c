/*
 * Reads and writes the pip enabled flag as a boolean.
 */
package pip

interface PipSettingsStore {
    fun setPipEnabled(value: Boolean)
    fun isPipEnabled(): Boolean
}
