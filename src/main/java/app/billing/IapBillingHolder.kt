/*
 * Implements BillingContract with one privately held IapBillingClientProvider as its dependency.
 */
package app.billing

import app.iap.IapBillingClientProvider

class IapBillingHolder(
    private val iapBillingClientProvider: IapBillingClientProvider
) : BillingContract
