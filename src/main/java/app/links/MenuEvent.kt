/*
 * Defines the single menu descriptor that AnalyticsLinkOpener attaches to its URL-opened event.
 */
package app.links

import app.ui.events.Descriptor

sealed class MenuEvent(name: String) : Descriptor(name) {
    object Menu : MenuEvent("menu")
}
