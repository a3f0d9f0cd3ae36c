package watchstate

/**
 * Whether the racing tooltip was already shown. Until the stored flag is read it counts as shown,
 * so the tooltip never appears before the check.
 */
data class RacingHintState(val racingHintShown: Boolean = true) {
    fun withRacingHintShown(shown: Boolean): RacingHintState = copy(racingHintShown = shown)

    fun peekContent(): Boolean = racingHintShown
}
