/*
 * Routes Koin lookups to whatever container the implementer supplies, instead of the global Koin
 * context.
 */
package app.di7

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface KoinAware : KoinComponent {

    fun provideKoin(): Koin

    override fun getKoin(): Koin = provideKoin()
}
