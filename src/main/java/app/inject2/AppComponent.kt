/*
 * Dagger component that injects the App, using bindings exposed by an app.config2.AppComponent
 * dependency.
 */
package app.inject2

import com.cytario.tourmalet.app.App
import dagger.Component

@ActivityScope
@Component(dependencies = [app.config2.AppComponent::class])
interface AppComponent {

    @Component.Builder
    interface AppComponentBuilder{
        fun build(): AppComponent

        /**
         * Required dependency; Dagger's build() throws if this was not supplied.
         */
        fun configurationsComponent(component: app.config2.AppComponent): AppComponentBuilder
    }

    fun inject(app: App)
}
