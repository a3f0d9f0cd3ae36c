/*
 * Creates a new LunaErrorMapper with no arguments for Koin, and reads neither the scope nor the
 * parameters.
 */
package app.di13

import app.errors5.LunaErrorMapper
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

object DefaultSingleFactoryZ1 : (Scope, DefinitionParameters) -> LunaErrorMapper {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LunaErrorMapper {
       return LunaErrorMapper(
       )
    }
}
