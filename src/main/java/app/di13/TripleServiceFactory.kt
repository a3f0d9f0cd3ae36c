/*
 * Builds a LoginStateObserver from three dependencies in the Koin scope: the SonicRepository, the
 * PartnerAttributesStore and an ObserveUserUseCase. PairedServiceFactory asks the scope for this
 * same type and also reads PartnerAttributesStore.
 */
package app.di13

import app.auth8.ObserveUserUseCase
import app.clientconfig.SonicRepository
import app.session.PartnerAttributesStore
import app.showvideo.LoginStateObserver
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object TripleServiceFactory : (Scope, DefinitionParameters) -> LoginStateObserver {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LoginStateObserver {
       return LoginStateObserver(
           sonicRepository = p1.get<SonicRepository>(),
           partnerAttributesPersistentDataSource = p1.get<PartnerAttributesStore>(),
           observeUserLoginStateUseCase = p1.get<ObserveUserUseCase>(),
       )
    }
}
