package ads

/** What an ad break shows. */
sealed class AdContent {

    sealed class Interactive : AdContent() {

        /** An interactive ad: its provider and creative, when it ends and where a click leads. */
        data class DalteRen(
            val provider: String?,
            val creative: String?,
            val adEndTimeMs: Long?,
            val clickThroughUrl: String?,
        ) : Interactive()
    }
}
