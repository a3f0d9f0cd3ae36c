package app.di13

import app.auth8.SignInUseCase
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object WriterProvider : Lambda<SignInUseCase>(2),
    (Scope, DefinitionParameters) -> SignInUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SignInUseCase {
        // Repository and error mapper come from the scope, each typed by its named SignInUseCase
        // parameter.
        return SignInUseCase(
            repository = p1.get(),
            errorMapper = p1.get()
        )
    }
}
