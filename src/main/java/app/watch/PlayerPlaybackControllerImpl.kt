/*
 * Playback state is stored by setting the store's isEnabled flag to the value given.
 */
package app.watch

import app.feed.contract.SettingsStore

class PlayerPlaybackControllerImpl(
    private val playerRepository: SettingsStore
) : PlayerPlaybackController {

    override fun setPlaying(playing: Boolean) {
        playerRepository.isEnabled = playing
    }
}
