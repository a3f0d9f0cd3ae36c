/*
 * Extensions that add a separator and a horizontal carousel of media previews to an Epoxy model
 * list.
 */
package app.ui.extensions

import app.epoxy2.MediaPreviewBindingModel as MediaPreviewBindingModel_
import app.epoxy2.SeparatorViewBindingModel as SeparatorViewBindingModel_
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.ModelCollector
import media.MediaItem2 as MediaItem

fun ModelCollector.addSeparator() {
    add(SeparatorViewBindingModel_().id("separator"))
}

fun ModelCollector.addCarousel(medias: List<MediaItem>) {
    add(
        CarouselModel_()
            .id("carousel_media")
            .numViewsToShowOnScreen(3.2F)
            .models(medias.map { media ->
                MediaPreviewBindingModel_()
                    .setIdFluent(media.id)
                    .setMediaData(media)
            })
    )
}
