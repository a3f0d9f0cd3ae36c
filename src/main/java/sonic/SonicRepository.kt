/*
 * Adapts SonicDataSource to SubscribedPlatformRepository by passing the call straight through; a
 * failed Result or a null provider comes back unchanged.
 */
package sonic

import app.billing.BillingProvider
import app.billing.SubscribedPlatformRepository
import sonic.datasource.SonicDataSource

/** The subscribed platform from Sonic's user endpoints. */
class SonicRepository(private val dataSource: SonicDataSource) : SubscribedPlatformRepository {
    override suspend fun getSubscribedPlatform(): Result<BillingProvider?> = dataSource.subscribedPlatform()
}
