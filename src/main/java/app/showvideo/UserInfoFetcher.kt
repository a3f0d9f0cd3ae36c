/*
 * Refreshes the signed-in user's data. It fetches the user from the repository and writes it to
 * the user cache store and the session store, then runs the entitlement check and loads partner
 * attributes. The steps run in sequence as one Completable. Only the fetch and store can fail the
 * result, because the later two steps have their values dropped and their errors turned into
 * completion. Any failure that reaches the chain is logged before being passed on.
 */
package app.showvideo

import app.clientconfig.SonicRepository
import app.session.UserSessionStore
import app.user.SUserMapper
import app.session5.UserStore
import com.veltavo.sonicclient.model.SUser
import entitlements.CheckUserEntitlementsUseCase
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

/****************
 PURPOSE              : Information fetcher for user details and partner attributes
 ************************/
class UserInfoFetcher(
    private val sonicRepository: SonicRepository,
    private val userPersistentDataSource: UserSessionStore,
    private val checkUserEntitlementsUseCase: CheckUserEntitlementsUseCase,
    private val getPartnerAttributesUseCase: PartnerAttributesProvider,
    private val userCacheDataSource: UserStore,
    private val sUserToUserMapper: SUserMapper
) {
    /**
     * Drops the value and turns an error into completion, so a failed entitlement or partner step
     * never fails execute.
     */
    private fun <T> awaitCompletion(single: Single<T>) = single.ignoreElement().onErrorComplete()

    private fun fetchAndStoreUserInformation() = sonicRepository.getMe().flatMapCompletable(::storeUser)
    private fun storeUser(sUser: SUser) =
        Completable.fromAction {
            userCacheDataSource.setUser(sUserToUserMapper.toUserLocation(sUser))

            userPersistentDataSource.apply {
                // Null fields are stored as empty strings or an empty set, so a missing value
                // overwrites whatever was stored before.
                setUserId(sUser.id.orEmpty())
                setUserName(sUser.username.orEmpty())
                setSelectedProfileId(sUser.selectedProfileId.orEmpty())
                setUserProducts(sUser.products.orEmpty().toSet())
                setCurrentLocationTerritory(sUser.currentLocationTerritory.orEmpty())
                setCurrentLocationSovereignTerritory(sUser.currentLocationSovereignTerritory.orEmpty())
                setVerifiedHomeTerritoryHint(sUser.verifiedHomeTerritory.orEmpty())
                // The EU flag is passed as is, with no default, unlike the other fields.
                setUserLocatedInEu(sUser.currentlyLocatedInEU)
            }
        }
    private fun logError(e: Throwable) {
        Timber.e(e)
    }

    /**
     * Entitlements and partner attributes run only after the user is stored. If the fetch or store
     * fails, the later steps are skipped.
     */
    fun execute() =
        fetchAndStoreUserInformation()
            .andThen(awaitCompletion(checkUserEntitlementsUseCase.execute()))
            .andThen(awaitCompletion(getPartnerAttributesUseCase.getPartnerAttributes()))
            .doOnError(::logError)
}
