package app.di4

import android.app.Application
import app.auth.injection.AuthComponent
import app.config2.AppComponent
import app.factory.LunaSdkModule
import app.network.config.NetworkComponent
import app.watch.inject.WatchFragmentInjector
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import androidx.fragment.app.FragmentManager
import app.session3.RouteNavigator
import luna.LunaPageNavigator
import dagger.Subcomponent
import javax.inject.Named
import lunafeature.LunaViewModule
import playersession.PlayerSessionComponent

/**
 * The watch screens' graph, built by App for one Luna view: the app's components it reads, the view's
 * module and the Luna SDK's module. The router's network component is bound as an instance under its
 * own name, because the network component is already a dependency of the same type.
 */
@Component(
    dependencies = [
        AuthComponent::class,
        AppComponent::class,
        CredentialsComponent::class,
        PlayerSessionComponent::class,
        app.di.AppComponent::class,
        NetworkComponent::class,
    ],
    modules = [LunaViewModule::class, LunaSdkModule::class, WatchLunaModule::class, WatchNavigationModule::class],
)
interface WatchComponent {
    fun watchFragmentInjectorBuilder(): WatchFragmentComponent.Builder

    @Component.Builder
    interface Builder {
        @BindsInstance fun application(application: Application): Builder
        fun authComponent(component: AuthComponent): Builder
        @BindsInstance fun routerComponent(@Named("router") component: NetworkComponent): Builder
        fun configurationsComponent(component: AppComponent): Builder
        fun credentialsComponent(component: CredentialsComponent): Builder
        fun playerSessionComponent(component: PlayerSessionComponent): Builder
        fun spotlightSessionComponent(component: app.di.AppComponent): Builder
        fun lunaViewModule(module: LunaViewModule): Builder
        fun lunaSdkModule(module: LunaSdkModule): Builder
        fun networkComponent(component: NetworkComponent): Builder
        fun build(): WatchComponent
    }
}

/** Opens Luna pages in the view's container, through its fragment manager. */
@Module
object WatchNavigationModule {
    @Provides
    fun provideRouteNavigator(
        fragmentManager: FragmentManager,
        @Named(LunaViewModule.HOST_RESOURCE_ID) hostResourceId: Int,
    ): RouteNavigator = LunaPageNavigator(fragmentManager, hostResourceId)
}

/** Injects the watch fragments that WatchFragmentInjector names. */
@Subcomponent(modules = [WatchFragmentModule::class, PlayerActivityViewModelModule::class])
interface WatchFragmentComponent : WatchFragmentInjector {
    @Subcomponent.Builder
    interface Builder : WatchFragmentInjector.Builder {
        override fun build(): WatchFragmentComponent
    }
}
