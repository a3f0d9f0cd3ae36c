package debugoverlay

/**
 * One step of a trigger pattern, either a touch count or a key press.
 */
sealed class OverlayTrigger {
    // number of pointer releases expected in one step of the pattern
    data class Touch(
        val int: Int,
    ) : OverlayTrigger()

    data class KeyPress(
        val keyCode: Int,
        val duration: Float,
    ) : OverlayTrigger()
}
