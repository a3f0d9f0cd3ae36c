/*
 * Analytics element name logged when a non-empty profile image is submitted.
 */
package auth.usecase

import app.ui.events.NamedValue

object ProfileImageSubmittedEvent : NamedValue("profile_image_submitted")
