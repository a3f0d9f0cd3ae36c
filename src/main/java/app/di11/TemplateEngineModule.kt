/*
 * Registers the template engine's four parts as Koin singles: two factories that take no
 * dependencies, a SonicPageMapper over the component factory, and TemplateEngineFeature over both
 * factories and SonicRepository. Because all four are singles, the mapper and the feature receive
 * the same ComponentAbstractFactory instance. Nothing is built until the first lookup, and
 * declaration order does not matter because each dependency is resolved at that point.
 */
package app.di11

import app.clientconfig.SonicRepository
import com.veltavo.luna.templateengine.ComponentAbstractFactory
import com.veltavo.luna.templateengine.PageAbstractFactory
import com.veltavo.luna.templateengine.SonicPageMapper
import com.veltavo.luna.templateengine.TemplateEngineFeature
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import scope.ScopeProvider

internal object TemplateEngineModule : Lambda<Unit>(1), Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single<ComponentAbstractFactory>(definition = ComponentFactoryDefinition)

        module.single<PageAbstractFactory>(definition = PageFactoryDefinition)

        module.single<SonicPageMapper>(definition = SonicPageMapperDefinition)

        module.single<TemplateEngineFeature>(definition = TemplateEngineFeatureDefinition)
    }

    object ComponentFactoryDefinition : Lambda<ComponentAbstractFactory>(2), Function2<Scope, DefinitionParameters, ComponentAbstractFactory> {
        override fun invoke(scope: Scope, params: DefinitionParameters) = ComponentAbstractFactory()
    }

    object PageFactoryDefinition : Lambda<PageAbstractFactory>(2), Function2<Scope, DefinitionParameters, PageAbstractFactory> {
        override fun invoke(scope: Scope, params: DefinitionParameters) = PageAbstractFactory()
    }

    object SonicPageMapperDefinition : Lambda<SonicPageMapper>(2), Function2<Scope, DefinitionParameters, SonicPageMapper> {
        /**
         * ScopeProvider is not declared in this module and has to come from another loaded module.
         */
        override fun invoke(scope: Scope, params: DefinitionParameters) =
            SonicPageMapper(
                scope.get<ComponentAbstractFactory>(),
                scope.get<ScopeProvider>()
            )
    }

    object TemplateEngineFeatureDefinition : Lambda<TemplateEngineFeature>(2), Function2<Scope, DefinitionParameters, TemplateEngineFeature> {
        /**
         * SonicRepository likewise comes from another module, while both factories passed in are
         * the shared singles above.
         */
        override fun invoke(scope: Scope, params: DefinitionParameters) =
            TemplateEngineFeature(
                scope.get<PageAbstractFactory>(),
                scope.get<ComponentAbstractFactory>(),
                scope.get<SonicRepository>()
            )
    }
}
