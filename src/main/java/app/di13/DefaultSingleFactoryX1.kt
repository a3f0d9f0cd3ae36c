/*
 * Creates a new ErrorHandler with no arguments for Koin, and reads neither the scope nor the
 * parameters.
 */
package app.di13

import app.errors5.ErrorHandler
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

object DefaultSingleFactoryX1 : (Scope, DefinitionParameters) -> ErrorHandler {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ErrorHandler {
       return ErrorHandler(
       )
    }
}
