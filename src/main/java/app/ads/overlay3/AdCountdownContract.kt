/*
 * Declares the presenter operations for the ad countdown overlay and the View2 callbacks it uses
 * to show countdown text, learn-more visibility and playback state.
 */
package app.ads.overlay3

import player.model.PlayerModel

interface AdCountdownContract {

    fun startObserving()

    fun onPause()

    fun stopCountdown()

    fun dismissAd()

    fun onPlaybackStateChanged(state: Int)

    fun setPlayer(player: PlayerModel)

    fun onAdStateChanged(state: AdOverlayState)

    interface View2 {

        fun setCountDownText(time: String)

        fun hideAdOverlay()

        fun setLearnMoreTextVisibility(isVisible: Boolean)

        fun setPlaybackState(state: Int)
    }
}
