/*
 * Analytics element name logged when a submitted username differs from before.
 */
package auth.usecase

import app.ui.events.NamedValue

object ProfileUsernameSubmittedEvent : NamedValue("profile_username_submitted")
