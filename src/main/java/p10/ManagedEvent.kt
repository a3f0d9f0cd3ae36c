package p10

/**
 * A one-time event carried by LiveData: the content is handed out once, so a re-delivered value
 * (after a configuration change, or to a second observer) does not act again.
 */
class ManagedEvent<out T>(private val content: T) {
    private var handled = false

    /** The content the first time, null ever after. */
    fun contentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
