/*
 * Resolves the view-model delegate once, at construction, and hands out its session view model.
 * helper must be declared before delegate, because delegate's initializer calls resolveDelegate,
 * which uses helper.
 */
package app.viewmodel.host

import androidx.fragment.app.FragmentActivity
import app.playerviewmodel.WhatCanIWatchViewModel
import com.cytario.tourmalet.watchfeature.luna.ui.SiteBuilderViewModelsDelegate

class ContentViewModelProvider(
    private val activity: FragmentActivity
) {

    private val helper = ViewModelDelegateResolver()

    private val delegate: SiteBuilderViewModelsDelegate = resolveDelegate(activity)

    fun resolveDelegate(activity: FragmentActivity): SiteBuilderViewModelsDelegate =
        helper.resolve(activity)

    fun getViewModel(): WhatCanIWatchViewModel {
        return delegate.session
    }
}
