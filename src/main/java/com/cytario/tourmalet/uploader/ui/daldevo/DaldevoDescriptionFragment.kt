package com.cytario.tourmalet.uploader.ui.daldevo

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.mentions.UploadFragment
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import com.cytario.tourmalet.uploader.R
import com.cytario.tourmalet.uploader.databinding.FragmentDaldevoDescriptionBinding
import com.cytario.tourmalet.uploader.ui.daldevo.epoxy.DaldeVoDescriptionController
import com.cytario.tourmalet.uploader.ui.widget.header.HeaderSteps
import app.post.state.DaldeVoDescriptionViewState
import fragments.hideKeyboardFromFragment
import fragments.navigateBackwards
import observers.observe
import viewbinding.viewBinding

class DaldevoDescriptionFragment :
    UploadFragment(R.layout.fragment_daldevo_description) {

    private val binding by viewBinding(FragmentDaldevoDescriptionBinding::bind)
    private val controller: DaldeVoDescriptionController by lazy {
        // The keyboard is hidden before navigating up so it does not stay open over the previous
        // screen.
        DaldeVoDescriptionController {
            hideKeyboardFromFragment()
            findNavController().navigateUp()
        }
    }

    private fun setNextButtonStatus(enabled: Boolean) {
        binding.headerIndicator.actionVisible = enabled
    }

    private fun setupHeader() {
        binding.headerIndicator.apply {
            headerVisible = true
            setSteps(HeaderSteps.StepCount.EXTENDED_NUM_PAGES, HeaderSteps.PageState.DALDEVO_DESCRIPTION)
            setBackButtonAction {
                navigateBackwards()
            }
            action = {
                viewModel.onSaveClicked()
            }
            // This starts visible, and the nextEnabled observer then sets it on each emission.
            actionVisible = true
        }
    }

    private fun setControllerData(state: DaldeVoDescriptionViewState) {
        // The fragment's own media replaces whatever media the view state carries, so the list
        // always renders the fragment's media.
        controller.setData(state.copy(media = media))
    }

    private fun handleEditMode(editMode: Boolean) {
        if (editMode) {
            // Only edit mode relabels the action; when false, the header keeps its existing text.
            binding.headerIndicator.actionText = getString(R.string.buttonTitleSave)
        }
    }

    private fun handleLoading(loading: Boolean) {
        binding.headerIndicator.stepsVisible = loading
    }

    private fun bindController() {
        binding.recyclerView.setController(controller)
    }

    private fun observeViewModel() {
        observe(viewModel.state) {
            setControllerData(it)
        }

        ObserverImpl(viewLifecycleOwner, viewModel.enqueuedFlow(), ::handleEnqueuedUpload)

        ObserverImpl(viewLifecycleOwner, viewModel.loadingFlow(), ::handleLoading)

        viewModel.editMode.observe(viewLifecycleOwner) {
            handleEditMode(it)
        }

        observe(viewModel.nextEnabled) { enabled ->
            setNextButtonStatus(enabled)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header is set up before the observers attach, so an early nextEnabled value is not
        // overwritten by actionVisible = true.
        setupHeader()
        viewModel.load()
        bindController()
        observeViewModel()
    }
}
