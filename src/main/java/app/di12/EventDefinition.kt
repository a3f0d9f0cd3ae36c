/*
 * Koin definition constructing a BuildInfo, imported here as PlaybackInfo, with no arguments;
 * MetricsDefinition resolves this type.
 */
package app.di12

import app.playback.BuildInfo as PlaybackInfo
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object EventDefinition : Function2<Scope, DefinitionParameters, PlaybackInfo> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PlaybackInfo {
        return PlaybackInfo()
    }
}
