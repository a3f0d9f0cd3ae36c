/*
 * Dagger component in ActivityScope that injects the Firebase messaging service from bindings
 * AuthComponent exposes.
 */
package app.inject2

import app.auth.injection.AuthComponent
import com.cytario.tourmalet.app.notifications.TourmaletFirebaseMessagingService
import dagger.Component

@Component(
    dependencies = [AuthComponent::class])
@ActivityScope
interface MessagingComponent {
    fun inject(service: TourmaletFirebaseMessagingService)
}
