package app.cache.api

import app.auth.state.FormField

/**
 * onEvent is the only callback here that carries data, a FormField.
 */
interface Listener {
    fun onOpen()

    fun onClose()

    fun onEvent(field: FormField)

    fun onDispose()
}
