/*
 * Fetches the user's entitlements summary, maps it to a result state and reduces that state to a
 * yes-or-no answer. The answer is stored in the session store before it is emitted. An
 * unauthenticated error counts as no entitlements. Any other error reaches the subscriber.
 */
package entitlements

import app.clientconfig.SonicRepository
import app.collection.ResultState
import app.errors5.LunaHttpError
import app.luna.mapper.entitlementsMapper
import app.session.UserSessionStore
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import io.reactivex.Single

class CheckUserEntitlementsUseCaseImpl(
    private val userPersistentDataSource: UserSessionStore,
    private val sonicRepository: SonicRepository,
) : CheckUserEntitlementsUseCase {

    private fun mapStatus(entitlements: SUserEntitlementsSummary): ResultState =
        entitlementsMapper.invoke(entitlements)

    /**
     * Only a Failed state counts as not entitled. Every other state counts as entitled.
     */
    private fun isEntitled(status: ResultState): Boolean = status !is ResultState.Failed

    // An unauthenticated user simply has no entitlements; other errors are passed on
    private fun handleError(error: Throwable): Single<Boolean> {
        return if (error is LunaHttpError.LunaUnauthenticatedError) {
            Single.just(false)
        } else {
            Single.error(error)
        }
    }

    private fun saveEntitlements(hasEntitlements: Boolean) {
        userPersistentDataSource.setHasEntitlements(hasEntitlements)
    }

    /**
     * Nothing runs until subscription. Each subscription fetches again and writes the store again.
     */
    override fun execute(): Single<Boolean> =
        sonicRepository.getUserEntitlementsSummary()
            .map { mapStatus(it) }
            .map { isEntitled(it) }
            .onErrorResumeNext { handleError(it) }.doOnSuccess { saveEntitlements(it) }
}
