/*
 * Implementers resolve dependencies through KoinSetup's Koin, so KoinSetup.init must run first.
 */
package app.di11

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface KoinModuleProvider : KoinComponent {
    override fun getKoin(): Koin = KoinSetup.koin
}
