package app.logging2

import timber.log.Timber as Logger

object DiscoLogger {

    val instance: DiscoLogger get() = this

    fun logVerbose(message: String?) {
        Logger.tag(resolveTag("")).v(message)
    }

    fun logException(throwable: Throwable?) {
        Logger.tag(resolveTag("")).e(throwable)
    }

    fun logDebug(tag: String, message: String?) {
        Logger.tag(resolveTag(tag)).d(message)
    }

    fun logError(tag: String, throwable: Throwable?) {
        Logger.tag(resolveTag(tag)).e(throwable)
    }

    fun logWarning(tag: String, throwable: Throwable?, message: String?) {
        Logger.tag(resolveTag(tag)).w(throwable, message)
    }

    fun logInfo(tag: String, message: String?) {
        Logger.tag(resolveTag(tag)).i(message)
    }

    fun logWarn(warning: String?) {
        Logger.tag(resolveTag("")).w(warning)
    }

    fun logTrace(tag: String, message: String?) {
        Logger.tag(resolveTag(tag)).v(message)
    }

    // While a DebugTree is planted, the simple name of the calling class is used instead of the given tag.
    private fun resolveTag(tag: String): String {
        var perform = false
        for (sink in Logger.forest()) {
            if (sink is Logger.DebugTree) {
                perform = true
                break
            }
        }

        if (perform) {
            // Stack capture is paid only while a DebugTree is planted; the frame at index 3 supplies
            // the class name.
            val stackTrace = Throwable().stackTrace
            if (stackTrace.size >= 3) {
                var className = stackTrace[3].className
                val classNameIndex = className.lastIndexOf('.')
                // lastIndexOf gives -1 for a name with no dot, so the whole name is kept;
                // "a.b.Player" becomes "DiscoPlayer-Player".
                className = className.substring(classNameIndex + 1)
                return "DiscoPlayer-$className"
            }
        }

        // Reached when no DebugTree is planted, or when the stack has fewer than three frames.
        return "DiscoPlayer-$tag"
    }
}
