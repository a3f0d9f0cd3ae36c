/*
 * Koin definition returning a Gson built by a GsonBuilder with default settings, a new instance on
 * every invocation.
 */
package app.di12

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object GsonDefinition : Function2<Scope, DefinitionParameters, Gson> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Gson {
        return GsonBuilder().create()
    }
}
