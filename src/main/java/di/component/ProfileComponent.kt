/*
 * Dagger subcomponent, made through its nested builder, that fills the profile fragment's
 * injectable members from the profile module's bindings.
 */
package di.component

import com.cytario.tourmalet.socialfeature.profile.view.profile.ui.view.ProfileFragment
import dagger.Subcomponent

@ProfileScope
@Subcomponent(modules = [ProfileModule::class])
interface ProfileComponent {
    fun inject(profileFragment: ProfileFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): ProfileComponent
    }
}
