/*
 * Declares injection for a ContentFiltersFragment, plus a builder that takes a context and the
 * app, core and auth components before build() returns the injector.
 */
package app.di16

import android.content.Context
import app.auth.injection.AuthComponent
import app.config2.AppComponent
import app.di5.CoreComponent
import com.cytario.tourmalet.socialfeature.ui.view.ContentFiltersFragment

interface ContentFiltersFragmentInjector {
    fun inject(contentFiltersFragment: ContentFiltersFragment)

    /**
     * Used to build the [ContentFiltersFragmentInjector] component
     */
    interface ContentFiltersInjectorBuilder {
        fun build(): ContentFiltersFragmentInjector

        // Each setter returns the builder, so the calls can be chained before build.
        fun context(context: Context): ContentFiltersInjectorBuilder
        fun appComponent(component: AppComponent): ContentFiltersInjectorBuilder
        fun coreComponent(component: CoreComponent): ContentFiltersInjectorBuilder
        fun authComponent(component: AuthComponent): ContentFiltersInjectorBuilder
    }
}
