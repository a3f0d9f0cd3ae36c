package app.cache.api

/**
 * onEvent is the only callback here that carries data, a CacheEvent.
 */
interface Listener {
    fun onOpen()

    fun onClose()

    fun onEvent(event: CacheEvent)

    fun onDispose()
}
