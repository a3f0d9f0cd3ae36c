/*
 * Named value singleton carrying the value string "search".
 */
package app.search.actions

import app.ui.events.NamedValue

object Search : NamedValue(value = "search")
