/*
 * Turns a feed card into gallery items. execute observes the card under the auth id from
 * getCredentials, and each emitted card goes through requireMedia, then extractMedia, then
 * mapToGalleryItems, which keeps only supported media and wraps each one as Image or Video. A
 * missing card throws MessageException, and a card with no supported media throws
 * MessageStateException. Both are thrown inside the flow's map, so they reach the collector rather
 * than execute.
 */
package app.feed.usecase

import app.card.Card as Card2
import app.error2.MessageException
import app.error2.MessageStateException
import app.feed.data.FeedCardRepository
import app.media.asset.ImageAsset
import app.media.mime.MediaMimeTypes
import app.media.resource.Image
import app.media.resource.ResourceHolder
import app.media.resource.ResourceImpl
import app.media.resource.Video
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import perf.PerfTracer

class GetGalleryUseCase(
    private val feedRepository: FeedCardRepository,
    private val authCredentials: GetFirebaseAuthCredentialsUseCase,
) {

    suspend fun execute(cardId: String): Flow<List<ResourceHolder>> {
        val trace = PerfTracer.startTrace("UC_Gallery")

        return feedRepository
            .observeCard(cardId, authCredentials.getCredentials().firebaseAuthID)
            .map(this::requireMedia)
            .also { trace.stop() }
    }

    private fun mapToGalleryItems(domainMedia: List<ImageAsset>?): List<ResourceHolder>? =
        domainMedia
            ?.filter { MediaMimeTypes.isSupported(it.mimeType) }
            ?.map { asset ->
                val resource = ResourceImpl(asset.url, asset.mimeType)
                // Any supported type that is not an image becomes a Video.
                if (MediaMimeTypes.isImage(asset.mimeType))
                    Image(resource = resource)
                else
                    Video(resource = resource)
            }

    private fun extractMedia(card: Card2): List<ResourceHolder> {
        val galleryItems = mapToGalleryItems(card.content.media)

        return if (galleryItems.isNullOrEmpty()) {
            throw MessageStateException("No media available")
        } else {
            galleryItems
        }
    }

    private fun requireMedia(card: Card2?): List<ResourceHolder> =
        if (card != null) {
            extractMedia(card)
        } else {
            throw MessageException("No media available")
        }
}
