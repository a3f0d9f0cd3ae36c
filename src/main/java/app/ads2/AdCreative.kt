/*
 * Holds a creative string so it can travel as overlay event data.
 */
package app.ads2

import app.overlay.OverlayEvent

class AdCreative(private val creative: String) : OverlayEvent.OverlayData
