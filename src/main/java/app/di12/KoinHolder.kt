package app.di12

import android.content.Context

internal object KoinHolder {
    private var koinApp: on0.a_2? = null

    /**
     * Synchronized so concurrent first callers build only one instance.
     */
    @Synchronized
    fun getOrInitKoin(context: Context): on0.a_2 {
        if (koinApp == null) {
            koinApp = ao0.b_2.a {
                // The application context is passed so a shorter-lived context is never retained.
                mn0.a_2.a(
                    this,
                    context.applicationContext
                )
                e(listOf(getMainThreadDefinition(), getNetworkDefinition(), getPlayerDefinition()))
            }.c()
        }
        return getKoinInstance()
    }

    fun isKoinNotStarted(): Boolean = koinApp == null
    /**
     * Throws NullPointerException before the first init or after stopKoin.
     */
    fun getKoinInstance() = koinApp!!

    @Throws(rn0.g_2::class)
    fun stopKoin() {
        // Close the player session scope before unloading the modules
        koinApp?.g("playerSession")?.e()
        // Unloads the same three definitions that init loaded.
        koinApp?.k(listOf(getMainThreadDefinition(), getNetworkDefinition(), getPlayerDefinition()))
        // Cleared so the next getOrInitKoin builds a fresh instance.
        koinApp = null
    }
}
