/*
 * Named analytics event values, where Cast carries the name vote_cast that VoteAnalytics logs.
 */
package vote

import app.ui.events.NamedValue

sealed class VoteEvent(
  name: String
) : NamedValue(name) {

  object Cast : VoteEvent("vote_cast")
}
