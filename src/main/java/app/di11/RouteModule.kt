/*
 * Registers BaseUrlFeature, under the alias RouteProvider, as a Koin single built from
 * SonicChannelUseCase and LunaConfigStore.
 */
package app.di11

import app.usecase2.SonicChannelUseCase
import app.clientconfig.LunaConfigStore
import app.feature.BaseUrlFeature as RouteProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object RouteModule : Lambda<Unit>(1), Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single<RouteProvider>(definition = RouteDefinition)
    }

    /**
     * Both dependencies come from other modules, and because this is a single they are resolved
     * once, on the first lookup.
     */
    object RouteDefinition : Lambda<RouteProvider>(2), Function2<Scope, DefinitionParameters, RouteProvider> {
        override fun invoke(scope: Scope, params: DefinitionParameters) =
            RouteProvider(
                scope.get<SonicChannelUseCase>(),
                scope.get<LunaConfigStore>()
            )
    }
}
