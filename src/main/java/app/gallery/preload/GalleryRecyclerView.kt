/*
 * Adds the gallery preloader to an Epoxy list, looking up to 5 items ahead. Preload errors are
 * ignored, and each request holder has a clear method that does nothing.
 */
package app.gallery.preload

import android.content.Context
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.preload.PreloadRequestHolder

fun EpoxyRecyclerView.setupGallery(context: Context) =
    addPreloader(5, IgnoreErrorHandler, GalleryPreloader(context), EmptyPreloadTarget)

private object IgnoreErrorHandler : (Context, RuntimeException) -> Unit {
    override fun invoke(context: Context, ex: RuntimeException) {}
}

/**
 * Each invocation returns a new holder whose clear has nothing to release.
 */
private object EmptyPreloadTarget : () -> PreloadRequestHolder {

    override fun invoke(): PreloadRequestHolder = EmptyPreloadTarget()

    private class EmptyPreloadTarget : PreloadRequestHolder {
        override fun clear() {}
    }
}
