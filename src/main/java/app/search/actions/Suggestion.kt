/*
 * Element kind singleton carrying the description "suggestion".
 */
package app.search.actions

import app.ui.events.ElementKind

object Suggestion : ElementKind(description = "suggestion")
