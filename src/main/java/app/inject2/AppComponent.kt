package app.inject2

import com.cytario.tourmalet.app.App
import dagger.Component

@ActivityScope
interface AppComponent {

    @Component.Builder
    interface AppComponentBuilder{
        fun build(): AppComponent

        /**
         * Takes the AppComponent from app.config2, a different type with the same simple name.
         */
        fun component(component: app.config2.AppComponent): AppComponentBuilder
    }

    fun inject(app: App)
}
