package eventtypes

import app.ui.events.NamedValue

/**
 * The developer event element logged once an anonymous user's profile document is written.
 */
object AnonymousProfileCreated : NamedValue("anonymous_profile_created")
