/*
 * Declares the singleton Dagger graph that carries app.di5.CoreComponent's members. It depends on
 * NetworkComponent and the configurations AppComponent, and gets its own bindings from CoreModule.
 * All four collections share the type CollectionReference, so each override carries a @Named
 * constant that must match its provider in CoreModule. The Builder needs all three inputs before
 * create().
 */
package core

import app.config2.AppComponent
import app.network.config.NetworkComponent
import com.google.firebase.firestore.CollectionReference
import dagger.Component
import javax.inject.Named
import javax.inject.Singleton

/**
 * The Dagger graph behind app.di5.CoreComponent, built once by the application from the network
 * and configurations components and the application itself (CoreModule).
 */
@Singleton
@Component(dependencies = [NetworkComponent::class, AppComponent::class], modules = [CoreModule::class])
interface CoreComponent : app.di5.CoreComponent {

    @get:Named(CoreModule.RACES)
    override val racesCollection: CollectionReference

    @get:Named(CoreModule.POSTS)
    override val postsCollection: CollectionReference

    @get:Named(CoreModule.PROFILES)
    override val profilesCollection: CollectionReference

    @get:Named(CoreModule.PUBLIC_PROFILES)
    override val publicProfilesCollection: CollectionReference

    @Component.Builder
    interface Builder {
        fun setNetworkComponent(networkComponent: NetworkComponent): Builder
        fun coreModule(coreModule: CoreModule): Builder
        fun configurationsComponent(configurationsComponent: AppComponent): Builder
        fun create(): CoreComponent
    }
}
