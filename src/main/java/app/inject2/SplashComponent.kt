package app.inject2

import android.content.Context
import app.consent.di.ConsentComponent
import com.cytario.tourmalet.app.ui.navigation.SplashActivity

interface SplashComponent {
    fun inject(activity: SplashActivity)

    interface SplashComponentBuilder {
        // The builder requires the Context; SplashComponents checks it at build().
        fun context(context: Context): SplashComponentBuilder
        fun build(): SplashComponent
        // The ConsentComponent given here supplies this component's dependencies.
        fun component(component: ConsentComponent): SplashComponentBuilder
    }
}
