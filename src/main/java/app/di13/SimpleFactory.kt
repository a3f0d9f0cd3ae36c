/*
 * Returns a new SonicErrorMapper on each call, built with no arguments and without any scope
 * lookup.
 */
package app.di13

import app.errors5.SonicErrorMapper
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object SimpleFactory : Function2<Scope, DefinitionParameters, SonicErrorMapper> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SonicErrorMapper = SonicErrorMapper()
}
