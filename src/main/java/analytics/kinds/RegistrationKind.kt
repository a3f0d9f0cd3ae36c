package analytics.kinds

import app.ui.events.NamedValue

/**
 * Acquisition event element for a newly registered account.
 */
object RegistrationKind : NamedValue("registration")
