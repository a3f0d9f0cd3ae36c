/*
 * Lazily builds one ImageFormatterImpl sized to the screen width in pixels and reuses it on later
 * calls.
 */
package app.di5

import android.content.Context
import app.imageformat.ImageFormatter
import app.imageformat.ImageFormatterImpl

class ImageFormatterModule {

    /**
     * Once set, the width is never read again, so the context passed on later calls is ignored.
     */
    private var imageFormatter : ImageFormatter? = null

    fun provideImageFormatter(context: Context): ImageFormatter {
        if (imageFormatter == null) {
            val widthPixels = context.resources.displayMetrics.widthPixels

            val imageFormatterImpl: ImageFormatterImpl = ImageFormatterImpl(widthPixels)
            imageFormatter = imageFormatterImpl
        }
        return imageFormatter!!
    }

}
