/*
 * Keeps a repository and a stream of portability purchase results, taken from a state holder,
 * privately.
 */
package entitlements

import account.PurchaseResult
import app.clientconfig.SonicRepository
import app.presentation.EuPortabilityStateHolder
import io.reactivex.Observable

class EuPortabilityEntitlements(
    private val sonicRepository: SonicRepository,
    euPortabilityRepository: EuPortabilityStateHolder,
) {

    /**
     * The stream is taken once at construction. The holder itself is not kept as a field.
     */
    private val euPortabilityState: Observable<PurchaseResult> = euPortabilityRepository.observeState()
}
