package app.di12

internal interface KoinProvider : org.koin.core.component.KoinComponent {
    val koinInstance: org.koin.core.Koin

    /**
     * getKoin always forwards to provideKoin, which returns koinInstance unless an implementer
     * overrides it.
     */
    override fun getKoin(): org.koin.core.Koin = provideKoin()
    fun provideKoin(): org.koin.core.Koin = koinInstance
}
