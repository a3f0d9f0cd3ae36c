package com.veltavo.luna.presentation

import account.LunaPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.di11.KoinModuleProvider

abstract class LunaBaseFragment : Fragment(), KoinModuleProvider {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Resolved on the first read of value, not when the fragment is constructed.
     */
    private val analyticsService: Lazy<LunaPreferences> = lazy {
        vs0.a_2.a(this).b().d(LunaPreferences::class, null, null) as LunaPreferences
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A different host does not stop the fragment. The check only passes on a message and
        // continues.
        if (activity !is BaseLunaActivity) {
            ut0.a_2.a.r("LunaBaseFragment not hosted in LunaActivity, this will omit some functionality " +
                    "contained in LunaSDK like localization or memory state management. " +
                    "For more info: https://docs.example/sdk/README.md")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * This is open so subclasses can clear their own caches. It runs from onDestroyView, after
     * super.
     */
    open fun clearViewCache() {
        viewCache.clear()
    }
}
