/*
 * Builds a PartnerAttributesProvider by resolving its LoginStateObserver and its
 * PartnerAttributesStore from the Koin scope. The definition parameters go unused.
 */
package app.di13

import app.session.PartnerAttributesStore
import app.showvideo.LoginStateObserver
import app.showvideo.PartnerAttributesProvider
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object PairedServiceFactory : (Scope, DefinitionParameters) -> PartnerAttributesProvider {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PartnerAttributesProvider {
       // Koin's get throws if either type has no definition that this scope can reach.
       return PartnerAttributesProvider(
           observePartnerAttributesUseCase = p1.get<LoginStateObserver>(),
           partnerAttributesPersistentDataSource = p1.get<PartnerAttributesStore>(),
       )
    }
}
