package com.cytario.tourmalet.notificationssettingsfeature.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.notifications4.NotificationTopicsSettingType as NotificationSettingType
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as AppConfigModule
import com.cytario.teide.infrastructure.extensions.observeIn
import com.cytario.tourmalet.baseui.ui.views.BaseFragment
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.notificationssettingsfeature.databinding.NotificationSettingsBinding
import com.cytario.tourmalet.notificationssettingsfeature.di.NotificationSettingsComponentBuilder
import kotlinx.coroutines.flow.onEach

/**
 * A fragment that hosts the Notification screen and drives User interaction
 */
class NotificationSettingsFragment : BaseFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var binding: NotificationSettingsBinding

    /**
     * Lazy, so the factory is read only after onCreateView has injected it.
     */
    private val viewModel: NotificationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[NotificationViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Injection must happen before viewModel is first read in onViewCreated; doing it at the
        // start of onCreateView keeps that order.
        val component = NotificationSettingsComponentBuilder.create()
            .coreAppModule(CoreAppModule.provide(requireActivity().application))
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .appConfigModule(AppConfigModule.getConfigurationComponent(requireContext().applicationContext))
            .build()
        component.inject(this)

        binding = NotificationSettingsBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar)
        // Passing a function reference lets the controller report toggles without holding the
        // ViewModel.
        val controller = NotificationsController(requireContext(), ::onSwitchClick)

        binding.recyclerView.adapter = controller.adapter
        // Each emission of items rebuilds the controller's rows through setData.
        viewModel.items.onEach { settings ->
            controller.setData(settings)
        }.observeIn(viewLifecycleOwner)
    }

    /**
     * Handles a switch being clicked, this is just handled by updating the
     * ViewModel and letting the ViewModel do its thing.
     *
     * @param type The notification setting whose switch was clicked
     * @param enabled True/False depending on whether or not the switch was enabled or not
     */
    private fun onSwitchClick(type: NotificationSettingType, enabled: Boolean) {
        // Only forwards the change; the list is redrawn from items, not from here.
        viewModel.updateSetting(type, enabled)
    }
}
