/*
 * Holds an in-app billing client provider privately and declares no members of its own.
 */
package entitlements

import app.iap.IapBillingClientProvider

class BillingClientHolder(private val iapBillingClientProvider: IapBillingClientProvider) {

}
