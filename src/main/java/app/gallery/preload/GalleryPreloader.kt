/*
 * Preloads the first gallery image of a card group before it scrolls into view. From each
 * CardGroupModel it takes the first ImageGalleryModel among the group models, then that gallery's
 * first model. Only a UrlImageModel starts a load, made through a new image loader with a circle
 * crop and the Reset callback. View metadata carries no fields, so every view maps to an empty
 * GalleryViewHolder.
 */
package app.gallery.preload

import android.content.Context
import android.view.View
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.image4.ImageTransform
import app.ui.models.ViewIds
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.CardGroupModel
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery.ImageGalleryModel
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery.UrlImageModel
import image.loading.ImageLoaderFactory
import com.airbnb.epoxy.preload.EpoxyModelPreloader
import com.airbnb.epoxy.preload.PreloadRequestHolder
import com.airbnb.epoxy.preload.ViewData
import com.airbnb.epoxy.preload.ViewMetadata

/**
 * The preloader is keyed to CardGroupModel and to the ViewIds.gallery_image view id.
 */
class GalleryPreloader(private val context: Context) : EpoxyModelPreloader<CardGroupModel, ViewMetadata, PreloadRequestHolder>(
    CardGroupModel::class.java, listOf(ViewIds.gallery_image)
) {

    class GalleryViewHolder : ViewMetadata

    override fun startPreload(
        epoxyModel: CardGroupModel,
        preloadTarget: PreloadRequestHolder,
        viewData: ViewData<out ViewMetadata>,
    ) {
        // Nothing is loaded when the group has no gallery, when the gallery's models are null or
        // empty, or when the first model is not a UrlImageModel.
        val galleryModel = epoxyModel
            .groupModels
            .filterIsInstance<ImageGalleryModel>()
            .firstOrNull()

        val imageModel = galleryModel?.models?.firstOrNull()

        if (imageModel is UrlImageModel) {
            ImageLoaderFactory.create().load(
                context = context,
                imageModel = ImageSource.UrlImage(imageModel.url),
                transformations = listOf(ImageTransform.CircleCrop),
                target = ImageCallbacks.Reset
            )
        }
    }

    override fun buildViewMetadata(view: View): ViewMetadata = GalleryViewHolder()
}
