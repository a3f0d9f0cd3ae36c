/*
 * Dagger module that supplies the component registry, the SDK object and the initial route
 * binding. The registry provider takes the SDK from provideLunaSdk and nine component factories
 * that Dagger injects, and wraps them in one ComponentRegistry. provideStartupUseCase binds the
 * InitialRouteProvider interface to LunaInitialRouteProvider, so consumers depend only on the
 * interface.
 */
package app.factory

import app.luna3.InitialRouteProvider
import app.luna3.LunaInitialRouteProvider
import app.registry.ComponentRegistry
import app.res.LunaSdk
import com.veltavo.luna.templateengine.ComponentFactory
import components.factories.ContentGridComponentFactory
import components.factories.DailyNewsComponentFactory
import components.factories.GeoRestrictedComponentFactory
import components.factories.HeroGalleryComponentFactory
import components.factories.HeroStandaloneComponentFactory
import components.factories.PlayerComponentFactory
import components.factories.DalnoLorComponentFactory
import components.factories.SubscriptionComponentFactory
import components.factories.WhatCanIWatchBannerComponentFactory
import dagger.Module
import dagger.Provides

@Module
class LunaSdkModule {
    /**
     * Despite its name, this builds the whole ComponentRegistry, not one hero component; the
     * factories go in as a list in the order written. With no scope annotation, Dagger calls it
     * again for each injection.
     */
    @Provides
    fun createHeroStandalone(
        lunaSDK: LunaSdk,
        heroGalleryComponentFactory: HeroGalleryComponentFactory,
        contentGridComponentFactory: ContentGridComponentFactory,
        heroStandaloneComponentFactory: HeroStandaloneComponentFactory,
        lunaPlayerComponentFactory: PlayerComponentFactory,
        subscriptionsCardComponentFactory: SubscriptionComponentFactory,
        dalnoLorComponentFactory: DalnoLorComponentFactory,
        editorialContentComponentFactory: DailyNewsComponentFactory,
        geoRestrictedComponentFactory:  GeoRestrictedComponentFactory,
        whatCanIWatchBannerComponentFactory: WhatCanIWatchBannerComponentFactory

    ) = ComponentRegistry(
        lunaSDK,
        factories = listOf<ComponentFactory>(
            heroGalleryComponentFactory,
            contentGridComponentFactory,
            heroStandaloneComponentFactory,
            lunaPlayerComponentFactory,
            subscriptionsCardComponentFactory,
            dalnoLorComponentFactory,
            editorialContentComponentFactory,
            geoRestrictedComponentFactory,
            whatCanIWatchBannerComponentFactory
        )
    )

    /**
     * The SDK's own objects come from its Koin modules, so any instance reaches the same SDK.
     */
    @Provides
    fun provideLunaSdk(): LunaSdk = LunaSdk()

    /**
     * Returns the injected implementation unchanged, so the interface resolves to whatever Dagger
     * builds for LunaInitialRouteProvider.
     */
    @Provides
    fun provideStartupUseCase(lunaStartupUseCaseImpl: LunaInitialRouteProvider): InitialRouteProvider = lunaStartupUseCaseImpl

}
