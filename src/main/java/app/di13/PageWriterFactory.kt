package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.showvideo.SonicRepositoryHolder

internal object PageWriterFactory : Function2<Scope, a_2,
        SonicRepositoryHolder> {

    override fun invoke(scope: Scope, params: a_2): SonicRepositoryHolder {
        // Wraps the resolved layer in a new repository holder.
        return SonicRepositoryHolder(sonicRepository = scope.get())
    }
}
