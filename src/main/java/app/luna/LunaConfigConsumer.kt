/*
 * Defines a single callback that receives a loaded StoreConfig for processing.
 */
package app.luna

import account.StoreConfig

interface LunaConfigConsumer {
    fun accept(config: StoreConfig)
}
