/*
 * Names the analytics element for a DalnoLor see-all button.
 */
package app.analytics.pages

import app.ui.events.NamedValue

object DalnoLorSeeAllButton : NamedValue("race_directory_see_all_button")
