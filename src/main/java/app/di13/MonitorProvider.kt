/*
 * Builds a CollectionUseCase from two scope lookups, each typed by the constructor parameter in
 * the same position.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.CollectionUseCase
import kotlin.jvm.internal.Lambda

object MonitorProvider : Lambda<CollectionUseCase>(2),
    (Scope, DefinitionParameters) -> CollectionUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CollectionUseCase {
        return CollectionUseCase(p1.get(),p1.get())
    }
}
