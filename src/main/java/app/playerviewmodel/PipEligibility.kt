package app.playerviewmodel

/**
 * Is the device eligible to play content in picture-in-picture mode?
 */
interface PipEligibility {
    /**
     * Whether to show the Picture-in-Picture UI
     *
     * @return true if Picture-in-Picture UI should be shown, else false.
     */
    fun isPipEligible(): Boolean
}
