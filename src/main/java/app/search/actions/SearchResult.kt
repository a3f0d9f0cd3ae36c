/*
 * Named value singleton carrying the value string "search_result".
 */
package app.search.actions

import app.ui.events.NamedValue

object SearchResult : NamedValue(value = "search_result")
