/*
 * Defines the single legal_link name that AnalyticsLinkOpener puts on its URL-opened event.
 */
package app.links

import app.ui.events.NamedValue

sealed class LegalLinkEvent(name: String) : NamedValue(name) {
    object LegalLink : LegalLinkEvent("legal_link")
}
