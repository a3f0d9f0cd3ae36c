/*
 * Element kind singleton carrying the description "list_entry".
 */
package app.search.actions

import app.ui.events.ElementKind

object ListEntry : ElementKind(description = "list_entry")
