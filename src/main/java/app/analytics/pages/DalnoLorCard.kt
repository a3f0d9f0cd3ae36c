/*
 * Names the analytics element for a DalnoLor card.
 */
package app.analytics.pages

import app.ui.events.NamedValue

object DalnoLorCard : NamedValue("race_directory_card")
