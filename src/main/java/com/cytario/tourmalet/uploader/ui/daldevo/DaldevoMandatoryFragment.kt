/*
 * Drives the mandatory-fields step of a multi-step upload flow. When the fragment is created, it
 * asks the inherited viewModel to load the post named in its navigation arguments. Once the view
 * exists, it sets up the header and subscribes to two viewModel streams. Field state is fed into
 * the controller, and the enabled flag is fed into the header. The controller is attached before
 * emitDaldeVoState is called, so the emitted state already has an observer and a target.
 */
package com.cytario.tourmalet.uploader.ui.daldevo

import androidx.navigation.NavArgsLazy
import android.os.Bundle
import android.view.View
import daldevo.args.DaldevoMandatoryFragmentArgs as BikevaultArgs
import app.mentions.UploadFragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.databinding.UploaderListBinding as FragmentDaldevoMandatoryBinding
import com.cytario.tourmalet.uploader.ui.epoxy.DaldeVoMandatoryController
import com.cytario.tourmalet.uploader.ui.widget.header.HeaderSteps
import app.post.state.MandatoryViewState
import extensions.hideKeyboardFromFragment
import layouts.LayoutIds
import app.country.observe
import viewbinding.viewBinding

class DaldevoMandatoryFragment : UploadFragment(LayoutIds.fragmentDaldevoMandatory) {

    private val binding: FragmentDaldevoMandatoryBinding by viewBinding(this, FragmentDaldevoMandatoryBinding::bind)

    /**
     * Arguments are read lazily on first access. If the fragment has no arguments bundle, this
     * throws IllegalStateException.
     */
    val args by NavArgsLazy(BikevaultArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val controller by lazy {
        DaldeVoMandatoryController()
    }

    private fun requestInitialState() {
        // A null postId skips loading, and the screen then shows whatever state the viewModel
        // already holds.
        args.postId?.let { postId ->
            viewModel.loadPost(postId)
        }
    }

    private fun setupController() {
        binding.recyclerView.setController(controller)
        controller.setFilterDuplicates(true)
    }

    private fun observeViewModel() {
        observe(viewModel.getDaldeVoFieldsState()) {
            setFieldsState(it)
        }
        observe(viewModel.getIsEnabledState()) {
            setNextButtonStatus(it)
        }
    }

    private fun setFieldsState(state: MandatoryViewState) {
        // All three parts of the state go to the controller in one setData call.
        controller.setData(
            state.media,
            state.currentGroups,
            state.fieldUITextWatcher
        )
    }

    private fun setNextButtonStatus(enabled: Boolean) {
        // The enabled flag controls header visibility, so false hides the header along with its
        // action.
        binding.headerIndicator.setHeaderVisible(enabled)
    }

    private fun setupHeader() {
        binding.headerIndicator.apply {
            setStepsVisible(true)
            setSteps(HeaderSteps.StepCount.EXTENDED_NUM_PAGES, HeaderSteps.PageState.DALDEVO_MANDATORY)
            // The keyboard is hidden before navigating up, while this fragment is still current.
            setBackButtonAction {
                hideKeyboardFromFragment(this@DaldevoMandatoryFragment)
                NavHostFragment.findNavController(this@DaldevoMandatoryFragment).navigateUp()
            }
            // The header action confirms the mandatory fields through the viewModel.
            setAction { viewModel.confirmDaldeVo() }
            setHeaderVisible(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load request runs in onCreate, not onViewCreated, so recreating only the view does
        // not reload the post.
        requestInitialState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        observeViewModel()
        setupController()
        // This is called last, after the observers and the controller are in place.
        viewModel.emitDaldeVoState()
    }
}
