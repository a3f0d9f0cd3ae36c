/*
 * Shows a dialog that explains a post's moderation status, with a title and a body chosen by that
 * status. onCreateView inflates the layout into binding, then onViewCreated fills the title and
 * body, makes the body's links clickable and wires the action button to dismiss the dialog. For
 * rejected posts, marked segments of the body become anchors whose URLs are read from remote
 * config.
 */
package app.moderation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.post2.PostStatus
import app.ui.binding.CardTextBinding
import app.ui.models.ColorRes
import app.ui.models.StringRes
import config.remote.RemoteConfigReader
import ui.text.VisibilityBinder

class ModerationStatusDialog(
    private val status: PostStatus,
    private val remoteConfig: RemoteConfigReader,
) : DialogFragment() {

    /**
     * lateinit: it is assigned in onCreateView, so reading it before the view is created throws.
     */
    lateinit var binding: CardTextBinding

    // Every odd segment between '§' markers becomes a link to the next URL of [urls].
    private fun buildLinkedText(text: String, urls: List<String>): String {
        // Example: "A§B§C§D§E" splits into five parts; parts 1 and 3 become anchors to urls[0] and
        // urls[1], and a leading space sits inside each anchor. More marked segments than URLs
        // throws IndexOutOfBoundsException.
        return text.split("\u00a7")
            .mapIndexed { index, text -> if (index % 2 == 0) text else "<a href=\"${urls[index / 2]}\"> $text</a>" }
            .joinToString("")
    }

    private fun onDismissClick(_view: View) {
        dismiss()
    }

    private fun bindAlertDescription() {
        var text = when (status) {
            PostStatus.PENDING -> getString(StringRes.PENDING_ALERT_DESCRIPTION)
            // The guidelines URL is listed first and the contact URL second, so the first marked
            // segment links to the guidelines and the second to the contact page.
            PostStatus.REJECTED -> getString(StringRes.REJECTED_ALERT_DESCRIPTION).run {
                buildLinkedText(
                    this,
                    listOf(
                        remoteConfig.getString("communityGuidelinesURL"),
                        remoteConfig.getString("contactUsURL"),
                    ),
                )
            }

            PostStatus.UPLOADING -> getString(StringRes.UPLOADING_ALERT_DESCRIPTION)
            PostStatus.FAILED -> getString(StringRes.FAILED_ALERT_DESCRIPTION)
            else -> ""
        }
        // Any status other than the four handled ones reaches here as empty text.
        VisibilityBinder.bindText(binding.bodyView, text)
    }

    private fun bindStatusTitle() {
        binding.titleView.text = when (status) {
            PostStatus.PENDING -> getString(StringRes.PENDING_STATUS_TITLE)
            PostStatus.REJECTED -> getString(StringRes.REJECTED_STATUS_TITLE)
            PostStatus.UPLOADING -> getString(StringRes.UPLOADING_STATUS_TITLE)
            PostStatus.FAILED -> getString(StringRes.FAILED_STATUS_TITLE)
            else -> ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = CardTextBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        bindStatusTitle()
        bindAlertDescription()
        binding.bodyView.apply {
            // LinkMovementMethod lets the body handle taps on its link spans, and the link colour
            // comes from the app's color resource.
            movementMethod = LinkMovementMethod.getInstance()
            setLinkTextColor(ContextCompat.getColor(context, ColorRes.LINK_TEXT))
        }
        binding.actionButton.setOnClickListener(::onDismissClick)
    }
}
