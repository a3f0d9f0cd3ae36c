/*
 * Turns the user's login state into a stream of partner attribute lists. Each login state from the
 * use case is switched to its own source. An unavailable state yields an empty list. An available
 * state yields the stored list, or a remote fetch when the store holds none; the fetched list is
 * mapped and written back to the store before it is emitted. Because switchMap is used, a new
 * login state drops any fetch still running for the previous one.
 */
package app.showvideo

import account.Availability
import app.auth8.ObserveUserUseCase
import app.clientconfig.SonicRepository
import app.collection.PartnerAttributes
import app.luna.mapper.partnerMapper
import app.session.PartnerAttributesStore
import io.reactivex.Observable

/*******************
 PURPOSE              : Observer for login state and partner attributes
 *****************************/
class LoginStateObserver(
    private val observeUserLoginStateUseCase: ObserveUserUseCase,
    private val partnerAttributesPersistentDataSource: PartnerAttributesStore,
    private val sonicRepository: SonicRepository
) {
    /**
     * An empty stored list counts as missing, so it triggers a remote fetch instead of being
     * emitted. A non-empty list is emitted once, with no network call.
     */
    private fun loadPartnerAttributes(): Observable<List<PartnerAttributes>> =
            partnerAttributesPersistentDataSource.getPartnerAttributes().takeIf(List<PartnerAttributes>::isNotEmpty)?.let { Observable.just(it) } ?: fetchPartnerAttributes()
    private fun partnerAttributesFor(loginState: Availability): Observable<List<PartnerAttributes>> =
        when (loginState) {
            is Availability.UnavailableState -> Observable.just(emptyList())
            is Availability.AvailableState -> loadPartnerAttributes()
        }


    fun observeUserAttributes(): Observable<List<PartnerAttributes>> =
        observeUserLoginStateUseCase.observeUser().switchMap { loginState -> partnerAttributesFor(loginState) }

    /**
     * The repository result is converted to an Observable so it fits the Observable type that
     * switchMap expects in observeUserAttributes.
     */
    private fun fetchPartnerAttributes() =
        sonicRepository.getPartnerAttributes()
            .map { partnerAttributes ->
                val mappedPartnerAttributes = partnerMapper(partnerAttributes)
                // Saving inside map means the store holds the mapped list before subscribers
                // receive it, so the next available state takes the stored path.
                partnerAttributesPersistentDataSource.savePartnerAttributes(mappedPartnerAttributes)
                mappedPartnerAttributes
            }
            .toObservable()
}
