package app.gallery.preload

import android.content.Context
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.preload.PreloadRequestHolder as d_2

fun EpoxyRecyclerView.setupGallery(context: Context) =
    addPreloader(5, IgnoreErrorHandler, GalleryPreloader(context), EmptyPreloadTarget)

/**
 * Errors handed to this handler are dropped without logging.
 */
private object IgnoreErrorHandler : (Context, RuntimeException) -> Unit {
    override fun invoke(context: Context, ex: RuntimeException) {}
}

/**
 * Each call returns a new target whose clear() does nothing.
 */
private object EmptyPreloadTarget : () -> d_2 {

    override fun invoke(): d_2 = EmptyPreloadTarget()

    private class EmptyPreloadTarget : d_2 {
        override fun clear() {}
    }
}
