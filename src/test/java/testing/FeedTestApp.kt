// Job: the social feed screens' host (FeedRootComponent / FeedFragmentFactory on the Application), built as App.kt builds them.
package testing

import analytics.AnalyticsComponentFactory
import android.app.Application
import android.content.pm.ServiceInfo
import android.os.Bundle
import app.auth.injection.AuthComponent
import app.auth.injection.AuthComponentProvider
import app.auth.injection.Components
import app.auth.injection.FirebaseAuthModule
import app.config2.ConfigurationHolder as ConfigurationsComponentHolder
import app.di16.FeedFragmentDependencies
import app.di16.SocialFeatureDependencies
import app.di5.CoreComponent
import app.di5.CoreComponentProvider
import app.feed.di.FeedFragmentFactory
import app.feed.di.FeedRootComponent
import app.uploaddata.UploadDataComponent
import app.uploaddata.UploadDataComponentProvider
import com.google.firebase.FirebaseApp
import components.DaggerCardOptionsHostComponent
import components.DaggerFeedFragmentHostComponent
import components.DaggerNotificationsHostComponent
import components.DaggerProfileHostComponent
import components.DaggerUiViewHostComponent
import components.UploaderComponent
import core.CoreModule
import core.DaggerCoreComponent
import data.DataComponentHolder
import di.component.CardOptionsComponent
import di.component.FeedFragmentComponent
import di.component.NotificationsComponent
import di.component.ProfileComponent
import di.component.SingleCardComponent
import di.component.UiViewComponent
import media.MediaComponentHolder
import network.NetworkComponentHolder
import org.robolectric.Shadows.shadowOf
import router.RouterDaggerCreator
import singlecard.DaggerSingleCardHostComponent
import social.SocialComponentHolder
import spotlight.SpotlightSessionComponentHolder
import uploaddata.DaggerUploadDataComponent
import uploadercontainer.DefaultUploaderComponentContainer
import user.UserComponentHolder

/** The Application's feed, profile and notification component factories, built the way App.kt builds them. */
open class FeedTestApp : Application(), FeedRootComponent, FeedFragmentFactory, CoreComponentProvider,
    AuthComponentProvider, UploadDataComponentProvider {

    private val base by lazy {
        DaggerCoreComponent.builder()
            .setNetworkComponent(NetworkComponentHolder.getNetworkComponent(this))
            .coreModule(CoreModule(this))
            .configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .create()
    }
    private val auth by lazy {
        Components.builder()
            .authModule(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .dataModule(DataComponentHolder.getDataComponent(this))
            .networkModule(getUploadDataComponent())
            .contextModule(FirebaseAuthModule(applicationContext))
            .routerModule(RouterDaggerCreator.create(this))
            .create()
    }
    private val uploadData by lazy {
        DaggerUploadDataComponent.builder()
            .setComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .setContext(applicationContext)
            .build()
    }
    private val uploadComponent: UploaderComponent by lazy {
        DefaultUploaderComponentContainer(
            this, base, auth,
            SpotlightSessionComponentHolder.getSpotlightSessionComponent(this),
            ConfigurationsComponentHolder.getConfigurationComponent(this),
            AnalyticsComponentFactory().create(this),
            DataComponentHolder.getDataComponent(this),
            getUploadDataComponent(),
            RouterDaggerCreator.create(this)
        ).createUploadComponent()
    }

    /**
     * On a device Firebase's start-up provider opens the default app (FirebaseInstallations and Messaging use it), with the
     * component registrars that the merged manifest lists on ComponentDiscoveryService.
     */
    override fun onCreate() {
        super.onCreate()
        if (FirebaseApp.getApps(this).none { it.name == FirebaseApp.DEFAULT_APP_NAME }) {
            val registrars = listOf(
                "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                "com.google.firebase.messaging.FirebaseMessagingRegistrar", "com.google.firebase.datatransport.TransportRegistrar",
                "com.google.firebase.remoteconfig.RemoteConfigRegistrar", "com.google.firebase.abt.component.AbtRegistrar",
            )
            shadowOf(packageManager).addOrUpdateService(ServiceInfo().apply {
                packageName = this@FeedTestApp.packageName
                name = "com.google.firebase.components.ComponentDiscoveryService"
                metaData = Bundle().apply {
                    registrars.forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
                }
            })
            FirebaseApp.initializeApp(this, ConfigurationsComponentHolder.getConfigurationComponent(this).getAnalytics().getFirebaseApp(this).options)
        }
    }

    override val coreComponent: CoreComponent get() = base
    override fun getAuthComponent(): AuthComponent = auth
    override fun getUploadDataComponent(): UploadDataComponent = uploadData

    override fun createFeedFragmentComponent(feedFragCom: FeedFragmentDependencies): FeedFragmentComponent =
        DaggerFeedFragmentHostComponent.builder()
            .uploaderComponent(uploadComponent)
            .socialFeatureDependencies(feedFragCom)
            .authComponent(auth)
            .coreComponent(base)
            .routerComponent(RouterDaggerCreator.create(this))
            .configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .localeComponent(DataComponentHolder.getDataComponent(this))
            .create()
            .feedFragmentComponentBuilder()
            .build()

    override fun createUiViewComponent(): UiViewComponent =
        DaggerUiViewHostComponent.builder()
            .coreComponent(base)
            .mediaComponent(MediaComponentHolder.getMediaComponent(this))
            .authComponent(auth)
            .configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .uploaderComponent(uploadComponent)
            .spotlightSessionComponent(SpotlightSessionComponentHolder.getSpotlightSessionComponent(this))
            .routerComponent(RouterDaggerCreator.create(this))
            .localeComponent(DataComponentHolder.getDataComponent(this))
            .create()
            .uiViewComponentBuilder()
            .build()

    override fun createCardOptionsComponent(): CardOptionsComponent =
        DaggerCardOptionsHostComponent.builder()
            .authComponent(auth)
            .configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .spotlightSessionComponent(SpotlightSessionComponentHolder.getSpotlightSessionComponent(this))
            .socialComponent(SocialComponentHolder.getSocialComponent(this))
            .application(this)
            .build()
            .cardOptionsComponentBuilder()
            .build()

    override fun createNotificationsComponent(): NotificationsComponent =
        DaggerNotificationsHostComponent.builder()
            .coreComponent(base)
            .mediaComponent(MediaComponentHolder.getMediaComponent(this))
            .authComponent(auth)
            .configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .uploaderComponent(uploadComponent)
            .spotlightSessionComponent(SpotlightSessionComponentHolder.getSpotlightSessionComponent(this))
            .routerComponent(RouterDaggerCreator.create(this))
            .userComponent(UserComponentHolder.getUserComponent(this))
            .create()
            .notificationsComponentBuilder()
            .build()

    override fun createSingleCardComponent(): SingleCardComponent =
        DaggerSingleCardHostComponent.builder()
            .authComponent(auth)
            .configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .socialComponent(SocialComponentHolder.getSocialComponent(this))
            .userComponent(UserComponentHolder.getUserComponent(this))
            .coreComponent(base)
            .mediaComponent(MediaComponentHolder.getMediaComponent(this))
            .spotlightSessionComponent(SpotlightSessionComponentHolder.getSpotlightSessionComponent(this))
            .localeComponent(DataComponentHolder.getDataComponent(this))
            .create()
            .singleCardComponentBuilder()
            .build()

    override fun createProfileComponent(fragmentComponent: SocialFeatureDependencies): ProfileComponent =
        DaggerProfileHostComponent.builder()
            .coreComponent(base)
            .authComponent(auth)
            .userComponent(UserComponentHolder.getUserComponent(this))
            .profileFragmentComponent(fragmentComponent)
            .uploaderComponent(uploadComponent)
            .create()
            .profileComponentBuilder()
            .build()
}
