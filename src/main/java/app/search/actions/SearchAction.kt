package app.search.actions

import app.ui.events.ElementKind

/**
 * Singleton ElementKind carrying the fixed string "search_action".
 */
object SearchAction : ElementKind(value = "search_action")
