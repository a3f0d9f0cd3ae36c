package cast.logging

import timber.log.Timber

/** Debug logging of the cast feature, under one tag. */
object CLogger {
    private const val TAG = "Cast"

    fun d(message: String) {
        Timber.tag(TAG).d(message)
    }

    fun i(message: String) {
        Timber.tag(TAG).i(message)
    }
}
