/*
 * Fragment hosting the Compose delete-account screen. onCreate builds the account feature's Dagger
 * graph and injects the view model factory, and onCreateView hands two callbacks to the screen:
 * one asks AccountViewModel to open the deletion url, the other navigates up. The view model is
 * created lazily from the injected factory, so it must not be touched before injection.
 */
package com.cytario.tourmalet.accountfeature.deleteaccount.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.auth.injection.AuthComponentResolver
import app.browser.ActivityWebLauncher
import app.config2.ConfigurationHolder
import app.di.auth.AuthComponentFactory
import app.settings.AccountViewModel
import app.theme.DrivetrainTheme
import app.ui.deleteaccount.DeleteAccountScreen
import app.ui.navigation.NavigationFactory
import com.cytario.tourmalet.baseui.extensions.navigateBack
import injection.DaggerAccountFeatureComponent
import javax.inject.Inject

/**
 * The legal section's erase-data page: tells what deleting the account means; its button opens the
 * account deletion page on the web.
 */
class DeleteAccountFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is first read on a click, after onCreate has injected it; reading it
     * earlier would throw lateinit's UninitializedPropertyAccessException.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[AccountViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onCreateView, because the screen's callbacks reach
        // viewModelFactory. The graph is built from the application's auth and configuration
        // components plus navigation tied to this fragment's nav controller.
        DaggerAccountFeatureComponent.builder().authComponent(
            AuthComponentResolver.provideAuthComponent(requireActivity().application)
        ).navigation(
            NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity()))
        ).authentication(
            AuthComponentFactory.createAuthComponent(requireActivity().application)
        ).configuration(
            ConfigurationHolder.getConfigurationComponent(requireContext().applicationContext)
        ).build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                DrivetrainTheme {
                    DeleteAccountScreen(
                        deleteAccountClick = { viewModel.openDeleteAccountUrl() },
                        onBackClick = { navigateBack() }
                    )
                }
            }
        }
}
