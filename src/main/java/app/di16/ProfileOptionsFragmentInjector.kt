/*
 * Declares injection for a ProfileOptionsFragment, plus a builder that takes a context, the app,
 * core and auth components, and a ResultProvider before build() returns the injector.
 */
package app.di16

import android.content.Context
import app.auth.flow.ResultProvider
import app.auth.injection.AuthComponent
import app.config2.AppComponent
import app.di5.CoreComponent
import com.cytario.tourmalet.socialfeature.profile.view.profile.ui.profileoptions.ProfileOptionsFragment

interface ProfileOptionsFragmentInjector {
    fun inject(profileOptionsFragment: ProfileOptionsFragment)

    /**
     * Used to build the [ProfileOptionsFragmentInjector] component
     */
    interface ProfileOptionsInjectorBuilder {
        fun build(): ProfileOptionsFragmentInjector

        // Each setter returns the builder itself, so the calls chain fluently before build.
        fun context(context: Context): ProfileOptionsInjectorBuilder
        fun appComponent(component: AppComponent): ProfileOptionsInjectorBuilder
        fun coreComponent(component: CoreComponent): ProfileOptionsInjectorBuilder
        fun authComponent(component: AuthComponent): ProfileOptionsInjectorBuilder
        // Unlike the content filters builder, this one also accepts a ResultProvider.
        fun resultProvider(component: ResultProvider): ProfileOptionsInjectorBuilder
    }
}
