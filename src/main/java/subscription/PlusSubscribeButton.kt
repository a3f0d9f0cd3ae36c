/*
 * A single NamedValue object naming the subscribe button with a fixed string.
 */
package subscription

import app.ui.events.NamedValue

object PlusSubscribeButton :
    NamedValue("gcn_plus_subscribe_button")
