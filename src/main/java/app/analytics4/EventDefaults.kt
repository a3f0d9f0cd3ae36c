package app.analytics4

/**
 * Sends events through the shared analytics logger (the callers' entry point for UI events).
 */
class EventDefaults {
  companion object {
    fun log(event: Event) = event.log()
  }
}
