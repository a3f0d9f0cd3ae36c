package playerstate

/**
 * State of the player screen: whether the picture-in-picture hint has been shown and whether the
 * screen is in picture-in-picture mode. The hint counts as shown until the stored flag is read, so
 * it never flashes up for a user who has already seen it.
 */
data class PlayerState(
    val pipHintStatus: PipHintStatus = PipHintStatus.Shown,
    val pipState: PipState = PipState.Inactive,
)

enum class PipHintStatus { Shown, NotShown }

enum class PipState { Active, Inactive }
