/*
 * Single named event value that DalnoLorAnalytics attaches to category tab selections.
 */
package app.torsazo

import app.ui.events.NamedValue

object RaceDateTabEvent : NamedValue("race_directory_date_tab")
