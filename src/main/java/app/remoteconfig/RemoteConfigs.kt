package app.remoteconfig

/**
 * defaultFlags builds this positionally, so reordering these fields would silently swap flags
 * there.
 */
data class RemoteConfigs(
    val cpe3049FixEnabled: Boolean,
    val cpe3470FixEnabled: Boolean,
    val cpe3742FixEnabled: Boolean,
    val cpe3744FixEnabled: Boolean,
    val genericCodecExceptionFixEnabled: Boolean,
) {
    // The player's error mapper names the fixes by what they recover; the flags are named by ticket,
    // taken in the order the mapper checks them.
    val isCodecErrorRecoveryEnabled get() = cpe3049FixEnabled
    val isDecoderInitRecoveryEnabled get() = cpe3470FixEnabled
    val isVideoDecoderRecoveryEnabled get() = cpe3742FixEnabled
}
