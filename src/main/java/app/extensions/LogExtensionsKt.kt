package app.extensions

import app.logging.Logger

/**
 * The tag is set first so the entry logged next carries it.
 */
fun Logger.LogTree.logError(tag: String, throwable: Throwable) {
    tag(tag)
    e(throwable)
}

fun Logger.LogTree.logTaggedMessage(tag: String, message: String) {
    tag(tag)
    message(message)
}

fun Logger.LogTree.logTaggedDetail(tag: String, message: String) {
    tag(tag)
    detail(message)
}
