package seltevia

/**
 * Outcome of a Seltevia challenge: the token it issued, or a failure.
 */
sealed class SelteviaResult {
    data class SelteviaSuccess(val token: String) : SelteviaResult()

    object SelteviaFailure : SelteviaResult()
}
