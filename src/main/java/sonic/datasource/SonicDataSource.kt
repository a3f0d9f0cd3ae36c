/*
 * Declares the backend operations callers use: updating the profile language, submitting a
 * device-linking code, resolving the subscribed billing platform and fetching the user, plus the
 * inherited subscription contracts.
 */
package sonic.datasource

import com.cytario.tourmalet.base.data.model.SonicProfile
import retrofit2.Response
import sonic.linking.LinkDeviceRequest
import app.billing.BillingProvider
import sonic.model.UserResult
import sonic.user.UserSubscriptionsDataSource
import subscription.SubscriptionDataSource

interface SonicDataSource : SubscriptionDataSource, UserSubscriptionsDataSource {
    suspend fun updateUserLanguage(sonicProfile: SonicProfile): Result<Unit>

    suspend fun submitLinkingCode(linkingCodePostRequest: LinkDeviceRequest): Response<Unit>

    suspend fun subscribedPlatform(): Result<BillingProvider?>

    suspend fun fetchUser(): UserResult
}
