/*
 * Shows a list of categories in an Epoxy RecyclerView and keeps the step header above it in sync
 * with the view model's category state. On view creation the header is reset and wired up, the
 * list is bound to its controller, and the category LiveData is observed. Each new state rebuilds
 * the list, picks the step count and sets the action label. The header progress is set last
 * because setUpHeader clears the steps first.
 */
package com.cytario.tourmalet.uploader.ui.categories

import android.os.Bundle
import android.view.View
import app.binding.image.setDividerColor
import app.mentions.UploadFragment
import viewbinding.viewBinding
import androidx.navigation.fragment.findNavController
import com.cytario.tourmalet.uploader.R
import app.ui.databinding.UploaderViewBinding as FragmentCategoryPickerBinding
import com.cytario.tourmalet.uploader.ui.categories.epoxy.CategoryPickerController
import com.cytario.tourmalet.uploader.ui.widget.header.HeaderSteps
import com.cytario.tourmalet.uploader.ui.widget.header.HeaderSteps.PageState
import com.cytario.tourmalet.uploader.ui.widget.header.HeaderSteps.StepCount
import app.post.state.CategoryViewState

/**
 * A fragment to pick a category.
 */
class CategoryPickerFragment : UploadFragment(R.layout.fragment_category_picker) {

  /**
   * Created once per fragment instance, so the same controller is reused when the view is
   * recreated.
   */
  private val controller by lazy { CategoryPickerController() }
  private val binding by viewBinding(FragmentCategoryPickerBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // setUpHeader calls clearSteps, so it has to run before setUpHeaderProgress sets the steps for
    // this page.
    setUpHeader()
    setUpCategoryList()
    observeCategoriesState()
    setUpHeaderProgress()
  }

  private fun setUpHeaderProgress() {
    val viewConfig = viewModel.getUploadForm()
    binding.headerIndicator.apply {
      // The step list depends on whether bike upload is checked in the upload form, and this page
      // is marked as CATEGORIES in it.
      HeaderSteps.getSteps(viewConfig.isCheckedBikeUpload).also {
        setSteps(it, PageState.CATEGORIES)
      }
    }
  }

  private fun observeCategoriesState() {
    // Observing with the view's lifecycle stops updates when the view is destroyed and subscribes
    // again when it is recreated.
    viewModel.getCategoryState().observe(viewLifecycleOwner, ::setCategoriesState)
  }

  private fun setCategoriesState(categoryState: CategoryViewState) {
    categoryState.run {
      controller.setData(this)
      updatePages(this.isSupportedCategory())
      checkCategorySelected(this.idCategorySelected)
    }
  }

  /**
   * A true value selects EXTENDED_NUM_PAGES and false selects DEFAULT_NUM_PAGES.
   */
  private fun updatePages(size: Boolean) {
    if (size) {
      binding.headerIndicator.updateStepsNumber(StepCount.EXTENDED_NUM_PAGES)
    } else {
      binding.headerIndicator.updateStepsNumber(StepCount.DEFAULT_NUM_PAGES)
    }
  }

  private fun checkCategorySelected(idCategorySelected: String?) {
    // A null or empty id shows "Skip", and any non-empty id such as "12" shows "Next".
    return if (idCategorySelected?.isNotEmpty() == true) {
      binding.headerIndicator.setActionText(getString(R.string.buttonTitleNext))
    } else {
      binding.headerIndicator.setActionText(getString(R.string.buttonTitleSkip))
    }
  }

  private fun setUpHeader() {
    binding.headerIndicator.apply {
      clearSteps()
      setHeaderVisible(true)
      setBackButtonAction(findNavController()::popBackStack)
      // The action button does not navigate here; it only asks the view model to emit its can-post
      // state.
      setAction {
        viewModel.emitCanPostState()
      }
    }
  }

  private fun setUpCategoryList() {
    binding.recyclerView.apply {
      setController(controller)
      setHasFixedSize(true)
      setDividerColor(R.color.divider)
    }
  }
}
