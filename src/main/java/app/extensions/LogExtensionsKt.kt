package app.extensions

import logging.Logger

/**
 * The tag is set first so the entry logged next carries it.
 */
fun Logger.logError(tag: String, throwable: Throwable) {
    tag(tag)
    e(throwable)
}

fun Logger.logTaggedMessage(tag: String, message: String) {
    tag(tag)
    logMessage(message)
}

fun Logger.logTaggedDetail(tag: String, message: String) {
    tag(tag)
    debug(message)
}

/**
 * Logs the throwable through the given Timber forest, tagged with the feature's name.
 */
fun logError(logger: timber.log.Timber.Forest, feature: String, throwable: Throwable) {
    logger.tag(feature).e(throwable)
}
