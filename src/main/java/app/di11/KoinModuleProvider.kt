package app.di11

import org.koin.core.Koin
import app.koin.KoinComponent

interface KoinModuleProvider : KoinComponent {
    /**
     * Implementers resolve from KoinSetup's instance, so KoinSetup.init must run first.
     */
    override fun getKoin(): Koin = KoinSetup.koin
}
