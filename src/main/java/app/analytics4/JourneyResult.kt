/*
 * Closed set of journey outcomes; resultName gives the string UserJourneyEvent reports as
 * journey_result, from a ui event description or, for Custom, the caller's text.
 */
package app.analytics4

import app.ui.events.Abandoned
import app.ui.events.ErrorEvent
import app.ui.events.Failed
import app.ui.events.Loaded
import app.ui.events.Succeeded

sealed class JourneyResult {
  object Success : JourneyResult()
  class Custom(val result: String = "") : JourneyResult()
  object Cancelled : JourneyResult()
  object Failure : JourneyResult()
  object Skipped : JourneyResult()
  object Timeout : JourneyResult()

  /**
   * The when is exhaustive over the sealed class, so a new subclass will not compile until it is
   * mapped here.
   */
  fun resultName() = when (this) {
    Cancelled -> ErrorEvent.description
    is Custom -> result
    Failure -> Failed.description
    Skipped -> Loaded.description
    Success -> Abandoned.description
    Timeout -> Succeeded.description
  }
}
