/*
 * Element kind singleton carrying the description "search_action".
 */
package app.search.actions

import app.ui.events.ElementKind

object SearchAction : ElementKind(description = "search_action")
