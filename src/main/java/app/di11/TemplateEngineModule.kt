package app.di11

import app.clientconfig.SonicRepository
import com.veltavo.luna.templateengine.ComponentAbstractFactory
import com.veltavo.luna.templateengine.PageAbstractFactory
import com.veltavo.luna.templateengine.SonicPageMapper
import com.veltavo.luna.templateengine.TemplateEngineFeature
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import scope.ScopeProvider

/**
 * Template engine wiring. All four definitions are singles, created on first request rather than
 * at startup.
 */
internal object TemplateEngineModule : Lambda<Unit>(1), Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val componentFactory = BeanDefinition<ComponentAbstractFactory>(null, null, ComponentAbstractFactory::class)
        componentFactory.definition = ComponentFactoryDefinition
        componentFactory.kind = Kind.Single
        module.declareDefinition(componentFactory, Options(false, false))

        val pageFactory = BeanDefinition<PageAbstractFactory>(null, null, PageAbstractFactory::class)
        pageFactory.definition = PageFactoryDefinition
        pageFactory.kind = Kind.Single
        module.declareDefinition(pageFactory, Options(false, false))

        val sonicPageMapper = BeanDefinition<SonicPageMapper>(null, null, SonicPageMapper::class)
        sonicPageMapper.definition = SonicPageMapperDefinition
        sonicPageMapper.kind = Kind.Single
        module.declareDefinition(sonicPageMapper, Options(false, false))

        val templateEngineFeature = BeanDefinition<TemplateEngineFeature>(null, null, TemplateEngineFeature::class)
        templateEngineFeature.definition = TemplateEngineFeatureDefinition
        templateEngineFeature.kind = Kind.Single
        module.declareDefinition(templateEngineFeature, Options(false, false))
    }

    /**
     * One ComponentAbstractFactory instance is shared by SonicPageMapper and
     * TemplateEngineFeature, so any state it holds is visible to both.
     */
    object ComponentFactoryDefinition : Lambda<ComponentAbstractFactory>(2), Function2<Scope, DefinitionParameters, ComponentAbstractFactory> {
        override fun invoke(scope: Scope, params: DefinitionParameters) = ComponentAbstractFactory()
    }

    object PageFactoryDefinition : Lambda<PageAbstractFactory>(2), Function2<Scope, DefinitionParameters, PageAbstractFactory> {
        override fun invoke(scope: Scope, params: DefinitionParameters) = PageAbstractFactory()
    }

    /**
     * ComponentAbstractFactory resolves to this module's single. ScopeProvider is not declared
     * here and must come from another module in the same container.
     */
    object SonicPageMapperDefinition : Lambda<SonicPageMapper>(2), Function2<Scope, DefinitionParameters, SonicPageMapper> {
        override fun invoke(scope: Scope, params: DefinitionParameters) =
            SonicPageMapper(
                scope.get<ComponentAbstractFactory>(),
                scope.get<ScopeProvider>()
            )
    }

    /**
     * Both abstract factories resolve to the singles above. SonicRepository must be provided by
     * another loaded module, or creating the feature throws.
     */
    object TemplateEngineFeatureDefinition : Lambda<TemplateEngineFeature>(2), Function2<Scope, DefinitionParameters, TemplateEngineFeature> {
        override fun invoke(scope: Scope, params: DefinitionParameters) =
            TemplateEngineFeature(
                scope.get<PageAbstractFactory>(),
                scope.get<ComponentAbstractFactory>(),
                scope.get<SonicRepository>()
            )
    }
}
