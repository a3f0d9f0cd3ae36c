/*
 * Supplies a SonicProfileUseCase, resolving its single constructor argument from the scope by the
 * parameter's declared type.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.SonicProfileUseCase
import kotlin.jvm.internal.Lambda

object ConfigProvider : Lambda<SonicProfileUseCase>(2),
    (Scope, DefinitionParameters) -> SonicProfileUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SonicProfileUseCase {
        return SonicProfileUseCase(p1.get())
    }
}
