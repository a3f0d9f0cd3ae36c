package ads

/** Where an ad stands in the ad breaks. */
sealed class AdInfo {

    sealed class AdBreak : AdInfo() {

        /** The ad number [adNumber] in its break, starting at [startTimeMs] and lasting [durationMs]. */
        data class Position(
            val adNumber: Int,
            val startTimeMs: Long,
            val durationMs: Long,
        ) : AdBreak()
    }
}
