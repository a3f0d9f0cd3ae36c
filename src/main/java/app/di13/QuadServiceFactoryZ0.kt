/*
 * Builds a PurchaseUseCase by resolving four collaborators from the Koin scope: a billing client
 * provider, the SonicRepository, a token-saving use case and an error mapper.
 */
package app.di13

import app.auth8.PurchaseUseCase
import app.auth8.SaveAuthTokenUseCase
import app.clientconfig.SonicRepository
import app.errors5.LunaErrorMapper
import app.iap.IapBillingClientProvider
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object QuadServiceFactoryZ0 : (Scope, DefinitionParameters) -> PurchaseUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PurchaseUseCase {
       // SaveAuthTokenUseCase is passed under the parameter name updateUserTokenUseCase, and p2 is
       // never read.
       return PurchaseUseCase(
           iapBillingClientProvider = p1.get<IapBillingClientProvider>(),
           sonicRepository = p1.get<SonicRepository>(),
           updateUserTokenUseCase = p1.get<SaveAuthTokenUseCase>(),
           lunaErrorMapper = p1.get<LunaErrorMapper>(),
       )
    }
}
