/*
 * Shows the description step of the upload flow as an Epoxy list, driven by the view model's
 * description state, beneath a header with steps, back and action controls. onCreate runs before
 * any view exists: it loads the post named by the optional mediaId argument and sets text-only
 * mode from isChoiceWritePost. onViewCreated then wires the header, subscribes to the view model's
 * streams and attaches the controller. Only after that does it ask the view model to emit the
 * description state.
 */
package com.cytario.tourmalet.uploader.ui.description

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import viewbinding.viewBinding
import app.country.observe
import app.epoxy2.LayoutIds
import app.epoxy2.StringIds
import app.mentions.UploadFragment
import app.navigation.DescriptionArgs
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import com.cytario.tourmalet.uploader.databinding.FragmentUploaderDescriptionBinding
import com.cytario.tourmalet.uploader.ui.description.epoxy.UploadDescriptionController
import com.cytario.tourmalet.uploader.ui.widget.header.HeaderSteps
import app.post.state.UploadDescriptionViewState as UploadDescriptionState

class UploaderDescriptionFragment : UploadFragment(LayoutIds.uploaderDescription) {

    private val binding by viewBinding(this, FragmentUploaderDescriptionBinding::bind)
    private val args: DescriptionArgs by navArgs()
    /**
     * Created once per fragment instance, so it survives view recreation and is attached to each
     * new RecyclerView in setupController.
     */
    private val controller by lazy { UploadDescriptionController() }

    /**
     * Evaluated on each access: the write-post string when opened through the write-post choice,
     * otherwise the details title.
     */
    private val titleText: String
        get() = if (args.isChoiceWritePost) {
            getString(StringIds.choiceWritePost)
        } else {
            getString(StringIds.detailsTitle)
        }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        applyInitialArgument()
        viewModel.setTextOnly(args.isChoiceWritePost)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setUpHeader()
        observeViewModel()
        setupController()
        // This runs last, so by the time the state is emitted the observers are registered and the
        // controller is attached.
        viewModel.emitDescriptionState()
    }

    private fun setUpHeader() {
        binding.headerIndicator.run {
            setStepsVisible(true)
            setSteps(HeaderSteps.StepCount.DEFAULT_NUM_PAGES, HeaderSteps.PageState.DESCRIPTION)
            setHeaderStepVisible(viewModel.isPhotoUpload())
            // The NavController is looked up once here and captured by the back action, not looked
            // up on each click.
            val navController = findNavController()
            setBackButtonAction { navController.popBackStack() }
            setTitle(titleText)
            setAction { viewModel.actionButtonClicked() }
        }
    }

    private fun observeViewModel() {
        // Every emitted state is copied with a new mentions watcher from createDescriptionHandler
        // before reaching the controller.
        observe(viewModel.getDescriptionState()) { state ->
            setControllerData(copyState(state))
        }

        observe(viewModel.getIsEnabledState(), ::setNextButtonStatus)

        // All these subscriptions are bound to viewLifecycleOwner, so they end with the view and
        // are registered again on the next onViewCreated.
        ObserverImpl(viewLifecycleOwner, viewModel.getUploadState, ::handleEnqueueUpload)

        viewModel.getPostLoaded().observe(viewLifecycleOwner, ::handleEditMode)

        ObserverImpl(viewLifecycleOwner, viewModel.isUploadingFlow, ::handleLoading)
    }

    private fun copyState(state: UploadDescriptionState): UploadDescriptionState {
        return state.copy(mentionsWatcher = createDescriptionHandler())
    }

    private fun setupController() {
        binding.recyclerView.setController(controller)
    }

    private fun applyInitialArgument() {
        args.mediaId?.let(viewModel::loadPost)
    }

    private fun handleEditMode(isEditMode: Boolean) {
        // In edit mode the header action saves the changes.
        if (isEditMode) {
            binding.headerIndicator.setActionText(getString(StringIds.buttonTitleSave))
        }
    }

    private fun setControllerData(state: UploadDescriptionState) {
        controller.setData(state)
    }

    private fun setNextButtonStatus(state: Boolean) {
        // The enabled flag maps directly to header visibility: true shows it, false hides it.
        binding.headerIndicator.setHeaderVisible(state)
    }

    private fun handleLoading(isLoading: Boolean) {
        // The action is visible only while the uploading flow reports true.
        binding.headerIndicator.setActionVisible(isLoading)
    }
}
