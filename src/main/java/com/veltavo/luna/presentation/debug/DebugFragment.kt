/*
 * Debug screen where the user edits a set of configuration strings, picks values from dropdowns
 * backed by string-array resources, opens a page by path or from a list, and toggles two
 * view-model flags. Data runs both ways: LunaViewModel LiveData fills the text fields and puts
 * error messages on their layouts, and the save button reads the trimmed text back into
 * LunaViewModel.initialize. Other LiveData streams drive the progress bar, keyboard hiding, button
 * enablement and an error toast. All observers are bound to viewLifecycleOwner, and every helper
 * looks views up through requireView, so they only work while the view exists.
 */
package com.veltavo.luna.presentation.debug

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.presentation.LunaBaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.device2.showToastWithDuration
import app.luna.LunaViewModel
import app.luna.PageListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R

class DebugFragment : LunaBaseFragment() {

    /**
     * Resolved lazily through Koin on first access and scoped to this fragment, so the same
     * instance outlives view recreation.
     */
    private val viewModel: LunaViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_debug, container, false)
    }

    /**
     * Runs once per view, so all wiring below is repeated only when the view is created again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupEnvironment pushes the realm array before observing hasRealms, so the preprod
        // dropdown can already be wired when the field observers below start.
        setupEnvironment()
        setupRealmDropdown()

        // A new observer gets the latest value at once, so these fields are refilled when the view
        // is recreated, overwriting whatever was typed.
        observeText(viewModel.titleLiveData, requireView().findViewById(R.id.config))
        // The Int carried here is a string resource id that applyError resolves into the layout's
        // error text.
        observeError(
            viewModel.configLiveData,
            requireView().findViewById(R.id.configLayout)
        )

        observeText(viewModel.subtitleLiveData, requireView().findViewById(R.id.realm))
        observeError(
            viewModel.realmValueLiveData,
            requireView().findViewById(R.id.realmLayout)
        )

        // realmLiveData fills the site field and siteLiveData fills the serverUrl dropdown;
        // onSaveClicked reads them back as realm and site.
        observeText(viewModel.realmLiveData, requireView().findViewById(R.id.site))
        observeText(viewModel.siteLiveData, requireView().findViewById(R.id.serverUrl))
        observeError(
            viewModel.urlValueLiveData,
            requireView().findViewById(R.id.serverLayout)
        )
        // appNameLiveData fills the brandId field and brandIdLiveData fills the appName field;
        // onSaveClicked sends those back as brandId and agId.
        observeText(viewModel.appNameLiveData, requireView().findViewById(R.id.brandId))
        observeError(
            viewModel.brandIdValueLiveData,
            requireView().findViewById(R.id.brandIdLayout)
        )
        observeText(viewModel.brandIdLiveData, requireView().findViewById(R.id.appName))
        observeError(
            viewModel.appNameValueLiveData,
            requireView().findViewById(R.id.appNameLayout)
        )
        observeText(
            viewModel.homeTerritoryLiveData,
            requireView().findViewById(R.id.homeTerritoryHint)
        )

        // Emits a View visibility constant that is applied as is to the progress bar.
        viewModel.toolbarVisibleLiveData.observe(viewLifecycleOwner) {
            applyProgressVisibility(it)
        }

        // Only a false value acts, hiding the soft keyboard; true leaves it alone.
        viewModel.progressVisibleLiveData.observe(viewLifecycleOwner) {
            onKeyboardVisibilityChanged(it)
        }

        // One Boolean enables or disables both the save and load-page buttons together.
        viewModel.errorVisibleLiveData.observe(viewLifecycleOwner) {
            applyButtonsEnabled(it)
        }

        // Every emitted message is shown once as a long toast.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) {
            showServerError(it)
        }

        requireView().findViewById<Button>(R.id.saveButton).setOnClickListener {
            onSaveClicked(it)
        }
        requireView().findViewById<Button>(R.id.loadPageButton).setOnClickListener {
            onLoadPageClicked(
                it
            )
        }
        setupPagesList()
        bindSwitch()
        bindCompatSwitch()
    }

    /**
     * An empty field is passed on as an empty id; trimming only strips surrounding whitespace.
     */
    private fun onLoadPageClicked(view: View) {
        val etPageId = requireView().findViewById<EditText>(R.id.pagePath)

        val id = etPageId.getTrimmedText()
        viewModel.navigateToPage(id)

    }

    private fun bindSwitch() {
        val configSwitch = requireView().findViewById<Switch>(R.id.debugSwitch)
        // Setting isChecked before the listener is attached keeps the stored state from being
        // echoed back into setDebugMode.
        configSwitch.isChecked = viewModel.isConfigLoaded
        configSwitch.setOnCheckedChangeListener(::onSwitchChecked)
    }

    private fun onSwitchChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        viewModel.setDebugMode(isChecked)
    }

    private fun setupPagesList() {

        val pagesSource = viewModel.loadRealmOptions(context)
        val adapter = PageListAdapter(pagesSource)
        // The card is only shown when there are pages to list
        val modeCard = requireView().findViewById<View>(R.id.card_pages_list)
        // For example, a list of zero pages hides the card entirely, and one or more pages shows
        // it.
        if (adapter.pageList.size == 0) {
            modeCard.setVisibility(View.GONE)
        } else {
            modeCard.setVisibility(View.VISIBLE)
        }

        val pagesList = requireView().findViewById<RecyclerView>(R.id.pagesList)
        pagesList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        pagesList.adapter = adapter

        // A tapped row navigates through the same navigateToPage call as the load-page button.
        adapter.pageClickListener = (object : PageListAdapter.OnPageClickListener {
            override fun onPageClick(pageLink: String) {
                viewModel.navigateToPage(pageLink)
            }
        })
    }

    private fun bindCompatSwitch() {
        val configSwitch = requireView().findViewById<SwitchCompat>(R.id.pipSwitch)
        // Same order as bindSwitch: the initial state is applied before the listener can forward
        // changes.
        configSwitch.isChecked = viewModel.isPictureInPictureOn()
        configSwitch.setOnCheckedChangeListener(::onCompatSwitchChecked)
    }

    private fun onCompatSwitchChecked(buttonView: CompoundButton?, isPIPEnabled: Boolean) {
        viewModel.setPictureInPictureEnabled(isPIPEnabled)
    }

    /**
     * Only called when hasRealms turns true, so each true emission builds a fresh adapter and
     * replaces both listeners.
     */
    private fun setupServerUrlDropdown() {
        val dropdownMenuUrl = requireView().findViewById<AutoCompleteTextView>(R.id.preprodRealm)
        val adapter = ArrayAdapter.createFromResource(
            requireContext(), R.array.preprod_env_realms,
            R.layout.dropdown_item
        )
        dropdownMenuUrl.setAdapter(adapter)
        dropdownMenuUrl.setOnFocusChangeListener(::onServerUrlFocusChanged)
        dropdownMenuUrl.setOnItemClickListener(::onServerUrlItemClicked)
    }

    private fun onServerUrlFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val dropdownMenuUrl = requireView().findViewById<AutoCompleteTextView>(R.id.preprodRealm)
            // Opening the list on focus shows every option without the user first typing
            // characters.
            dropdownMenuUrl.showDropDown()
        }
    }

    private fun onServerUrlItemClicked(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        val urlView = requireView().findViewById<AutoCompleteTextView>(R.id.preprodRealm)
        val urlAdapter = urlView.adapter
        // position indexes the adapter's items, and toString turns the CharSequence item into the
        // realm string passed on.
        val selectedRealm = urlAdapter.getItem(position).toString()
        viewModel.selectRealm(selectedRealm)
    }

    private fun setupEnvironment() {
        val realms = resources.getStringArray(R.array.preprod_env_realms)
        // The realms are pushed before observing, so hasRealms can already reflect them when the
        // observer receives its current value.
        viewModel.setRealms(realms)
        viewModel.hasRealms.observe(viewLifecycleOwner) { visible ->
            onEnvironmentVisibilityChanged(visible)
        }
    }

    private fun onEnvironmentVisibilityChanged(visible: Boolean) {
        if (visible) {
            requireView().findViewById<TextInputLayout>(R.id.preprodRealmLayout)
                .setVisibility(View.VISIBLE)
            // The site codes and URLs are loaded into the view model only on the visible branch.
            val codes = resources.getStringArray(R.array.preprod_env_proxy)
            viewModel.setSiteCodes(codes)
            val urls = resources.getStringArray(R.array.preprod_env_site)
            viewModel.setSiteUrls(urls)
            setupServerUrlDropdown()
        } else {
            requireView().findViewById<TextInputLayout>(R.id.preprodRealmLayout)
                .setVisibility(View.GONE)
        }
    }

    private fun setupRealmDropdown() {
        val dropdownMenuRealm = requireView().findViewById<AutoCompleteTextView>(R.id.serverUrl)
        val adapter = ArrayAdapter.createFromResource(
            requireContext(), R.array.server_urls,
            R.layout.dropdown_item
        )
        dropdownMenuRealm.setAdapter(adapter)
        dropdownMenuRealm.setOnFocusChangeListener(::onRealmFocusChanged)
    }

    private fun onRealmFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val dropdownMenuRealm = requireView().findViewById<AutoCompleteTextView>(R.id.serverUrl)
            dropdownMenuRealm.showDropDown()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Drops leading and trailing whitespace, e.g. "  abc " becomes "abc".
     */
    private fun EditText.getTrimmedText(): String = text.toString().trim()
    private fun observeText(liveData: MutableLiveData<String>, text: EditText) {
        liveData.observe(viewLifecycleOwner) {
            applyText(text, it)
        }
    }

    private fun applyText(text: EditText, it: String) = text.setText(it)


    private fun observeError(liveData: MutableLiveData<Int>, layout: TextInputLayout) {
        liveData.observe(viewLifecycleOwner) {
            applyError(layout, it)
        }
    }

    /**
     * getString throws if the id is not a valid string resource.
     */
    private fun applyError(layout: TextInputLayout, it: Int) = layout.setError(getString(it))

    private fun applyProgressVisibility(visibility: Int) {
        requireView().findViewById<ProgressBar>(R.id.progressBar).setVisibility(visibility)
    }

    private fun onKeyboardVisibilityChanged(visible: Boolean) {
        hideKeyboard(this, visible)
    }

    private fun applyButtonsEnabled(visible: Boolean) {
        requireView().findViewById<Button>(R.id.saveButton).isEnabled = visible
        requireView().findViewById<Button>(R.id.loadPageButton).isEnabled = visible
    }

    private fun showServerError(text: String) {
        // The server message fills the placeholder of the debug_server_error format string.
        showToastWithDuration(
            requireContext(), getString(
                R.string.debug_server_error,
                text
            ), Toast.LENGTH_LONG
        )
    }

    private fun onSaveClicked(v: View) {
        // Seven trimmed values are passed positionally; initialize receives them in the order read
        // here.
        val title = requireView().findViewById<EditText>(R.id.config).getTrimmedText()
        val subtitle = requireView().findViewById<EditText>(R.id.realm).getTrimmedText()
        val realm = requireView().findViewById<EditText>(R.id.site).getTrimmedText()
        val site =
            requireView().findViewById<AutoCompleteTextView>(R.id.serverUrl).getTrimmedText()
        val brandId =
            requireView().findViewById<TextInputEditText>(R.id.brandId).getTrimmedText()
        val agId = requireView().findViewById<TextInputEditText>(R.id.appName).getTrimmedText()
        val homeTerritory = requireView().findViewById<TextInputEditText>(R.id.homeTerritoryHint)
            .getTrimmedText()
        viewModel.initialize(
            context,
            title,
            subtitle,
            realm,
            site,
            brandId,
            agId,
            homeTerritory
        )
    }

    // Hides the soft keyboard when the observed state turns invisible
    private fun hideKeyboard(fragment: Fragment, visible: Boolean) {
        // A true value returns without doing anything.
        if (!visible) {
            val inputMethodManager =
                fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The hide call runs only when an input connection is active, using the focused view's
            // window token with no flags.
            if (inputMethodManager.isAcceptingText) {
                inputMethodManager.hideSoftInputFromWindow(
                    fragment.activity?.currentFocus!!.windowToken,
                    0
                )
            }
        }
    }
}
