/*
 * Initializes cast support when the provider loads. Koin is then started with appModule only if
 * CastInitializerImpl reports cast as enabled afterwards. load always returns true, and the
 * companion's initialize can also be called directly with any Context.
 */
package com.veltavo.player.cast

import android.content.Context
import androidx.annotation.Keep
import di.appModule
import di.KoinHolder
import cast.support.CastInitProvider
import cast.support.CastInitializerImpl

@Keep
class CastInitializer : CastInitProvider() {
    companion object CastSenderControllerInit {
        fun initialize(context: Context) {
            CastInitializerImpl.initialize(context)
            if (CastInitializerImpl.isCastEnabled.not()) return
            KoinHolder.initKoin(context, appModule)
        }
    }
    override fun load(context: Context): Boolean {
        initialize(context)
        return true
    }
}
