/*
 * Dagger component that injects LinkDeviceFragment, drawing bindings from the auth, app and player
 * components plus LinkDeviceModule.
 */
package linkdevice2

import android.content.Context
import app.auth.injection.AuthComponent
import app.config2.AppComponent
import com.cytario.tourmalet.linkdevicefeature.linkdevice.LinkDeviceFragment
import dagger.BindsInstance
import dagger.Component
import app.contracts.AppComponent as PlayerComponent

@Component(
    dependencies = [AuthComponent::class, AppComponent::class, PlayerComponent::class],
    modules = [LinkDeviceModule::class]
)
interface LinkDeviceComponent {

    /**
     * Each dependency component must be set before build, or Dagger's generated builder throws
     * when build is called.
     */
    @Component.Builder
    interface Factory {
        fun setUserComponent(component: AuthComponent): Factory
        fun setAppComponent(component: AppComponent): Factory
        fun setPlayerComponent(component: PlayerComponent): Factory
        /**
         * The context is bound directly as an instance, so module providers can request it without
         * any dependency component supplying it.
         */
        @BindsInstance
        fun setContext(context: Context): Factory

        fun build(): LinkDeviceComponent
    }

    fun inject(linkDeviceFragment: LinkDeviceFragment)
}
