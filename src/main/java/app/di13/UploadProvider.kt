/*
 * Supplies an ObserveUserUseCase, its one constructor argument resolved from the scope by the
 * parameter's declared type.
 */
package app.di13

import app.auth8.ObserveUserUseCase
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object UploadProvider : Lambda<ObserveUserUseCase>(2),
    (Scope, DefinitionParameters) -> ObserveUserUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ObserveUserUseCase {
        return ObserveUserUseCase(p1.get())
    }
}
