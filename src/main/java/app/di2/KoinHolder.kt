package app.di2

import org.koin.core.KoinApplication

object KoinHolder {
    private var koinApplication: KoinApplication? = null

    @JvmStatic
    fun getKoinApplication(): KoinApplication {
        // Throws IllegalStateException until koinApplication has been assigned.
        return checkNotNull(koinApplication) { "KoinApplication has not been started" }
    }
}
