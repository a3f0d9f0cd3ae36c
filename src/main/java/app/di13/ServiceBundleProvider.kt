/*
 * Builds a PlaybackSourceFactory from four scope lookups covering playback info, Sonic error
 * mapping, playback metadata and device info.
 */
package app.di13

import app.device2.DeviceInfoProvider
import app.errors5.PlaybackMetadataBuilder
import app.errors5.SonicErrorMapper
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.playback3.PlaybackSourceFactory
import org.koin.core.scope.Scope
import app.usecase2.PlaybackInfoRepository
import kotlin.jvm.internal.Lambda

object ServiceBundleProvider : Lambda<PlaybackSourceFactory>(2),
    (Scope, DefinitionParameters) -> PlaybackSourceFactory {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PlaybackSourceFactory {
        // Explicit type arguments choose each definition; a PlaybackInfoRepository goes to
        // resolverDelegate and a PlaybackMetadataBuilder to sonicContentMapper, so those
        // parameters must accept those types.
        return PlaybackSourceFactory(
            resolverDelegate = p1.get<PlaybackInfoRepository>(),
            sonicErrorMapper = p1.get<SonicErrorMapper>(),
            sonicContentMapper = p1.get<PlaybackMetadataBuilder>(),
            deviceInfoProvider = p1.get<DeviceInfoProvider>(),
        )
    }
}
