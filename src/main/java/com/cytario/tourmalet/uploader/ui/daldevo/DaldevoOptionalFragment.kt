package com.cytario.tourmalet.uploader.ui.daldevo

import android.os.Bundle
import android.view.View
import app.mentions.UploadFragment
import androidx.navigation.fragment.NavHostFragment as d_2
import com.cytario.tourmalet.uploader.databinding.FragmentDaldevoOptionalBinding
import com.cytario.tourmalet.uploader.ui.daldevo.epoxy.BikeOptionalController
import com.cytario.tourmalet.uploader.ui.widget.header.HeaderSteps
import app.post.state.OptionalViewState
import keyboard.hideKeyboardFromFragment
import layouts.LayoutIds
import livedata.observe
import viewbinding.viewBinding

/**
 * Open so other fragments can subclass it.
 */
open class DaldevoOptionalFragment : UploadFragment(LayoutIds.fragmentDaldevoOptional) {

    private val binding: FragmentDaldevoOptionalBinding by viewBinding(this, FragmentDaldevoOptionalBinding::bind)

    private val controller by lazy {
        BikeOptionalController()
    }

    private fun setupController() {
        binding.recyclerView.setController(controller)
        // The footer and the header action both call onOptionalNext, giving two routes to the next
        // step.
        controller.setOnNextFooterClicked {
            viewModel.onOptionalNext()
        }
    }

    private fun observeViewModel() {
        observe(viewModel.optionalState()) {
            setFieldsState(it)
        }
    }

    private fun setFieldsState(state: OptionalViewState) {
        controller.setData(state)
    }

    private fun setupHeader() {
        binding.headerIndicator.apply {
            setStepsVisible(true)
            setSteps(HeaderSteps.StepCount.EXTENDED_NUM_PAGES, HeaderSteps.PageState.DALDEVO_OPTIONAL)
            setBackButtonAction {
                hideKeyboardFromFragment(this@DaldevoOptionalFragment)
                // Hide the keyboard first so it does not remain open after navigating back.
                d_2.findNavController(this@DaldevoOptionalFragment).navigateUp()
            }
            setAction { viewModel.onOptionalNext() }
            // No button status is observed here, so the header stays visible.
            setHeaderVisible(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setupOptionalFields()
        setupHeader()
        observeViewModel()
        setupController()
    }
}
