/*
 * Element kind singleton carrying the description "cancel".
 */
package app.search.actions

import app.ui.events.ElementKind

object Cancel : ElementKind(description = "cancel")
