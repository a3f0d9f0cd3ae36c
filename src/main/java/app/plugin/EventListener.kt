/*
 * Callback contract that receives a SeekRequest through onEvent.
 */
package app.plugin

import player.model.SeekRequest

interface EventListener {
    fun onEvent(request: SeekRequest)
}
