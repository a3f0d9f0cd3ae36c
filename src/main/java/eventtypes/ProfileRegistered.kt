package eventtypes

import app.ui.events.NamedValue

/**
 * The developer event element logged once a registered user's profile is stored.
 */
object ProfileRegistered : NamedValue("profile_registered")
