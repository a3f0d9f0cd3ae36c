package linkdevice2

import android.content.Context
import app.auth.injection.AuthComponent
import app.config2.AppComponent
import com.cytario.tourmalet.linkdevicefeature.linkdevice.LinkDeviceFragment
import player.PlayerComponent

interface LinkDeviceComponent {

    /**
     * Setters return the Factory, so the components can be chained before build creates the
     * component.
     */
    interface Factory {
        fun setUserComponent(component: AuthComponent): Factory
        fun setAppComponent(component: AppComponent): Factory
        fun setPlayerComponent(component: PlayerComponent): Factory
        fun setContext(context: Context): Factory

        fun build(): LinkDeviceComponent
    }

    /**
     * Supplies the dependencies of the given fragment.
     */
    fun inject(linkDeviceFragment: LinkDeviceFragment)
}
