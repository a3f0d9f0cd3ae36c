/*
 * Shows the confirmation dialogs that appear when a user leaves an upload draft, picking one from
 * the current UploadStep. UploadDraft dispatches on the step type to one of three flows. Each flow
 * builds a ConfirmDialogLabels from string resources and passes it, with callbacks, to one of two
 * dialog layouts: a Card-based first alert or an AlertDialog-based second alert. Neither layout
 * holds state; every choice goes out through the VisibilityCallbacks passed in. Which dialog
 * appears on the next composition therefore depends on the caller changing the UploadStep it
 * passes back in.
 */
package uploader.ui.controls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.ThemeColors
import ui2.UploadStep
import ui.callbacks2.VisibilityCallbacks
import uploader.R

/**
 * Card-based alert with a title, a subtitle and two tappable text lines. The callback names do not
 * match the labels they sit under: the confirmLabel line runs onDismiss, and the cancelLabel line
 * runs onConfirm. Callers therefore pass the leave action as onDismiss and the stay or reset
 * action as onConfirm.
 */
@Composable
private fun LeavingDraftFirstAlert(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    labels: ConfirmDialogLabels
) {
    // Both a tap outside the card and a back press raise onDismissRequest, which runs onConfirm.
    // Closing the dialog that way acts the same as tapping the cancelLabel line.
    Dialog(
        onDismissRequest = onConfirm,
        properties = DialogProperties(
            dismissOnClickOutside = true
        )
    ) {
        // The test tag lets UI tests find this alert apart from the second alert, which has its
        // own tag.
        Card(
            modifier = Modifier.testTag("leaving_draft_first_alert_tag").fillMaxWidth().wrapContentHeight(),
            shape = RoundedCornerShape(10.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(15.dp)) {
                Column(
                    modifier = Modifier.padding(top = 5.dp).fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = labels.title,
                        color = ThemeColors.slate,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                    Text(
                        text = labels.subTitle,
                        color = ThemeColors.slate,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                }
                Column(
                    modifier = Modifier.padding(top = 5.dp).fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Because padding comes before clickable in the chain, the 10dp padding lies
                    // outside the clickable area. Only the text itself responds to taps.
                    Text(
                        text = labels.confirmLabel,
                        modifier = Modifier.padding(vertical = 10.dp).clickable { onDismiss() },
                        color = ThemeColors.darkBlue,
                        style = MaterialTheme.typography.body1
                    )
                    Text(
                        text = labels.cancelLabel,
                        modifier = Modifier.padding(vertical = 10.dp).clickable { onConfirm() },
                        color = ThemeColors.darkBlue,
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        }
    }
}


/**
 * Standard AlertDialog with an empty onDismissRequest, so tapping outside or pressing back does
 * nothing. The user must pick one of the two buttons. The confirm button always calls onDismiss
 * with false. The Boolean parameter lets callers pass a setter straight through.
 */
@Composable
private fun LeavingDraftSecondAlert(
    onDismiss: (Boolean) -> Unit,
    onCancel: () -> Unit,
    labels: ConfirmDialogLabels
) {
    AlertDialog(
        modifier = Modifier.testTag("leaving_draft_second_alert_tag"),
        onDismissRequest = { },
        confirmButton = {
            TextButton(onClick = { onDismiss(false) } ) {
                Text(
                    text = labels.confirmLabel,
                    color = ThemeColors.darkBlue,
                    style = MaterialTheme.typography.body1)
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(
                    text = labels.cancelLabel,
                    color = ThemeColors.darkBlue,
                    style = MaterialTheme.typography.body1
                )
            }
        },
        title = {
            Text(
                    text = labels.title,
                    color = ThemeColors.slate,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1)
        },
        text = {
            Text(text = labels.subTitle,
                color = ThemeColors.slate,
                style = MaterialTheme.typography.body1)
        },
    )
}



@Composable
private fun LeavingDraftToDaldeVoUpload(
    events: VisibilityCallbacks,
    isConfirmationStep: Boolean
) {
    // This is a two-step flow. The first alert's leave action calls
    // setEnabled(true), and the confirmation step calls it with false. Cancelling
    // at either step calls onReset.
    if (!isConfirmationStep) {
        // The title resource is also passed as the third argument, so the leave action uses the
        // title text as its label.
        val labels = ConfirmDialogLabels(
            stringResource(R.string.leaving_draft_bike_vault_title),
            stringResource(R.string.leaving_draft_bike_vault_message),
            stringResource(R.string.leaving_draft_bike_vault_title),
            stringResource(R.string.leaving_draft_stay)
        )
        // Trace for this step: tapping the leave text calls setEnabled(true). Tapping the stay
        // text, tapping outside or pressing back calls onReset.
        LeavingDraftFirstAlert(onDismiss = {
            events.setEnabled(true)
        }, onConfirm = {
            events.onReset()
        }, labels = labels )
    } else {
        val labels = ConfirmDialogLabels(
            stringResource(R.string.leaving_draft_confirm_title),
            stringResource(R.string.leaving_draft_bike_vault_confirm_message),
            stringResource(R.string.leaving_draft_confirm),
            stringResource(R.string.leaving_draft_cancel)
        )
        // On the confirmation step, the confirm button calls setEnabled(false) through the
        // forwarded Boolean, and the cancel button calls onReset.
        LeavingDraftSecondAlert(
            onDismiss = { events.setEnabled(it) },
            onCancel = { events.onReset() },
            labels = labels
        )
    }
}

@Composable
private fun LeavingDraftToGCNShowUpload(
    events: VisibilityCallbacks,
    isConfirmationStep: Boolean) {
    // This follows the same two-step pattern as the bike vault flow, routed to
    // setLoading.
    if (!isConfirmationStep) {
        // As in the bike vault flow, the title resource is reused as the leave label, and the stay
        // text is shared.
        val labels = ConfirmDialogLabels(
            stringResource(R.string.leaving_draft_gcn_show_title),
            stringResource(R.string.leaving_draft_gcn_show_message),
            stringResource(R.string.leaving_draft_gcn_show_title),
            stringResource(R.string.leaving_draft_stay)
        )
        // Tapping the leave text calls setLoading(true). Tapping the stay text, tapping outside or
        // pressing back calls onReset.
        LeavingDraftFirstAlert(onDismiss = {
            events.setLoading(true)
        }, onConfirm = {
            events.onReset()
        }, labels = labels )
    } else {
        val labels = ConfirmDialogLabels(
            stringResource(R.string.leaving_draft_confirm_title),
            stringResource(R.string.leaving_draft_gcn_show_confirm_message),
            stringResource(R.string.leaving_draft_confirm),
            stringResource(R.string.leaving_draft_cancel)
        )
        // The confirm button calls setLoading(false), and the cancel button calls onReset.
        LeavingDraftSecondAlert(
            onDismiss = { events.setLoading(it) },
            onCancel = { events.onReset() },
            labels = labels
        )
    }
}

/**
 * Single-step flow with no confirmation alert. Unlike the two draft flows, it is public.
 */
@Composable
fun LeavingGCNShowToRegularUpload(events: VisibilityCallbacks) {
    val labels = ConfirmDialogLabels(
        stringResource(R.string.leaving_gcn_show_title),
        stringResource(R.string.leaving_gcn_show_message),
        stringResource(R.string.leaving_gcn_show_confirm),
        stringResource(R.string.leaving_draft_cancel)
    )
    // Tapping the confirm text calls setVisible(false). Tapping the cancel text, tapping outside
    // or pressing back calls onReset.
    LeavingDraftFirstAlert(onDismiss = {
        events.setVisible(false)
    }, onConfirm = {
        events.onReset()
    }, labels = labels )
}

/**
 * Entry point that turns the current UploadStep into at most one dialog.
 */
@Composable
fun UploadDraft(
    uploadDraftState: UploadStep, events: VisibilityCallbacks
) {
    // IdleStep and any step not listed here show nothing. DefaultStep and DefaultConfirmationStep
    // pass their own isConfirmationStep flag, which picks between the first and second alert.
    // ConfirmationStep reads no flag and always shows the single alert.
    when (uploadDraftState) {
        is UploadStep.IdleStep -> { }
        is UploadStep.DefaultStep -> LeavingDraftToDaldeVoUpload(events, uploadDraftState.isConfirmationStep)
        is UploadStep.DefaultConfirmationStep -> LeavingDraftToGCNShowUpload(events, uploadDraftState.isConfirmationStep)
        is UploadStep.ConfirmationStep -> LeavingGCNShowToRegularUpload(events)
        else -> {}
    }
}
