/*
 * Event names for opened URLs, with one object for each tracked link kind.
 */
package app.analytics3

import app.ui.events.NamedValue

sealed class NamedEvent constructor(name: String) : NamedValue(name) {
    object SocialLinkEvent : NamedEvent("social_link")

    object UserBioEvent : NamedEvent("user_bio")
}
