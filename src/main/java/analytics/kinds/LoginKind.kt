package analytics.kinds

import app.ui.events.NamedValue

/**
 * Acquisition event element for a sign-in to an existing account.
 */
object LoginKind : NamedValue("login")
