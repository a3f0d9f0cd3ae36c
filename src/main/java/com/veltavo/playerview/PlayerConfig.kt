package com.veltavo.playerview

import app.cast7.CastConnectionMetadata

/**
 * The playback settings a screen hands to the player view and its session. A null captions flag or
 * kind leaves the session's own setting unchanged.
 */
data class PlayerConfig(
    val closedCaptionsEnabled: Boolean? = null,
    val preferredAudioLanguages: List<String> = emptyList(),
    val preferredCaptionsLanguages: List<String> = emptyList(),
    val preferredCaptionsKind: String? = null,
    val partnerLogoUrl: String? = null,
    val isOfflinePlayback: Boolean = false,
    val castConnectionMetadata: CastConnectionMetadata? = null
)
