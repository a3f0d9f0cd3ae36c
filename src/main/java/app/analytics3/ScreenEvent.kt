/*
 * Screen descriptors for analytics events; profile is the only one declared.
 */
package app.analytics3

import app.ui.events.Descriptor

sealed class ScreenEvent constructor(name: String) : Descriptor(name) {
    object ProfileEvent : ScreenEvent("profile")
}
