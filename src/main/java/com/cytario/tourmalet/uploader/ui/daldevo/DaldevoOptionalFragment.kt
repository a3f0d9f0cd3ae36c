/*
 * Drives the optional-fields step of the upload flow. It takes no navigation arguments and works
 * only with the inherited viewModel. When the view is created, it asks the viewModel to refresh,
 * sets up the header, and observes the optional state. Each state is passed whole to the
 * controller. The header action and the controller's footer both call onDaldeVoSaved, so the step
 * can be saved from either place.
 */
package com.cytario.tourmalet.uploader.ui.daldevo

import android.os.Bundle
import android.view.View
import app.mentions.UploadFragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.databinding.UploaderFooterBinding as FragmentDaldevoOptionalBinding
import com.cytario.tourmalet.uploader.ui.daldevo.epoxy.BikeOptionalController
import com.cytario.tourmalet.uploader.ui.widget.header.HeaderSteps
import app.post.state.OptionalViewState
import extensions.hideKeyboardFromFragment
import layouts.LayoutIds
import app.country.observe
import viewbinding.viewBinding

open class DaldevoOptionalFragment : UploadFragment(LayoutIds.fragmentDaldevoOptional) {

    private val binding: FragmentDaldevoOptionalBinding by viewBinding(this, FragmentDaldevoOptionalBinding::bind)

    private val controller by lazy {
        BikeOptionalController()
    }

    private fun setupController() {
        binding.recyclerView.setController(controller)
        // The footer callback triggers the same save as the header action.
        controller.onNextFooterClicked = {
            viewModel.onDaldeVoSaved()
        }
    }

    private fun observeViewModel() {
        observe(viewModel.getDaldeVoState()) {
            setFieldsState(it)
        }
    }

    private fun setFieldsState(state: OptionalViewState) {
        // The whole state object goes to the controller unchanged.
        controller.setData(state)
    }

    private fun setupHeader() {
        binding.headerIndicator.apply {
            setStepsVisible(true)
            setSteps(HeaderSteps.StepCount.EXTENDED_NUM_PAGES, HeaderSteps.PageState.DALDEVO_OPTIONAL)
            // The keyboard is hidden before popping back to the previous step.
            setBackButtonAction {
                hideKeyboardFromFragment(this@DaldevoOptionalFragment)
                NavHostFragment.findNavController(this@DaldevoOptionalFragment).navigateUp()
            }
            setAction { viewModel.onDaldeVoSaved() }
            setHeaderVisible(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh is requested before the header, the observer and the controller are set up.
        viewModel.refreshDaldeVo()
        setupHeader()
        observeViewModel()
        setupController()
    }
}
