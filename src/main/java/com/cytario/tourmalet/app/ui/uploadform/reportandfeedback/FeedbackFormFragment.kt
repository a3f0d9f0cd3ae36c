/*
 * Runs a feedback form screen where the user attaches picked files or the host activity's
 * screenshot and then submits, after which an upload starts for the id the view model returns.
 * Dependencies are built in onCreateView around one InMemoryUploadDao of type FEEDBACK that is
 * shared by the store, DAO, feedback-store and view-model modules, so the injected view model and
 * the binding see the same form. onViewCreated wires the toolbar, the attachment list, the
 * view-model observers and the buttons. onResume subscribes to app-wide reset and submit events,
 * which onPause disposes, while the attachment metadata stream lives until onDestroyView. The
 * adapter gains items only through uploadMetaUpdates, and loses them on deletion or through
 * setLoading.
 */
package com.cytario.tourmalet.app.ui.uploadform.reportandfeedback

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as AppConfigModule
import connectivity.InternetConnectionChecker as InternetConnection
import app.uploaddata.UploadDataComponentLocator as UploadDataModule
import com.cytario.teide.uploaddata.model.UploadMeta
import app.upload4.UploadType
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.databinding.FragmentFeedbackFormBinding
import com.cytario.tourmalet.app.di.DaggerAppComponent
import com.cytario.tourmalet.app.di.modules.FeedbackStoreModule
import com.cytario.tourmalet.app.di.modules.FormViewModelModule
import com.cytario.tourmalet.app.di.modules.UploadDaoModule
import com.cytario.tourmalet.app.di.modules.UploadStoreModule
import com.cytario.tourmalet.app.domain.dao.memory.InMemoryUploadDao
import com.cytario.tourmalet.app.domain.usecase.SubmitFormUseCase
import com.cytario.tourmalet.app.extensions.app
import com.cytario.tourmalet.app.ui.uploadform.widgets.ItemDimensions
import com.cytario.tourmalet.app.ui.uploadform.widgets.SpacingItemDecoration
import com.cytario.tourmalet.app.ui.uploadform.widgets.UploadItemListener
import com.cytario.tourmalet.base.analytics.CustomEvents
import com.cytario.tourmalet.base.analytics.uploadEvent
import com.cytario.tourmalet.base.di.AppModule
import com.cytario.tourmalet.base.model.MediaTypes
import com.cytario.tourmalet.baseui.extensions.hideKeyboard
import com.cytario.tourmalet.baseui.extensions.navigateBack
import com.cytario.tourmalet.baseui.ui.views.BaseFragment
import com.cytario.tourmalet.coreapp.navigation.utils.ScreenShotHandler
import com.cytario.tourmalet.navigation.utils.NavigationCallback
import com.cytario.tourmalet.upload.UploadHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File

import javax.inject.Inject

import timber.log.Timber

class FeedbackFormFragment : BaseFragment(), UploadItemListener,
    NavigationCallback {

    companion object {
        /**
         * Request code passed to startActivityForResult in onAttachClick; onActivityResult acts
         * only on results carrying this code.
         */
        const val ATTACHMENT_REQUEST = 2
    }

    @Inject
    lateinit var internetConnection: InternetConnection

    @Inject
    lateinit var customEvents: CustomEvents

    /**
     * Subscribed in onResume and disposed in onPause, as is viewDisposable; uploadMetaDisposable
     * instead follows the view and is disposed in onDestroyView.
     */
    private var activityDisposable: Disposable? = null
    private var viewDisposable: Disposable? = null
    private var uploadMetaDisposable: Disposable? = null

    /**
     * Stays null until setupRecyclerView runs, so the earlier adapter?. calls do nothing.
     */
    private var adapter: CommentAdapter? = null

    @Inject
    lateinit var viewModel: FeedbackFormViewModel

    private lateinit var binding: FragmentFeedbackFormBinding

    private val navArgs by navArgs<FeedbackFormFragmentArgs>()

    /**
     * Receives each attachmentName change observed in onViewCreated and passes it back to the view
     * model.
     */
    private fun onTextChanged(s: String) {
        viewModel.onAttachmentNameChanged(s)
    }

    /**
     * True asks for confirmation before clearing; false leaves the screen at once.
     */
    private fun handleClearPrompt(shouldPrompt: Boolean) = if (shouldPrompt) {
        showClearPrompt()
    } else {
        navigateBack()
    }

    private fun handleCloseFragment(shouldClose: Boolean) {
        if (shouldClose) {
            navigateBack()
        }
    }

    /**
     * The flag goes to clearForm, but the adapter is emptied whatever its value, both after
     * confirming a clear (true) and once an upload has started (false).
     */
    private fun setLoading(isLoading: Boolean) {
        viewModel.clearForm(isLoading)
        adapter?.clear()
    }

    private fun handleUploadMeta(data: UploadMeta) {
        adapter?.addItem(data)
    }

    /**
     * A null id is ignored, and nothing happens while detached from an activity, so the form is
     * then not cleared either.
     */
    private fun handleUploadId(id: Long?) {
        if (id == null) {
            return
        }
        activity?.let {
            setLoading(false)
            UploadHelper.startUpload(id, it)
        }
    }

    private fun showFormError(result: SubmitFormUseCase.Failure) {
        // The toast appears only while the fragment is marked user-visible, and it shows a generic
        // message.
        if (userVisibleHint) {
            Toast.makeText(
                activity,
                resources.getString(R.string.content_generic_form_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun setupRecyclerView() {
        binding.attachmentList.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.divider_padding)))
        // The screen width sets the item size; for example, a 1080 px width, 16 px divider_padding
        // and 72 px status bar give a width of 1080 - 32 = 1048 and a height of 1080 + 360 - 72 =
        // 1368, with selected sizes of 524 by 684.
        val screenSize = Point()
        activity?.windowManager?.defaultDisplay?.getSize(screenSize)
        val adapterWidth: Int =
            screenSize.x - resources.getDimensionPixelSize(R.dimen.divider_padding) * 2
        val adapterHeight: Int =
            screenSize.x + screenSize.x / 3 - resources.getDimensionPixelSize(R.dimen.status_bar_height)
        val commentAdapter = CommentAdapter(
            arrayListOf(),
            this@FeedbackFormFragment,
            ItemDimensions(
                height = adapterHeight,
                width = adapterWidth,
                selectedHeight = (adapterHeight / 2),
                selectedWidth = adapterWidth / 2
            )
        )
        // Scrolls the list to each newly inserted attachment so that it comes into view.
        commentAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding.attachmentList.smoothScrollToPosition(positionStart)
            }
        })
        adapter = commentAdapter
        binding.attachmentList.adapter = adapter
    }

    /**
     * The observers are bound to viewLifecycleOwner, so this must run after the view exists, which
     * onViewCreated ensures.
     */
    private fun observeViewModel() = viewModel.run {
        uploadMetaDisposable = uploadMetaUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleUploadMeta)
        uploadId.observe(
            viewLifecycleOwner
        ) { handleUploadId(it) }
        formError.observe(
            viewLifecycleOwner
        ) { showFormError(it) }
        shouldClearPrompt.observe(
            viewLifecycleOwner
        ) { handleClearPrompt(it) }
        shouldCloseFragment.observe(
            viewLifecycleOwner
        ) { handleCloseFragment(it) }
    }

    /**
     * The cast requires the host activity to implement ScreenShotHandler; any other host throws
     * ClassCastException.
     */
    private fun observeScreenshot() = (activity as ScreenShotHandler).screenshotPath
        .observe(viewLifecycleOwner) {
            onScreenshotReady(it)
        }

    /**
     * A null path is ignored, and a path whose file is missing adds nothing, yet
     * onScreenshotHandled is still called in that case; the size comes from File.length.
     */
    private fun onScreenshotReady(screenshot: String?) {
        if (screenshot == null) {
            return
        }
        val file = File(screenshot)
        if (file.exists()) {
            viewModel.addAttachment(
                "screenshot",
                screenshot,
                "image/jpeg",
                file.length()
            )
        }

        (activity as ScreenShotHandler).onScreenshotHandled()
    }

    private fun injectDependencies() {
        // One DAO instance is handed to four modules so they share the same in-memory form; each
        // call builds a fresh component and DAO, replacing the injected fields each time the view
        // is created.
        val uploadForm = InMemoryUploadDao(UploadType.FEEDBACK)
        DaggerAppComponent.builder().appModule(
            AppModule.create(requireActivity().application)
        ).uploadDataModule(
            UploadDataModule.getUploadDataComponent(requireActivity().application)
        ).uploadFormModule(
            FeedbackFormModule()
        ).authenticationModule(
            AuthenticationModule.provideAuthComponent(requireActivity().application)
        ).appConfigModule(
            AppConfigModule.getConfigurationComponent(requireContext().applicationContext)
        ).uploadStoreModule(
            UploadStoreModule(uploadForm)
        ).uploadDaoModule(
            UploadDaoModule(uploadForm)
        ).feedbackStoreModule(
            FeedbackStoreModule(uploadForm)
        ).formViewModelModule(
            FormViewModelModule(uploadForm)
        ).build().inject(this)
    }

    /**
     * Used for toolbar back, status bar refresh and the end of loading; besides restoring the
     * colour it hides the keyboard and calls onBackRequested, whose result arrives through
     * shouldClearPrompt or shouldCloseFragment.
     */
    private fun applyWindowStyle() {
        hideKeyboard()
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
        viewModel.onBackRequested()
    }

    override fun onCommentDeleteRequested(position: Int) {
        // On confirmation the item is looked up by position at that moment, removed from the
        // adapter first and then from the view model.
        activity?.let {
            Timber.k("itemClicked")
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.alertTitleDeleteComment))
                .setMessage(getString(R.string.alertTitleDeletePost))
                .setPositiveButton(getString(R.string.buttonTitleYes)) { _, _ ->
                    adapter?.getItem(position)?.let { meta ->
                        adapter?.removeItem(position)
                        viewModel.removeAttachment(meta)
                    }
                }
                .setNegativeButton(getString(R.string.buttonTitleNo)) { _, _ -> }
                .create()
                .show()
        }
    }

    /**
     * Clear Prompt
     */

    private fun showClearPrompt() {
        context?.let {
            Timber.k("showClearPrompt")
            // Confirming calls setLoading(true), which clears both the form and the list;
            // declining does nothing.
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.alertTitleAreYouSure))
                .setMessage(getString(R.string.alertMessageFeedbackCancelation))
                .setPositiveButton(getString(R.string.buttonTitleYes)) { _, _ ->
                    setLoading(true)
                }
                .setNegativeButton(getString(R.string.buttonTitleNo)) { _, _ ->
                }
                .create()
                .show()
        }
    }

    /**
     * Activity Result
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for ATTACHMENT_REQUEST are handled; the picker helper reports the name,
        // path, a possibly null MIME type and the size to addAttachment.
        when (requestCode) {
            ATTACHMENT_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    UploadHelper.handlePickerResult(
                        data,
                        activity as Activity
                    ) { name: String, path: String, mimeType: String?, size: Long ->
                        viewModel.addAttachment(
                            name,
                            path,
                            mimeType,
                            size
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must precede the binding setup because the binding reads LiveData from the injected view
        // model.
        injectDependencies()
        binding = FragmentFeedbackFormBinding.inflate(inflater).apply {
            lifecycleOwner = this@FeedbackFormFragment
            // The message is chosen once, from connectivity at view creation, and is not updated
            // afterwards.
            feedbackMessage = getFeedbackMessage(requireActivity())
            loading = viewModel.loading
            pending = viewModel.pending
            attachmentName = viewModel.attachmentName
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewDisposable?.dispose()
        activityDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // A reset event clears the form and the list; a submit event submits only while
        // user-visible and passes referenceId as is, whereas the submit button replaces null with
        // an empty string.
        activityDisposable = this.app()
            ?.uploadEvents
            ?.resetEvents
            ?.subscribe {
                setLoading(false)
            }
        viewDisposable = this.app()
            ?.uploadEvents
            ?.submitEvents
            ?.subscribe {
                if (userVisibleHint) {
                    viewModel.submit(navArgs.referenceId)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar
        binding.toolbar.run {
            setNavigationOnClickListener {
                applyWindowStyle()
            }
            setNavigationContentDescription(R.string.toolbar_back)
        }
        // Recycler View
        setupRecyclerView()
        // View Model
        observeViewModel()
        // Submit Button
        binding.submitButton.setOnClickListener {
            // The analytics event is logged on every tap, before the submission and whatever its
            // outcome.
            customEvents.logEvent("feedback_submitted", uploadEvent {
                contentType("feedback")
            })

            viewModel.submit(navArgs.referenceId ?: "")
        }
        // Screenshot add button
        binding.attachButton.setOnClickListener {
            onAttachClick(it)
        }
        // Screenshot Observer
        observeScreenshot()
        // Attachment name observer
        viewModel.attachmentName.observe(
            viewLifecycleOwner
        ) { onTextChanged(it) }
        // Updates the status bar color while loading
        viewModel.loading.observe(
            viewLifecycleOwner
        ) { onStatusBarUpdate(it) }
    }

    override fun onDestroyView() {
        // The metadata subscription is disposed before super so that no item reaches the adapter
        // once the view is gone.
        uploadMetaDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onStatusBarRefresh() {
        applyWindowStyle()
    }

    private fun getFeedbackMessage(requireActivity: Activity) =
        when {
            // Online gives the thank-you text; offline gives the upload-pending label.
            internetConnection.isConnected() -> requireActivity.resources.getString(R.string.alertMessageThankYouForYourFeedback)
            else -> requireActivity.resources.getString(R.string.labelUploadPending)
        }

    private fun onAttachClick(view: View) {
        startActivityForResult(UploadHelper.createPickerIntent(MediaTypes.all()), ATTACHMENT_REQUEST)
    }

    private fun onStatusBarUpdate(isLoading: Boolean) {
        // Green while loading and primary dark otherwise; when loading ends, applyWindowStyle also
        // runs and triggers onBackRequested.
        requireActivity().window.statusBarColor = if (isLoading) {
            ContextCompat.getColor(requireContext(), R.color.upload_green)
        } else {
            ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
        }

        if (isLoading.not()) {
            applyWindowStyle()
        }
    }
}
