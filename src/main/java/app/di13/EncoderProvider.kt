/*
 * Provides the GetUserSubscriptionsUseCase interface as an instance of its Impl class, built
 * around the scope's SonicRepository.
 */
package app.di13

import app.clientconfig.SonicRepository
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import entitlements.GetUserSubscriptionsUseCase
import entitlements.GetUserSubscriptionsUseCaseImpl
import kotlin.jvm.internal.Lambda

object EncoderProvider : Lambda<GetUserSubscriptionsUseCase>(2),
    (Scope, DefinitionParameters) -> GetUserSubscriptionsUseCase {
    /**
     * The declared return type is the interface, so callers that resolve
     * GetUserSubscriptionsUseCase receive this Impl instance.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): GetUserSubscriptionsUseCase {
        val sonicRepository = p1.get<SonicRepository>()
        return GetUserSubscriptionsUseCaseImpl(sonicRepository)
    }
}
