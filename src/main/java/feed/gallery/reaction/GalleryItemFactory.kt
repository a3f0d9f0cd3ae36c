/*
 * Turns a gallery item's page action into a tap listener. A URL action hands the link to the
 * account callbacks, with the item id as firstname and the image field. Any other action records
 * two analytics events and navigates to the gallery screen for that id. The card store is read
 * only to report the item's carousel position.
 */
package feed.gallery.reaction

import app.account.AccountView
import app.feed.model3.PageAction
import app.gallery.CardStore
import app.navigation2.NavigationDirection
import app.profile.types.ProfileEditField
import analytics.events.AnalyticsTracker
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery.GalleryModels

class GalleryItemFactory(
    private val commonCallbacks: AccountView?,
    private val galleryViewState: CardStore,
    private val navigationCallbacks: NavigationCallbacks?,
    private val feedAnalytics: AnalyticsTracker,
) {
    fun createItemListener(
        id: String,
        viewAction: PageAction,
    ): GalleryModels.GalleryTapListener = object : GalleryModels.GalleryTapListener {
        override fun onTap(itemId: String) {
            if (viewAction is PageAction.URLAction) {
                commonCallbacks?.openUri(
                    uri = viewAction.link,
                    firstname = id,
                    field = ProfileEditField.IMAGE,
                )
            } else {
                feedAnalytics.trackContentImageTapped(itemId)

                feedAnalytics.trackGalleryImageViewed(
                    id,
                    formatCount(id),
                )

                navigationCallbacks?.navigate(
                    NavigationDirection.GalleryDirection(
                        mediaId = id,
                    ),
                )
            }
        }
    }

    /**
     * Yields the item's carousel position as text, or "0" when the store has no entry for the id
     * or its position is null; a position of 3 gives "3".
     */
    private fun formatCount(
        id: String,
    ): String = if (galleryViewState.get(id)?.positionInCarousel == null) {
        "0"
    } else {
        galleryViewState.get(id)?.positionInCarousel.toString()
    }
}
