package app.auth.model

import app.analytics4.Event

/** The analytics event logged when the user logs out. */
class LogoutRequest : Event {
    override val name: String
        get() = "logout"

    override val attributes: Map<String, Any>
        get() = emptyMap()
}
