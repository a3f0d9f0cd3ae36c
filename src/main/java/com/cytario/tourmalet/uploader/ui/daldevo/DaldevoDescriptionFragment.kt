/*
 * Runs the description step of an upload flow: it sets up the step header, asks the view model to
 * emit description info, binds an Epoxy controller to the recycler view, and then observes the
 * view model's streams. Each description state goes to the controller together with this
 * fragment's mentions watcher. The enabled state controls whether the header action is visible,
 * the uploading flow controls whether the step indicator is visible, and a loaded post switches
 * the action label to Save. All observers are bound to viewLifecycleOwner, so they stop when the
 * view is destroyed.
 */
package com.cytario.tourmalet.uploader.ui.daldevo

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.mentions.UploadFragment
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import com.cytario.tourmalet.uploader.R
import app.ui.databinding.UploaderHeaderBinding as FragmentDaldevoDescriptionBinding
import com.cytario.tourmalet.uploader.ui.daldevo.epoxy.DaldeVoDescriptionController
import com.cytario.tourmalet.uploader.ui.widget.header.HeaderSteps
import app.post.state.DaldeVoDescriptionViewState
import app.binding.image.hideKeyboardFromFragment
import com.cytario.tourmalet.baseui.extensions.navigateBack as navigateBackwards
import app.country.observe
import viewbinding.viewBinding

class DaldevoDescriptionFragment :
    UploadFragment(R.layout.fragment_daldevo_description) {

    private val binding by viewBinding(FragmentDaldevoDescriptionBinding::bind)
    /**
     * Lazy, so the controller is created on first use in bindController; its callback hides the
     * keyboard before navigating up.
     */
    private val controller: DaldeVoDescriptionController by lazy {
        DaldeVoDescriptionController {
            hideKeyboardFromFragment()
            findNavController().navigateUp()
        }
    }

    /**
     * The enabled flag shows or hides the action; it does not disable it.
     */
    private fun setNextButtonStatus(enabled: Boolean) {
        binding.headerIndicator.setActionVisible(enabled)
    }

    private fun setupHeader() {
        binding.headerIndicator.apply {
            setHeaderVisible(true)
            setSteps(HeaderSteps.StepCount.EXTENDED_NUM_PAGES, HeaderSteps.PageState.DALDEVO_DESCRIPTION)
            setBackButtonAction {
                navigateBackwards()
            }
            setAction {
                viewModel.actionButtonClicked()
            }
            // The action starts out visible, and each emission of getIsEnabledState overrides
            // this.
            setActionVisible(true)
        }
    }

    private fun setControllerData(state: DaldeVoDescriptionViewState) {
        // Each emission gets this fragment's mentions watcher on a copy, so the description field
        // shows mention suggestions.
        controller.setData(state.copy(mentionsWatcher = createDescriptionHandler()))
    }

    private fun handleEditMode(editMode: Boolean) {
        // Only true changes the label; false leaves the existing action text in place.
        if (editMode) {
            binding.headerIndicator.setActionText(getString(R.string.buttonTitleSave))
        }
    }

    private fun handleLoading(loading: Boolean) {
        // The step indicator shows while loading is true and hides when it is false.
        binding.headerIndicator.setStepsVisible(loading)
    }

    private fun bindController() {
        binding.recyclerView.setController(controller)
    }

    private fun observeViewModel() {
        observe(viewModel.getDescriptionInfoState()) {
            setControllerData(it)
        }

        // Each upload state is passed to handleEnqueueUpload for as long as the view lifecycle is
        // active.
        ObserverImpl(viewLifecycleOwner, viewModel.getUploadState, ::handleEnqueueUpload)

        ObserverImpl(viewLifecycleOwner, viewModel.isUploadingFlow, ::handleLoading)

        // The post-loaded flag is used as the edit-mode signal.
        viewModel.getPostLoaded().observe(viewLifecycleOwner) {
            handleEditMode(it)
        }

        observe(viewModel.getIsEnabledState()) { enabled ->
            setNextButtonStatus(enabled)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        // This runs after the header is set up and before the controller is bound and the
        // observers are attached.
        viewModel.emitDescriptionInfo()
        bindController()
        observeViewModel()
    }
}
