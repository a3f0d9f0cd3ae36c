package logging

object Logger {

    fun logDebug(message: String?) {
        ut0.a_2.a.w(prefixTag("")).a(message)
    }

    fun logDebugException(exception: Throwable?) {
        ut0.a_2.a.w(prefixTag("")).b(exception)
    }

    fun logInfo(message: String?) {
        ut0.a_2.a.w(prefixTag("")).q(message)
    }

    fun logWarningWithTag(tag: String, exception: Throwable?, message: String?) {
        ut0.a_2.a.w(prefixTag(tag)).t(exception, message)
    }

    fun logWarningException(tag: String, exception: Throwable?, message: String?) {
        ut0.a_2.a.w(prefixTag(tag)).f(exception, message)
    }

    fun logErrorException(tag: String, exception: Throwable?) {
        ut0.a_2.a.w(prefixTag(tag)).e(exception)
    }

    /**
     * Every tag gets this fixed prefix, and the untagged methods pass an empty tag.
     */
    private fun prefixTag(tag: String): String = "DiscoCast-$tag"
}
