package app.di11

import app.usecase2.SonicChannelUseCase
import app.clientconfig.LunaConfigStore
import app.feature.RouteProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Registers a single RouteProvider, built on first request. SonicChannelUseCase and
 * LunaConfigStore are not declared here; both must be resolvable in the same container or the
 * lookup throws.
 */
internal object RouteModule : Lambda<Unit>(1), Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val routeProvider = BeanDefinition<RouteProvider>(null, null, RouteProvider::class)
        routeProvider.definition = RouteDefinition
        routeProvider.kind = Kind.Single
        module.declareDefinition(routeProvider, Options(false, false))
    }

    object RouteDefinition : Lambda<RouteProvider>(2), Function2<Scope, DefinitionParameters, RouteProvider> {
        override fun invoke(scope: Scope, params: DefinitionParameters) =
            RouteProvider(
                scope.get<SonicChannelUseCase>(),
                scope.get<LunaConfigStore>()
            )
    }
}
