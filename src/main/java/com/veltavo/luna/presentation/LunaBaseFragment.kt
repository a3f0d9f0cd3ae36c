/*
 * Base for SDK fragments: it gives subclasses a view cache that is emptied when the view is
 * destroyed, lazily resolves LunaPreferences from Koin, and warns when the host activity is not a
 * BaseLunaActivity.
 */
package com.veltavo.luna.presentation

import account.LunaPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.di11.KoinModuleProvider
import timber.log.Timber

abstract class LunaBaseFragment : Fragment(), KoinModuleProvider {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private val analyticsService: Lazy<LunaPreferences> = lazy {
        getKoin().get<LunaPreferences>()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This only logs, so the fragment still runs in any other activity, just without what that
        // activity adds.
        if (activity !is BaseLunaActivity) {
            Timber.w("LunaBaseFragment not hosted in LunaActivity, this will omit some functionality " +
                    "contained in LunaSDK like localization or memory state management. " +
                    "For more info: https://docs.example/sdk/README.md")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
