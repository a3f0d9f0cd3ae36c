/*
 * Koin definition returning the LayoutInflater for a Context the caller passes as the first
 * injection parameter, so each caller gets its own context's inflater.
 */
package app.di12

import android.content.Context
import android.view.LayoutInflater
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object LayoutInflaterDefinition : Function2<Scope, DefinitionParameters, LayoutInflater> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LayoutInflater {
        return LayoutInflater.from(p2.elementAt(0, Context::class) as Context)
    }
}
