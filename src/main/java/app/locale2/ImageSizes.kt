package app.locale2

import com.bumptech.glide.request.target.Target

/**
 * Default request size for image loads: the image's own size unless the caller gives one.
 */
object ImageSizes {
    const val DEFAULT_WIDTH = Target.SIZE_ORIGINAL
    const val DEFAULT_HEIGHT = Target.SIZE_ORIGINAL
}
