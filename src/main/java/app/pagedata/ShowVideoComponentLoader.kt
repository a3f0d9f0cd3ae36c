/*
 * Takes the show id from the first page-load hook parameter, fetches that show's active video, and
 * sets it on shows inside the components that contain that show. The same component list comes
 * back, changed in place. When the id is missing or empty, or the fetch fails, the components pass
 * through unchanged.
 */
package app.pagedata

import app.collection.CollectionItem
import app.collection.Video
import app.showvideo.ShowVideoFetcher
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest
import io.reactivex.Single
import timber.log.Timber

class ShowVideoComponentLoader(private val getActiveVideoForShowUseCase: ShowVideoFetcher) {

    private fun applyActiveVideo(showAltId: String?, components: List<LunaComponent>): Single<List<LunaComponent>> =
        if (!showAltId.isNullOrEmpty()) {
            getActiveVideoForShowUseCase.getShowVideo(showAltId)
                .map {
                    attachVideoToComponents(showAltId, Video.fromSVideo(it), components)
                }
                .onErrorReturn { components }
        } else {
            Timber.e("showId is null")
            Single.just(components)
        }

    private fun attachVideoToComponents(showId: String?, video: Video, components: List<LunaComponent>): List<LunaComponent> {
        val relevantComponents = components.filter {
            var isRelevant = false
            if (it.componentItems.isNotEmpty()) {
                for (item in it.componentItems) {
                    if (showId == item.show?.alternateId) {
                        isRelevant = true
                        break
                    }
                }
            }
            isRelevant
        }

        // assign one video per show
        val relevantCollectionItems =  ArrayList<CollectionItem>().apply {
            relevantComponents.forEach { component ->
                addAll(component.componentItems)
            }
        }

        // A component counts as relevant if any one of its items has the matching show. Every item
        // of that component then gets the video, including items belonging to other shows.
        relevantCollectionItems.forEach { it.show?.activeVideoForShow = video }
        return components
    }

    fun loadComponentsForRequest(
        pageLoadRequest: PageLoadRequest,
        components: List<LunaComponent>
    ): Single<List<LunaComponent>> {
        // A missing first parameter gives null, which takes the logged no-id path.
        val showAltId = pageLoadRequest.pageLoadedHookParams.firstOrNull() as String?

        return applyActiveVideo(showAltId, components)
    }

}
