/*
 * Declares the menu screen's injection graph: one inject call that fills a MenuFragment, and a
 * builder that collects ten inputs before build() returns the graph. Wire each setter by its
 * parameter type: apiModule takes an AuthComponent, cacheModule and coreModule take two different
 * AppComponent types, and networkModule takes a ConsentComponent.
 */
package app.di4

import android.content.Context
import app.auth.flow.ResultProvider
import app.auth.injection.AuthComponent
import app.config2.AppComponent
import app.consent.di.ConsentComponent
import app.di.feed.FeedComponent
import com.cytario.tourmalet.app.ui.menu.MenuFragment
import repo.RepoModule
import session.SessionModule
import view.ViewModule

/**
 * The menu graph DaggerMenuComponent builds: injects MenuFragment. The builder takes the upstream
 * components and the context; build() fails on any left unset.
 */
interface MenuComponent {
    fun inject(menuFragment: MenuFragment)

    /**
     * Each setter returns the builder for chaining, so build() must be the last call.
     */
    interface MenuComponentBuilder {
        fun viewModule(viewModule: ViewModule): MenuComponentBuilder
        fun apiModule(apiModule: AuthComponent): MenuComponentBuilder
        fun cacheModule(cacheModule: app.di.AppComponent): MenuComponentBuilder
        fun repoModule(repoModule: RepoModule): MenuComponentBuilder
        fun storageModule(storageModule: ResultProvider): MenuComponentBuilder
        fun authModule(authModule: FeedComponent): MenuComponentBuilder
        fun networkModule(networkModule: ConsentComponent): MenuComponentBuilder
        fun coreModule(coreModule: AppComponent): MenuComponentBuilder
        fun context(context: Context): MenuComponentBuilder
        fun sessionModule(sessionModule: SessionModule): MenuComponentBuilder
        fun build(): MenuComponent
    }
}
