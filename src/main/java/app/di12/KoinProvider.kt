package app.di12

internal interface KoinProvider : org.koin.core.component.KoinComponent {
    /**
     * Implementers supply only provideKoin; getKoin always forwards to it.
     */
    override fun getKoin(): org.koin.core.Koin = provideKoin()
    fun provideKoin(): org.koin.core.Koin
}
