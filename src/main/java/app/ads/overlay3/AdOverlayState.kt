/*
 * Defines the overlay states the countdown presenter switches on: ad start data with all-optional
 * fields, and a single hidden state.
 */
package app.ads.overlay3

import app.overlay.OverlayEvent

sealed class AdOverlayState : OverlayEvent.OverlayData {
    data class AdStartOverlayData(
        val adEndTimeMs: Long? = null,
        val clickThroughUrl: String? = null,
        val dalteRenProvider: String? = null,
        val dalteRenCreative: String? = null
    ) : AdOverlayState()

    object HiddenAdOverlayState : AdOverlayState()
}
