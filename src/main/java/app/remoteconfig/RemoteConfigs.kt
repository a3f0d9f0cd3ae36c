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
)
