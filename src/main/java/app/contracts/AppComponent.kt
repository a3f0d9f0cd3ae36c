package app.contracts

import android.app.Application
import app.auth.injection.AuthComponent
import app.config2.AppComponent as ConfigurationComponent
import dagger.BindsInstance
import dagger.Component

/**
 * The application-wide graph app.di8.AppComponentFactory builds; the screens and workers that
 * depend on it read the Application from here.
 */
@Component(dependencies = [AuthComponent::class, ConfigurationComponent::class])
interface AppComponent {

    fun application(): Application

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder
        fun authComponent(component: AuthComponent): Builder
        fun configurationComponent(component: ConfigurationComponent): Builder
        fun build(): AppComponent
    }
}
