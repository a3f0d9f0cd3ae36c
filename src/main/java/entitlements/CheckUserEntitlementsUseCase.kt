/*
 * Contract for a one-shot check that emits whether the user holds entitlements.
 */
package entitlements

import io.reactivex.Single

interface CheckUserEntitlementsUseCase {
    fun execute(): Single<Boolean>}
