/*
 * Builds an ImageLoader whose adapter map holds a single ImageFormatterAdapter wrapping the given
 * formatter.
 */
package app.di5

import app.imageloader.ImageLoader
import app.imageadapter.ImageFormatterAdapter
import app.imageformat.ImageFormatter

class ImageLoaderModule {

    fun provideImageLoader(imageFormatter: ImageFormatter): ImageLoader {
        // Adapters are keyed by the qualified name of their class
        val imageAdapterKey = ImageFormatterAdapter::class.qualifiedName!!
        // The adapter shares the formatter passed in instead of building its own.
        val imageAdapterInstance = ImageFormatterAdapter(imageFormatter)

        val imageLoader = ImageLoader(mapOf(imageAdapterKey to imageAdapterInstance))
        return imageLoader
    }

}
