/*
 * Lets a user write and submit a report about a post or a comment, with the target ids taken from
 * the navigation arguments. onCreateView injects the dependencies before inflating the binding,
 * because the binding reads reportingViewModel state. Submitting builds a ReportRequest from those
 * ids and the typed text, hands it to requestUpload and logs analytics. The outcome comes back
 * through uploadState, observed in onViewCreated. Leaving by the toolbar icon or through run()
 * hides the keyboard and asks for confirmation first.
 */
package com.cytario.tourmalet.app.ui.reporting

import app.action2.Action
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.auth.injection.AuthComponentResolver
import com.cytario.tourmalet.R
import app.databinding2.ReportingFragmentBinding
import app.config2.ConfigurationHolder
import app.di5.CoreComponentLocator
import app.binding.image.hideKeyboardFromFragment
import com.cytario.tourmalet.baseui.extensions.navigateUp
import analytics.events.AnalyticsTracker
import app.di4.ReportingComponent as DaggerReportingComponent
import javax.inject.Inject
import report.ReportAnalytics
import app.reporting.ReportingFragmentArgs
import app.reporting.ReportingViewModel
import reporting.ReportParams as ReportRequest
import report.schedule.ScheduleReportUseCase.ScheduleState
import app.uploaddata.UploadDataComponentLocator
import app.upload3.UploadScheduler
import timber.log.Timber

/**
 * Action's run() leads to the same leave-confirmation prompt as the toolbar navigation icon.
 */
class ReportingFragment : Fragment(), Action {

    @Inject
    lateinit var reportingViewModel: ReportingViewModel

    @Inject
    lateinit var feedAnalytics: AnalyticsTracker

    @Inject
    lateinit var reportAnalytics: ReportAnalytics

    private lateinit var binding: ReportingFragmentBinding
    /**
     * Navigation arguments that supply the post, comment and offender ids; navArgs reads them
     * lazily from the fragment's arguments on first access.
     */
    private val viewModel by navArgs<ReportingFragmentArgs>()

    private fun onSubmitClick(view: View) {
        // Analytics is logged in the also block right after the request is handed over, whatever
        // the later result is, which arrives separately through uploadState.
        reportingViewModel.requestUpload(
            params = ReportRequest(viewModel.postId, viewModel.commentId, viewModel.offenderFirebaseId, binding.reportContent.getEditText().text.toString())
        ).also {

            val commentId = viewModel.commentId
            // Nothing is tracked without a non-blank post id. A blank or null comment id counts as
            // a post report, otherwise as a comment report: postId "p1" with commentId null gives
            // trackPostReported("p1"), and with commentId "c7" gives trackCommentReported("p1",
            // "c7").
            viewModel.postId?.takeIf { it.isNotBlank() }?.let {
                when {
                    commentId.isNullOrBlank() -> reportAnalytics.trackPostReported(videoId = it )
                    else -> feedAnalytics.trackCommentReported(contentId = it, commentId = commentId)
                }
            }

        }
    }

    private fun onNavigationClick(view: View) {
        onClearClicked()
    }

    private fun showClearPrompt() {
        // With no attached context no dialog can be built, so the prompt is silently skipped.
        val nonNullableContext = context ?: return
        Timber.d("ReportingFragment: showClearPrompt")
        AlertDialog.Builder(nonNullableContext)
                .setTitle(getString(R.string.clear_report_title))
                .setMessage(getString(R.string.clear_report_description))
                .setPositiveButton(getString(R.string.buttonTitleYes)) {dialog, _ ->
                    onClearConfirmed(dialog)
                }
                .setNegativeButton(getString(R.string.buttonTitleNo)) { dialog, _ ->
                    onClearCancelled(dialog)
                }.create()
                .show()
    }

    private fun onClearCancelled(dialog: DialogInterface) {
    }

    private fun onClearConfirmed(dialog: DialogInterface) {
        // Confirming leaves the screen, so the typed report is dropped; declining only closes the
        // dialog.
        navigateUp()
    }

    private fun onClearClicked() {
        // The keyboard is closed before the dialog is shown.
        hideKeyboardFromFragment()
        showClearPrompt()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection must finish before the binding block below, which reads reportingViewModel; a
        // lateinit field read earlier would throw.
        DaggerReportingComponent.builder()
                .storageComponent(UploadDataComponentLocator.getUploadDataComponent(requireActivity().application))
                .appComponent(AuthComponentResolver.provideAuthComponent(requireActivity().application))
                .analyticsComponent(ConfigurationHolder.getConfigurationComponent(requireContext().applicationContext))
                .networkComponent(CoreComponentLocator.getCoreComponent(requireActivity().application))
                .build().inject(this)
        binding = ReportingFragmentBinding.inflate(inflater).apply {
            // Ties the layout's observation of the view-model values passed below to the view's
            // lifecycle.
            lifecycleOwner = viewLifecycleOwner
            setEnabledState(reportingViewModel.canSubmit)
            setThirdChecked(reportingViewModel.spamSelected)
            setFirstChecked(reportingViewModel.inappropriateSelected)
            setSecondChecked(reportingViewModel.rightsSelected)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Success schedules the queued report's upload, shows a toast and leaves the screen. Error
        // keeps the screen open with the typed text, so the user can submit again.
        reportingViewModel.uploadState.observe(viewLifecycleOwner) {
            when (it) {
                is ScheduleState.Loading -> {
                }
                is ScheduleState.Success -> {
                    UploadScheduler.scheduleUpload(it.queuedUploadID, requireContext())
                    Toast.makeText(activity, resources.getString(R.string.alertMessageYourReportWasSubmittedSuccessfully), Toast.LENGTH_SHORT).show()
                    navigateUp()
                }
                is ScheduleState.Error -> {
                    Toast.makeText(activity, resources.getString(R.string.alertMessageSomethingWentWrong), Toast.LENGTH_SHORT).show()
                }
            }
        }
        binding.submitButton.setOnClickListener { onSubmitClick(it) }
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    override fun run() {
        onClearClicked()
    }

}
