package app.analytics4

class UserJourneyEvent(
  private val journey: String,
  private val step: String? = null,
  private val result: JourneyResult,
  private val context: Map<String, Any?> = hashMapOf()
) : Event {
  override val name: String
    get() = "user_journey"

  override val attributes: Map<String, Any>
    get() =
      hashMapOf<String, Any>("journey" to journey, "journey_result" to result.resultName()).apply {
        // Null or blank steps are left out rather than sent as empty.
        if (!step.isNullOrBlank()) {
          this["journey_step"] = step
        }
        // Context is merged last and can overwrite the journey keys; null values are left out.
        context.forEach { (k, v) ->
          if (v != null) put(k, v)
        }
      }
}
