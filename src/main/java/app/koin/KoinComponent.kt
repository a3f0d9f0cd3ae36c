package app.koin

import app.context.KoinContextHolder

/**
 * Kind of an interface for interacting with Koin through receiver
 * @see KoinContext
 */
interface KoinComponent {

    /**
     * return default Koin instance
     */
    val koin: KoinContext
        get() = KoinContextHolder.get().koin
}
