package app.country

import android.text.SpannableString

/** Calls setSpan safely, catching errors and logging them. */
fun SpannableString.setSpanSafely(what: Any, start: Int, end: Int, flags: Int) {
  try {
    setSpan(what, start, end, flags)
  } catch (e: Exception) {
    // A failed setSpan leaves the span unapplied, and only its cause and message are logged.
    timber.log.Timber.d("Exception SpannableString.setSpan(): ${e.cause} : ${e.message}")
  }
}
