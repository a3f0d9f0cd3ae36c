package app.di2

import org.koin.core.KoinApplication as b_2

object KoinHolder {
    private var koinApplication: b_2? = null

    @JvmStatic
    fun getKoinApplication(): b_2 {
        // Throws IllegalStateException until koinApplication has been assigned.
        return checkNotNull(koinApplication) { "KoinApplication has not been started" }
    }
}
