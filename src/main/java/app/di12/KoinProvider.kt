package app.di12

internal interface KoinProvider : pn0.a_2 {
    /**
     * Implementers supply only provideKoin; getKoin always forwards to it.
     */
    override fun getKoin(): on0.a_2 = provideKoin()
    fun provideKoin(): on0.a_2
}
