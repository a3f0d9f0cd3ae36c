/*
 * Pairs an overlay's index with its layout id, and maps that id to an overlay kind that the
 * visibility and permission controllers in this package branch on.
 */
package app.overlay

import app.player2.Ids

data class OverlayInfo(val index: Int, val layoutId: Int) {

    enum class OverlayType {
        PLAY_NEXT,
        SERVER_SIDE_AD,
        SERVER_SIDE_AD_CAST,
        CONTENT_RATING,
        INTERACTIVE_AD,
        PAUSE_AD,
        SKIP_INTRO_RECAP,
        UNDEFINED
    }

    fun getOverlayType(): OverlayType {
        // Each id is compared for equality with the Ids constants from top to bottom, and any id
        // not listed yields UNDEFINED.
        return when (layoutId) {
            Ids.serverSideAd -> OverlayType.SERVER_SIDE_AD
            Ids.serverSideAdCast -> OverlayType.SERVER_SIDE_AD_CAST
            Ids.playNext -> OverlayType.PLAY_NEXT
            Ids.contentRating -> OverlayType.CONTENT_RATING
            Ids.dalteRen -> OverlayType.INTERACTIVE_AD
            Ids.pauseAd -> OverlayType.PAUSE_AD
            Ids.skipIntroRecap -> OverlayType.SKIP_INTRO_RECAP
            else -> OverlayType.UNDEFINED
        }
    }
}
