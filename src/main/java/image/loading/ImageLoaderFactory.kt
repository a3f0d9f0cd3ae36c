/*
 * Hands out an ImageLoader without naming ImageLoaderImpl; each create call builds a new instance.
 */
package image.loading

class ImageLoaderFactory {
    companion object {
        fun create(): ImageLoader = ImageLoaderImpl()
    }
}
