/*
 * Koin definition that wraps the scope's sonicRepository binding in a SonicRepositoryHolder,
 * constructed anew each time Koin invokes this function.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.showvideo.SonicRepositoryHolder

internal object PageWriterFactory : Function2<Scope, ParametersHolder,
        SonicRepositoryHolder> {

    override fun invoke(scope: Scope, params: ParametersHolder): SonicRepositoryHolder {
        return SonicRepositoryHolder(sonicRepository = scope.get())
    }
}
