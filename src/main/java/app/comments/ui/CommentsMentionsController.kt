/*
 * Swaps a comments sheet between its comment list and the mention-suggestion list, serving the
 * mentions logic it inherits from a base class that wraps the edit text. The constructor sets up
 * the suggestion list once. displayMentions and showMentions each resize the sheet when the
 * fragment's dialog is a BottomSheetDialog, then switch which list is visible.
 */
package app.comments.ui

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.image.addDividerItemDecoration
import app.textmentions.MentionsDisplayer as MentionsHandler
import app.ui.views.setSheetHeight
import app.ui.models.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytario.tourmalet.socialfeature.comments.ui.CommentsFragment

class CommentsMentionsController(
    private val commentsFragment: CommentsFragment,
    mentionsEditTextView: EditText
) : MentionsHandler(mentionsEditTextView) {

    /**
     * Runs during construction, so the fragment's binding must already exist when this controller
     * is created.
     */
    init {
        commentsFragment.binding.repliesList.apply {
            addDividerItemDecoration(DrawableRes.divider)
            setController(mentionsController())
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * If the dialog is missing or is not a BottomSheetDialog, the resize is skipped, but the lists
     * still switch back to the comments.
     */
    override fun displayMentions() {
        (commentsFragment.dialog as? BottomSheetDialog)?.let {
            it.setSheetHeight(
                commentsFragment.requireActivity().resources.displayMetrics,
                commentsFragment.binding.rootLayout
            )
        }
        // The comments and the suggestions (repliesList) are always set opposite to each other; the
        // binding's commentsContainer is the sheet's root, which holds both.
        commentsFragment.binding.commentsList.visibility = View.VISIBLE
        commentsFragment.binding.repliesList.visibility = View.GONE
    }

    override fun showMentions() {
        (commentsFragment.dialog as? BottomSheetDialog)?.let {
            // Same resize as in displayMentions, plus the extra true argument.
            it.setSheetHeight(
                commentsFragment.requireActivity().resources.displayMetrics,
                commentsFragment.binding.rootLayout,
                true
            )
        }
        commentsFragment.binding.commentsList.visibility = View.GONE
        commentsFragment.binding.repliesList.visibility = View.VISIBLE
    }
}
