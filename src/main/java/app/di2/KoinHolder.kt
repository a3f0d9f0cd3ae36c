package app.di2

import org.koin.core.KoinApplication

object KoinHolder {
    /** Set by KoinSetup.init when the app starts its Koin. */
    internal var koinApplication: KoinApplication? = null

    @JvmStatic
    fun getKoinApplication(): KoinApplication {
        // Throws IllegalStateException until koinApplication has been assigned.
        return checkNotNull(koinApplication) { "KoinApplication has not been started" }
    }
}
