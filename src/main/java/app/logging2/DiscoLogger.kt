package app.logging2

import app.logging.Logger

object DiscoLogger {

    fun logVerbose(message: String?) {
        Logger.forTag(resolveTag("")).verbose(message)
    }

    fun logException(throwable: Throwable?) {
        Logger.forTag(resolveTag("")).exception(throwable)
    }

    fun logDebug(tag: String, message: String?) {
        Logger.forTag(resolveTag(tag)).debug(message)
    }

    fun logError(tag: String, throwable: Throwable?) {
        Logger.forTag(resolveTag(tag)).error(throwable)
    }

    fun logWarning(tag: String, throwable: Throwable?, message: String?) {
        Logger.forTag(resolveTag(tag)).warning(throwable, message)
    }

    fun logInfo(tag: String, message: String?) {
        Logger.forTag(resolveTag(tag)).info(message)
    }

    fun logWarn(warning: String?) {
        Logger.forTag(resolveTag("")).warn(warning)
    }

    fun logTrace(tag: String, message: String?) {
        Logger.forTag(resolveTag(tag)).trace(message)
    }

    // While a Sink is installed, the simple name of the calling class is used instead of the given tag.
    private fun resolveTag(tag: String): String {
        var perform = false
        for (sink in Logger.sinks()) {
            if (sink is Logger.Sink) {
                perform = true
                break
            }
        }

        if (perform) {
            // Stack capture is paid only while a Sink is installed; the frame at index 3 supplies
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

        // Reached when no Sink is installed, or when the stack has fewer than three frames.
        return "DiscoPlayer-$tag"
    }
}
