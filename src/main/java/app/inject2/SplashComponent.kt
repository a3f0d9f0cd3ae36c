package app.inject2

import android.content.Context
import app.consent.di.ConsentComponent
import com.cytario.tourmalet.app.ui.navigation.SplashActivity
import dagger.BindsInstance
import dagger.Component

interface SplashComponent {
    fun inject(activity: SplashActivity)

    @Component.Builder
    interface SplashComponentBuilder {
        // BindsInstance makes the supplied Context injectable without a module.
        @BindsInstance
        fun context(context: Context): SplashComponentBuilder
        fun build(): SplashComponent
        // The ConsentComponent given here supplies this component's dependencies.
        fun component(component: ConsentComponent): SplashComponentBuilder
    }
}
