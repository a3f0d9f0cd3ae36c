package app.di13

import entitlements.CheckUserEntitlementsUseCase
import entitlements.CheckUserEntitlementsUseCaseImpl
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object PresenterFactory : Function2<Scope, DefinitionParameters, CheckUserEntitlementsUseCase> {
    /**
     * Callers receive the CheckUserEntitlementsUseCase interface, while the Impl class stays
     * hidden behind this factory.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): CheckUserEntitlementsUseCase = CheckUserEntitlementsUseCaseImpl(
        userSessionStore = p1.get(),
        repository = p1.get()
    )
}
