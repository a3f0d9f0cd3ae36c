/*
 * Returns a CheckUserEntitlementsUseCaseImpl typed as the CheckUserEntitlementsUseCase interface,
 * so callers never see the concrete class; it is built from userPersistentDataSource and
 * sonicRepository, both resolved from the scope.
 */
package app.di13

import entitlements.CheckUserEntitlementsUseCase
import entitlements.CheckUserEntitlementsUseCaseImpl
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object PresenterFactory : Function2<Scope, DefinitionParameters, CheckUserEntitlementsUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CheckUserEntitlementsUseCase = CheckUserEntitlementsUseCaseImpl(
        userPersistentDataSource = p1.get(),
        sonicRepository = p1.get()
    )
}
