/*
 * Answers the check by reading the isEnabled flag of SettingsStore on every call.
 */
package app.watch

import app.feed.contract.SettingsStore

class PlaybackCheckImpl(
    private val playerRepository: SettingsStore,
) : PlaybackCheck {
    override fun execute(): Boolean = playerRepository.isEnabled
}
