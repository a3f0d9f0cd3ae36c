/*
 * Wraps the editorial_content layout and holds its toolbar, scroll view, headline, lead and body
 * texts, author block, date and spinner as typed fields, each looked up once. inflate creates the
 * view tree and passes it to bind. bind can also wrap a root inflated elsewhere. Either path
 * yields the same field set.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.cytario.tourmalet.R
import com.cytario.tourmalet.watchfeature.ui.widget.EditorialNestedScrollView

/**
 * View binding of the editorial article screen (layout editorial_content): the views the fragment
 * looks up, found once by id.
 */
class EditorialContentBinding private constructor(
    private val root: CoordinatorLayout,
    val toolbar: Toolbar,
    val scrollView: EditorialNestedScrollView,
    val headline: TextView,
    val leadText: TextView,
    val authorSectionLayout: View,
    val authorAvatarImage: ImageView,
    val authorName: TextView,
    val authorTitle: TextView,
    val date: TextView,
    val bodyText: TextView,
    val progressSpinner: ProgressBar,
) : ViewBinding {

    /**
     * Returns the CoordinatorLayout that bind cast the root to.
     */
    override fun getRoot(): CoordinatorLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): EditorialContentBinding {
            val root = inflater.inflate(R.layout.editorial_content, parent, false)
            // Inflating with attach false lets the root take the parent's layout params without
            // joining it. The root is added by hand only when attachToParent is true and the
            // parent is not null.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast fails with ClassCastException unless the layout's root is a CoordinatorLayout.
         * Every listed id must exist beneath it, because all fields are non-null.
         */
        fun bind(root: View): EditorialContentBinding = EditorialContentBinding(
            root as CoordinatorLayout,
            root.findViewById(R.id.toolbar),
            root.findViewById(R.id.scrollView),
            root.findViewById(R.id.headline),
            root.findViewById(R.id.leadText),
            root.findViewById(R.id.authorSectionLayout),
            root.findViewById(R.id.authorAvatarImage),
            root.findViewById(R.id.authorName),
            root.findViewById(R.id.authorTitle),
            root.findViewById(R.id.date),
            root.findViewById(R.id.bodyText),
            root.findViewById(R.id.progressSpinner),
        )
    }
}
