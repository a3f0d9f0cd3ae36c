/*
 * Declares NavigationActivity's injection graph as an internal interface, usable only inside its
 * own module. A builder gathers eleven inputs, and build() returns the injector. Three setters
 * take different types that share the name AppComponent (cryptoModule, sharingModule and
 * statsModule), and networkModule and storageModule take two different AuthComponent types, so
 * choose each import by its package.
 */
package app.di4

import android.app.Application
import app.auth.injection.AuthComponent
import app.auth.injection.AuthDependencies
import app.components.AppComponents
import app.di.feed.FeedComponent
import app.di5.CoreComponent
import app.di6.AppComponent
import app.locale.LocaleComponent
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity

/**
 * The navigation graph NavigationComponent builds: injects NavigationActivity. The builder takes
 * the ten upstream components and the Application; build() fails on any left unset.
 */
internal interface NavigationInjector {
    fun inject(navigationActivity: NavigationActivity)

    /**
     * Each setter returns the builder for chaining; inject() works only on the object build()
     * returns.
     */
    interface Builder {
        fun cryptoModule(cryptoModule: AppComponent): Builder
        fun dataModule(dataModule: CoreComponent): Builder
        fun uiModule(uiModule: AppComponents): Builder
        fun appModule(appModule: FeedComponent): Builder
        fun networkModule(networkModule: AuthComponent): Builder
        fun sessionModule(sessionModule: AuthDependencies): Builder
        fun sharingModule(sharingModule: app.di.AppComponent): Builder
        fun applicationContext(applicationContext: Application): Builder
        fun imageModule(imageModule: LocaleComponent): Builder
        fun statsModule(statsModule: app.config2.AppComponent): Builder
        fun storageModule(storageModule: app.di.auth.AuthComponent): Builder
        fun build(): NavigationInjector
    }
}
