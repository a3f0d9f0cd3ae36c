/*
 * Creates an EntitlementsCoordinator by pulling a SonicRepository and an entitlement-check use
 * case from the given Koin scope.
 */
package app.di13

import app.clientconfig.SonicRepository
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import entitlements.EntitlementsCoordinator
import kotlin.jvm.internal.Lambda

object BrokerProvider : Lambda<EntitlementsCoordinator>(2),
    (Scope, DefinitionParameters) -> EntitlementsCoordinator {
    override fun invoke(p1: Scope, p2: DefinitionParameters): EntitlementsCoordinator {
        // Named arguments tie each lookup to its parameter, so their order is free; the second
        // lookup's type comes from the constructor.
        return EntitlementsCoordinator(
            sonicRepository = p1.get<SonicRepository>(),
            checkUserEntitlementsUseCase = p1.get()
        )
    }
}
