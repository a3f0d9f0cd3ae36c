/*
 * Implements BillingRepository around a billing client provider and declares no members of its
 * own.
 */
package billing

import app.iap.IapBillingClientProvider

class IapBillingRepository(private val iapBillingClientProvider: IapBillingClientProvider) :
    BillingRepository
