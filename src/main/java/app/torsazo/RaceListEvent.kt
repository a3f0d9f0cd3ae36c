/*
 * Single named event value that DalnoLorAnalytics attaches to race list item selections.
 */
package app.torsazo

import app.ui.events.NamedValue

object RaceListEvent : NamedValue("race_directory_list")
