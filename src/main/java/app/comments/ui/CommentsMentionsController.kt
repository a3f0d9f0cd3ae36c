package app.comments.ui

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.image.addDividerItemDecoration
import app.mentions.MentionsHandler
import app.sheet.setSheetHeight
import app.ui.models.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytario.tourmalet.socialfeature.comments.ui.CommentsFragment

class CommentsMentionsController(
    private val commentsFragment: CommentsFragment,
    mentionsEditTextView: EditText
) : MentionsHandler(mentionsEditTextView) {

    /**
     * Runs during construction, so the fragment's binding is read at that point and must already
     * be available.
     */
    init {
        commentsFragment.binding.suggestionsList.apply {
            addDividerItemDecoration(DrawableRes.divider)
            setController(mentionsController())
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    override fun showMentions() {
        (commentsFragment.d0() as? BottomSheetDialog)?.let {
            it.setSheetHeight(
                commentsFragment.requireActivity().resources.displayMetrics,
                commentsFragment.binding.sheetItems
            )
        }
        // commentsContainer and suggestionsList are always set opposite to each other.
        commentsFragment.binding.commentsContainer.visibility = View.VISIBLE
        commentsFragment.binding.suggestionsList.visibility = View.GONE
    }

    override fun showComments() {
        (commentsFragment.d0() as? BottomSheetDialog)?.let {
            // Same resize as in showMentions, plus the extra true argument.
            it.setSheetHeight(
                commentsFragment.requireActivity().resources.displayMetrics,
                commentsFragment.binding.sheetItems,
                true
            )
        }
        commentsFragment.binding.commentsContainer.visibility = View.GONE
        commentsFragment.binding.suggestionsList.visibility = View.VISIBLE
    }
}
