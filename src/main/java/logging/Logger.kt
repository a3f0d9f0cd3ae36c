package logging

object Logger {

    val instance: Logger get() = this

    fun error(message: String?) {
        timber.log.Timber.tag(prefixTag("")).e(message)
    }

    fun error(exception: Throwable?) {
        timber.log.Timber.tag(prefixTag("")).e(exception)
    }

    fun logDebug(message: String?) {
        timber.log.Timber.tag(prefixTag("")).d(message)
    }

    fun logDebugException(exception: Throwable?) {
        timber.log.Timber.tag(prefixTag("")).d(exception)
    }

    fun logInfo(message: String?) {
        timber.log.Timber.tag(prefixTag("")).i(message)
    }

    fun logWarningWithTag(tag: String, exception: Throwable?, message: String?) {
        timber.log.Timber.tag(prefixTag(tag)).w(exception, message)
    }

    fun logWarningException(tag: String, exception: Throwable?, message: String?) {
        timber.log.Timber.tag(prefixTag(tag)).w(exception, message)
    }

    fun logErrorException(tag: String, exception: Throwable?) {
        timber.log.Timber.tag(prefixTag(tag)).e(exception)
    }

    /**
     * Every tag gets this fixed prefix, and the untagged methods pass an empty tag.
     */
    private fun prefixTag(tag: String): String = "DiscoCast-$tag"
}
