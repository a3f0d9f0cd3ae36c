package com.veltavo.player.cast

import android.content.Context
import androidx.annotation.Keep
import di.KoinHolder
import cast.support.CastInitProvider

@Keep
class CastStubInitializer : CastInitProvider() {
    /**
     * Only makes sure Koin has started, then reports success by returning true.
     */
    override fun load(context: Context): Boolean {
        KoinHolder.ensureKoinStarted(context)
        return true
    }
}
