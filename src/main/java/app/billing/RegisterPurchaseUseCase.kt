/*
 * Holds a SonicRepository and an IapBillingClientProvider as private constructor properties,
 * without members.
 */
package app.billing

import app.clientconfig.SonicRepository
import app.iap.IapBillingClientProvider

class RegisterPurchaseUseCase(
    private val sonicRepository: SonicRepository,
    private val iapBillingClientProvider: IapBillingClientProvider
)
