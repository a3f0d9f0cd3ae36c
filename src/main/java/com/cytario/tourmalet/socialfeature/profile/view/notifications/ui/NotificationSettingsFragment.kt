/*
 * Shows the notification settings screen as a toolbar above a list whose switches write changes
 * back to a view model. Injection happens in onCreate, the binding is inflated in onCreateView,
 * and onViewCreated wires the toolbar, builds the list controller and starts feeding it items. A
 * toggled switch reaches updateSetting through onSwitchClick, while item lists flow from the view
 * model into the controller.
 */
package com.cytario.tourmalet.socialfeature.profile.view.notifications.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.notifications4.NotificationTopicsSettingType as NotificationSettingType
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import com.cytario.tourmalet.socialfeature.profile.view.notifications.ui.epoxy.NotificationsSettingsController
import app.ui.binding.AppBarListBinding as ToolbarListBinding
import app.binding.image.hideKeyboardFromFragment
import kotlinx.coroutines.flow.onEach
import app.notificationsettings.NotificationSettingsViewModel
import profile.ProfileComponentProvider
import javax.inject.Inject

class NotificationSettingsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is read only on first use; that use must come after the injection in
     * onCreate, or the lateinit factory throws.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(NotificationSettingsViewModel::class.java)
    }

    /**
     * Assigned in onCreateView and read in onViewCreated, so it is valid only once the view has
     * been inflated.
     */
    private lateinit var binding: ToolbarListBinding

    private fun onSwitchClick(type: NotificationSettingType, isChecked: Boolean) {
        viewModel.updateSetting(type, isChecked)
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener {
            hideKeyboardFromFragment()
            findNavController().navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProfileComponentProvider
            .getProfileComponent(requireActivity().application)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToolbarListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar)

        val controller = NotificationsSettingsController(requireContext()) { type, isChecked ->
            onSwitchClick(type, isChecked)
        }
        binding.recyclerView.adapter = controller.adapter

        // The onEach stage does the work here: every emitted item list replaces the controller's
        // data, while the block passed to ObserverImpl below is empty.
        val flow = viewModel.getSettingsItems().onEach { items -> controller.setData(items) }
        ObserverImpl(viewLifecycleOwner, flow) { }
    }

}
