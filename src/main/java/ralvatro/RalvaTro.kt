/*
 * Contract for the skip intro and recap feature. attachPlayer accepts any player that is at once a
 * state source, a queue and a metadata source. The view supplies the timeout and receives the
 * section and shown callbacks.
 */
package ralvatro

import playermodel.PlayerEventSource as PlayerMetadataSource
import player.model.PlayerQueue
import player.model.PlayerStateSource

interface RalvaTro {
    interface RalvaTroView {
        val skipIntroRecapTimeOutInSeconds: Int
        fun onSkipIntroShown()
        fun onIntroSection()
        fun onRecapSection()
    }

    enum class SkipType {
        SKIP_INTRO,
        SKIP_RECAP
    }

    fun observeOverlayReset()
    fun onSkipClicked(skipType: SkipType)
    fun release()
    fun <V> attachPlayer(player: V) where V : PlayerStateSource, V : PlayerQueue, V : PlayerMetadataSource
}
