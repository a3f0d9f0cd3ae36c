/*
 * Koin definition creating AppSetup from the Koin Android context and the BuildInfo, aliased
 * PlaybackInfo, resolved from the scope, which EventDefinition supplies.
 */
package app.di12

import app.playback.BuildInfo as PlaybackInfo
import app.setup.AppSetup
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object MetricsDefinition : Function2<Scope, DefinitionParameters, AppSetup> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): AppSetup {
        return AppSetup(p1.androidContext(), p1.get(PlaybackInfo::class, null, null) as PlaybackInfo)
    }
}
