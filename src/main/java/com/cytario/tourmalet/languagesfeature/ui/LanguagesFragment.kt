/*
 * Shows a screen where the user picks an interface language and the content languages they
 * understand, each in its own language section. onCreateView injects dependencies before anything
 * reads the view model, then inflates the layout. onViewCreated sets up back navigation and
 * collects the view model's flows for the view's lifetime. Each current-user emission rebuilds the
 * sections and asks the view model for the initial selections. Later emissions tick radio buttons
 * or checkboxes by view id, show a snackbar, or refresh the activity and go back.
 */
package com.cytario.tourmalet.languagesfeature.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di6.AppComponentFactory
import app.auth.injection.AuthComponentResolver
import app.browser.ActivityWebLauncher
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import data.DataComponentHolder as DataComponentProvider
import app.binding.image.hideKeyboardFromFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import languagesbinding.FragmentLanguagesBinding
import app.languages.di.DaggerLanguagesComponent
import languagesection.LanguageSection
import languagesres.R
import app.luna.selection.Selection2
import app.language.LanguageSectionView
import app.language.Refreshable
import app.language2.LanguagesViewModel
import app.ui.navigation.NavigationFactory

class LanguagesFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: FragmentLanguagesBinding
    /**
     * Created lazily on first access, which needs viewModelFactory to be injected first; reading
     * it earlier throws because the lateinit field is still unset.
     */
    private val viewModel: LanguagesViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds a fresh component from the application and this fragment's nav controller each
        // time the view is created, and injects viewModelFactory before onViewCreated reads the
        // view model.
        DaggerLanguagesComponent.builder()
            .featureModule(AppComponentFactory.createComponent(requireActivity().application))
            .navigationModule(AuthComponentResolver.provideAuthComponent(requireActivity().application))
            .analyticsModule(NavigationFactory.create(NavHostFragment.findNavController(this), ActivityWebLauncher(requireActivity())))
            .dataModule(DataComponentProvider.getDataComponent(requireActivity().application))
            .build()
            .inject(this)

        // Inflated without a parent; the root is returned as the fragment's view.
        binding = FragmentLanguagesBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            // Hides the keyboard before leaving so it does not stay open over the previous screen.
            hideKeyboardFromFragment()
            NavHostFragment.findNavController(this).navigateUp()
        }

        // Sections are added before setupInitLanguages, so views the selection flows look up by id
        // can already be found under the root.
        viewModel.getCurrentUser().observe(viewLifecycleOwner) {
            addLanguageSections()
            viewModel.setupInitLanguages()
        }

        ObserverImpl(
            this,
            viewModel.isLoading()
                .onEach { if (it) hideLoadingShowContent() }
        ) { /* Do nothing */ }

        ObserverImpl(
            this,
            viewModel.getUiState()
                .onEach { state ->
                    when (state) {
                        is Selection2.Tertiary -> {
                            (activity as? Refreshable)?.refresh()
                            // Refreshes only when the host activity implements Refreshable;
                            // navigation back happens either way.
                            viewModel.navigateBack()
                        }

                        is Selection2.Primary -> showSnackbar()
                        else -> {}
                    }
                }
        ) { /* Do nothing */ }

        ObserverImpl(
            this,
            viewModel.getSelectedViewByView()
                .onEach { checkedViewState ->
                    checkedViewState?.let {
                        // A missing view id calls back into the view model through onViewNotFound
                        // instead of failing.
                        selectRadioButton(checkedViewState.viewId, checkedViewState.onViewNotFound)
                    }
                }
        ) { /* Do nothing */ }

        ObserverImpl(
            this,
            viewModel.getSelectedViewByLanguage()
                .onEach { setCheckBoxState(it.viewId, it.viewChecked, it.viewEnabled) }
        ) { /* Do nothing */ }
    }

    private fun addLanguageSections() {
        // Clears old sections first, so a second user emission replaces the sections rather than
        // duplicating them.
        binding.languagesLayout.removeAllViews()

        viewModel.languageSectionsByType.forEach { (type, section) ->
            binding.languagesLayout.addView(
                LanguageSectionView(requireContext(), section) { locale, isChecked ->
                    when (type) {
                        LanguageSection.LanguageListType.InterfaceLanguage -> {
                            // The locale is passed even when null; the isChecked flag is not used
                            // for this list type.
                            viewModel.setInterfaceLocaleInSystem(locale)
                        }

                        LanguageSection.LanguageListType.UnderstoodLanguages -> {
                            // Null locales are dropped here, and the checked flag decides whether
                            // the locale is added or removed.
                            if (locale != null) viewModel.setContentLocale(locale, isChecked)
                        }

                        else -> { /* Do nothing */
                        }
                    }
                })
        }
    }

    private fun setCheckBoxState(viewId: Int, check: Boolean, enabled: Boolean) {
        // A missing id or a view that is not a CheckBox is ignored without any callback. post
        // defers the change to the view's message queue.
        binding.root.findViewById<View>(viewId)?.takeIf { it is CheckBox }?.let { checkBoxView ->
            checkBoxView.post {
                (checkBoxView as CheckBox).apply {
                    isChecked = check
                    isEnabled = enabled
                }
            }
        }
    }

    private fun selectRadioButton(viewId: Int, onViewNotFound: () -> Unit) {
        // If the id resolves to a view that is not a RadioButton, nothing is checked and
        // onViewNotFound is not called. Only a missing view triggers the callback.
        binding.root.findViewById<View>(viewId)?.apply {
            if (this is RadioButton) post { isChecked = true }
        } ?: onViewNotFound()
    }

    private fun showSnackbar() {
        Snackbar.make(binding.root, getString(R.string.languages_snackbar_message), Snackbar.LENGTH_SHORT).apply {
            // Overrides the snackbar's default background with the feature's colour resource.
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.languages_snackbar_background))
        }.show()
    }

    private fun hideLoadingShowContent() {
        // GONE removes the loading view from layout, so the content takes its space instead of
        // sitting below it.
        binding.loadingView.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
    }
}
