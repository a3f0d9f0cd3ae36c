package app.luna

import account.StoreConfig

/**
 * Keeps the last StoreConfig taken from the SDK's config updates, replacing the one before.
 */
class LunaConfigHolder : LunaConfigConsumer {

    var config: StoreConfig? = null
        private set

    override fun accept(config: StoreConfig) {
        this.config = config
    }
}
