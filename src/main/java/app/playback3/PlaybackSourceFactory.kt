/*
 * Builds a SonicPlaybackSource from the four held dependencies, passing the same instances on each
 * call. Every created source therefore shares one resolver, error mapper, metadata builder and
 * device info provider.
 */
package app.playback3

import app.device2.DeviceInfoProvider
import app.errors5.PlaybackMetadataBuilder
import app.errors5.SonicErrorMapper
import quarano.QuaraNoSource

class PlaybackSourceFactory(
    private val resolverDelegate: PlaybackResolver,
    private val sonicErrorMapper: SonicErrorMapper,
    private val sonicContentMapper: PlaybackMetadataBuilder,
    private val deviceInfoProvider: DeviceInfoProvider
) {

    fun create(): QuaraNoSource {
        return SonicPlaybackSource(
            resolverDelegate = resolverDelegate,
            sonicErrorMapper = sonicErrorMapper,
            contentMapper = sonicContentMapper,
            deviceInfoProvider = deviceInfoProvider
        )
    }
}
