package logging

import timber.log.Timber

/**
 * Logs the message at info level under the given tag.
 */
fun Timber.Forest.logTaggedMessage(tag: String, message: String) = tag(tag).i(message)

/**
 * Logs the throwable at error level under the given tag.
 */
fun Timber.Forest.logError(tag: String, throwable: Throwable) = tag(tag).e(throwable)
