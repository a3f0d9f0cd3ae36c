/*
 * Exposes one mutable isEnabled flag that implementers read and write directly.
 */
package app.feed.contract

interface SettingsStore {
    var isEnabled: Boolean
}
