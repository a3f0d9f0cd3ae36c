package app.di13

import app.auth8.SignUpUseCase
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object TrackerProvider : Lambda<SignUpUseCase>(2),
    (Scope, DefinitionParameters) -> SignUpUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SignUpUseCase {
        // Repository and error mapper are resolved by the types of SignUpUseCase's named
        // parameters.
        return SignUpUseCase(
            repository = p1.get(),
            errorMapper = p1.get()
        )
    }
}
