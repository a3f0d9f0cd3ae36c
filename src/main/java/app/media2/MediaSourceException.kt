package app.media2

import java.io.IOException

/**
 * Wraps I/O errors from DRM license requests; [DrmLoadErrorPolicy] treats it as retryable.
 */
class MediaSourceException(message: String?, cause: Throwable?) : IOException(message, cause)
