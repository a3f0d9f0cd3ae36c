package app.mentions

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import viewbinding.viewBinding as bindingDelegates
import app.binding.image.applyBackgroundColor
import app.epoxy2.ColorRes
import app.epoxy2.LayoutIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.cytario.tourmalet.baseui.social.mentions.ui.epoxy.controller.MentionSuggestionsController
import com.cytario.tourmalet.uploader.databinding.MentionSuggestionsDialogBinding

/**
 * Suggestion list shown as a separate window pinned to the top, so the screen below keeps input
 * while it is visible.
 */
internal class MentionSuggestionsDialog(
    // The default gives the no-argument constructor that the fragment manager rebuilds this with.
    private val mentionSuggestionsController: MentionSuggestionsController = MentionSuggestionsController {}
) : DialogFragment() {

    private var isShown: Boolean = false
    private val binding by bindingDelegates(BindViewFunction)

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy rebuilt after the activity's recreation has no displayer to fill or hide it (the
        // recreated screen shows its own), so it goes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val customView = inflater.inflate(LayoutIds.mentionSuggestionsDialog, container, false)
        // The returned view becomes the dialog's content (DialogFragment sets it; a view already
        // attached to the dialog here is refused as "attached to a container view").
        isCancelable = false
        // Top-aligned full-width window that leaves focus and outside touches to the screen below, without dimming it
        dialog?.window?.apply {
                    setBackgroundDrawable(
                        ContextCompat.getDrawable(context, ColorRes.background))
                    // With x and y at zero, the window sits in the top-left corner and spans the
                    // full width.
                    setGravity(Gravity.TOP or Gravity.LEFT)
                    attributes = attributes?.apply {
                        x = 0
                        y = 0
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                    // A not-focusable window also receives no key events of its own.
                    addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
        return customView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            applyBackgroundColor(
                ColorRes.listBackground
            )
            setController(mentionSuggestionsController)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            viewTreeObserver.addOnGlobalLayoutListener {
                requestLayoutSafely(this)
            }
        }
    }

    private fun requestLayoutSafely(epoxyRecyclerView: EpoxyRecyclerView) {
        epoxyRecyclerView.requestLayout()
    }

    /**
     * Hides the window only; the fragment stays added, so showSuggestions can show it again
     * without a new transaction.
     */
    fun hideSuggestions() {
        dialog?.hide()
    }

    fun showSuggestions(fragmentManager: FragmentManager) {
        // show() adds the fragment once; later calls only reopen the hidden dialog window.
        if(!isShown) {
            show(fragmentManager, "SUGGESTIONS_DIALOG")
            isShown = true
        } else {
            dialog?.show()
        }
    }

    private object BindViewFunction : Function1<View, MentionSuggestionsDialogBinding> {
        override fun invoke(p1: View): MentionSuggestionsDialogBinding = MentionSuggestionsDialogBinding.bind(p1)
    }
}
