/*
 * Exposes the first partner attribute list from LoginStateObserver as a one-shot Single.
 */
package app.showvideo

import app.collection.PartnerAttributes
import app.session.PartnerAttributesStore
import io.reactivex.Single

/***********************
 PURPOSE              : Provider for retrieving partner attributes
 ************************/
class PartnerAttributesProvider(
    private val observePartnerAttributesUseCase: LoginStateObserver,
    private val partnerAttributesPersistentDataSource: PartnerAttributesStore
) {
    /**
     * firstOrError takes the first emission and ends the subscription. If the stream completes
     * without emitting, the Single fails with an error.
     */
    fun getPartnerAttributes(): Single<List<PartnerAttributes>> =
        observePartnerAttributesUseCase.observeUserAttributes().firstOrError()
}
