/*
 * Named value singleton carrying the value string "search_filter_selected".
 */
package app.search.actions

import app.ui.events.NamedValue

object SearchFilterSelected : NamedValue(value = "search_filter_selected")
