/*
 * Koin definition creating a FullScreenStateSaver from the Koin Android context;
 * MediaPlayerViewDefinition resolves this type from the scope.
 */
package app.di12

import com.veltavo.playerview.FullScreenStateSaver
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewDefinition : Function2<Scope, DefinitionParameters, FullScreenStateSaver> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): FullScreenStateSaver {
        return FullScreenStateSaver(p1.androidContext())
    }
}
