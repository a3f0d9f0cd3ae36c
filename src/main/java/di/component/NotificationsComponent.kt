/*
 * Dagger subcomponent that injects both notification fragments from the notifications and UI view
 * modules. Scoped bindings are shared only between fragments injected by the same built instance.
 */
package di.component

import com.cytario.tourmalet.socialfeature.profile.view.notifications.ui.NotificationSettingsFragment
import com.cytario.tourmalet.socialfeature.profile.view.notifications.ui.NotificationsFragment
import dagger.Subcomponent

@NotificationsScope
@Subcomponent(modules = [NotificationsModule::class, UiViewModule::class])
interface NotificationsComponent {
    /**
     * Each inject overload fills the members of one fragment type. Dagger picks the overload from
     * the argument's static type.
     */
    fun inject(notificationsFragment: NotificationsFragment)
    fun inject(notificationSettingsFragment: NotificationSettingsFragment)


    @Subcomponent.Builder
    interface Builder {
        fun build(): NotificationsComponent
    }
}
