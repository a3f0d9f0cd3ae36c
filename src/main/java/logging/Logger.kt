/*
 * Writes log entries through Timber, always under a tag made of a fixed prefix, a hyphen and a
 * caller tag that is empty by default. Most short-named methods go through next, which prefers a
 * tag set by tag() on the current thread over the argument tag. The one-argument error overloads,
 * logDebug, logDebugException, logInfo and the logWarning and logErrorException methods call
 * Timber directly and leave that pending tag in place. Only logDebug, logD through it, and logInfo
 * check the enabled flag.
 */
package logging

object Logger {

    val instance: Logger get() = this

    fun error(message: String?) {
        timber.log.Timber.tag(prefixTag("")).e(message)
    }

    fun error(exception: Throwable?) {
        timber.log.Timber.tag(prefixTag("")).e(exception)
    }

    /** Switches info and debug logging of this shared logger on or off (on at start). */
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun logDebug(message: String?) {
        if (!enabled) return
        timber.log.Timber.tag(prefixTag("")).d(message)
    }

    fun logD(message: String?) = logDebug(message)

    /**
     * Not gated by enabled, unlike logDebug.
     */
    fun logDebugException(exception: Throwable?) {
        timber.log.Timber.tag(prefixTag("")).d(exception)
    }

    fun logInfo(message: String?) {
        if (!enabled) return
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

    /** The same logger, for callers that reach it as a Timber-style tree. */
    val tree: Logger get() = this

    /** A tag set here is used by the next entry only, as with Timber.tag. */
    private val nextTag = ThreadLocal<String?>()

    fun tag(tag: String): Logger = apply { nextTag.set(tag) }

    private fun next(tag: String = ""): timber.log.Timber.Tree {
        // The thread's pending tag wins over the argument and is removed, so a later call falls
        // back to the default tag.
        val taken = nextTag.get() ?: tag
        nextTag.remove()
        return timber.log.Timber.tag(prefixTag(taken))
    }

    /**
     * The arguments are passed on to Timber, which formats the message with them.
     */
    fun d(message: String?, vararg args: Any?) = next().d(message, *args)

    fun e(exception: Throwable?) = next().e(exception)

    fun e(exception: Throwable?, message: String?) = next().e(exception, message)

    fun i(message: String?) = next().i(message)

    fun w(exception: Throwable?, message: String?) = next().w(exception, message)

    /**
     * Both log overloads write at info level, while logException, logError and exception write at
     * error level.
     */
    fun log(message: String?) = next().i(message)

    fun log(exception: Throwable?) = next().i(exception)

    fun logMessage(message: String?) = next().i(message)

    fun logException(exception: Throwable?) = next().e(exception)

    fun logError(exception: Throwable?) = next().e(exception)

    fun exception(exception: Throwable?) = next().e(exception)

    fun debug(message: String?) = next().d(message)

    fun debug(tag: String, exception: Throwable?) = next(tag).d(exception)

    fun info(message: String?) = next().i(message)

    fun error(throwable: Throwable?, message: String?) = next().e(throwable, message)

    fun error(tag: String, throwable: Throwable?) = next(tag).e(throwable)

    fun errorWithMessage(throwable: Throwable?, message: String?) = next().e(throwable, message)

    fun warn(cause: Throwable?, message: String? = null) = next().w(cause, message)

    fun warning(message: String?) = next().w(message)

    fun logTaggedMessage(tag: String, message: String?) = next(tag).i(message)

    fun logTaggedInfo(message: String?) = next().i(message)

    fun logTaggedWarning(message: String?) = next().w(message)

    /**
     * An empty tag still yields the prefix followed by a hyphen.
     */
    private fun prefixTag(tag: String): String = "DiscoCast-$tag"
}
