package app.binding.image

import android.content.Context
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.cytario.tourmalet.R
import app.ui2.showSnackbar
import com.airbnb.epoxy.EpoxyRecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Throws ClassCastException when the host activity is not an AppCompatActivity, and
 * NullPointerException when the fragment is detached. Options menu callbacks reach this fragment
 * only after setHasOptionsMenu(true).
 */
fun Fragment.attachToolbar(toolbar: Toolbar) {
    (activity as AppCompatActivity).setSupportActionBar(toolbar)
    (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    setHasOptionsMenu(true)
}

fun Fragment.openCustomTab(url: String, customTabsIntent: CustomTabsSession?) {
    CustomActivityChromeTabHelper.openUrl(this.activity, url, customTabsIntent)
}

fun Fragment.showSnackbar(message: String) {
    // requireView() throws IllegalStateException when the fragment has no view, for example after
    // onDestroyView.
    requireView().showSnackbar(message, Snackbar.LENGTH_SHORT)
}

fun Fragment.hideKeyboardFromFragment() {
    val imm = activity?.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as? InputMethodManager
    // Does nothing when the fragment is detached, because activity is then null.
    imm?.hideSoftInputFromWindow(view?.windowToken, 0)
}

/**
 * Method to convert a number range to a color change
 * @param setColor - Value to determine if the color should change
 * @param start - Range start
 * @param end - Range end
 */
fun EditText.setTextColorRange(
    setColor: Boolean,
    start: Int,
    end: Int
) {

    val colorResource = if (setColor) R.color.colorHighlight else R.color.colorDefault

    // setSpan throws when start or end lies outside the text or end is before start; that is only
    // logged, so the colour is then left unchanged.
    try {
        text?.setSpan(
            // set the color
            ForegroundColorSpan(
                ContextCompat.getColor(context, colorResource)
            ),
            start,
            end,
            0
        )
    } catch (e: Exception) {
        Logger.instance.e(e)
    }

}

/**
 * Method to replace a string with another string
 * @param username - string used to replace the text, followed by a space
 * @param selectionStart - start of the string replacement
 * @param selectionEnd - select end of the string replacement
 */
fun EditText.replaceWithUsername(
    username: String,
    selectionStart: Int,
    selectionEnd: Int
) {
    // The trailing space keeps the next typed word apart from the inserted username.
    val formattedText = "$username "
    try {
        // replaceRange builds a plain string, so spans already on the text, such as highlight
        // colours, are not carried over. It also throws on an invalid range, which is only logged.
        setText(
            SpannableStringBuilder(
                text?.replaceRange(selectionStart, selectionEnd, formattedText)
            )
        )
        // set the cursor position after the replaced text
        setSelection(selectionStart + formattedText.length)
    } catch (e: Exception) {
        Logger.instance.e(e)
    }
}

/**
 * Runs the given body whenever this view is clicked
 */
fun View.onClick(body: () -> Unit) {
    setOnClickListener { body() }
}

/**
 * Method to hide the keyboard.
 */
fun EditText.hideKeyboard() {
    val imm = context?.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Method used to toggle the keyboard
 */
fun EditText.toggleKeyboard() {
    val imm = context?.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as? InputMethodManager
    // Shows the keyboard when hidden and hides it when shown.
    imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun EpoxyRecyclerView.addDrawableDivider(
    @DrawableRes dividerDrawableRes: Int
) {

    val dr = ContextCompat.getDrawable(context, dividerDrawableRes)
    if (dr != null) {
        this.addItemDecoration(
            object : ItemDecoration() {

                override fun onDrawOver(
                    canvas: Canvas,
                    parent: androidx.recyclerview.widget.RecyclerView,
                    state: androidx.recyclerview.widget.RecyclerView.State
                ) {
                    val dividerLeft: Int = parent.paddingLeft
                    val dividerRight: Int = parent.width - parent.paddingRight
                    // we don't want a divider at the end of the list
                    val childCount: Int = parent.childCount - 2
                    for (i in 0..childCount) {
                        val child: View = parent.getChildAt(i)
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        // Follows translationY so the divider moves with item animations; the 0.5f
                        // rounds to nearest when toInt() truncates.
                        val dividerTop: Float = child.bottom + params.bottomMargin +
                                (child.translationY + 0.5f)
                        // dividerBottom - dividerTop = height of divider
                        val dividerBottom: Float = dr.intrinsicHeight + dividerTop
                        dr.setBounds(
                            dividerLeft, dividerTop.toInt(), dividerRight, dividerBottom.toInt()
                        )
                        dr.draw(canvas)
                    }
                }
            }
        )
    }
}

fun EpoxyRecyclerView.addDividerItemDecoration(
    @DrawableRes drawable: Int,
    includeLastDecoration: Boolean = true
) {
    // No decoration is added when the drawable cannot be loaded.
    val dr = ContextCompat.getDrawable(context, drawable) ?: return
    // The list is vertical; false leaves out the divider after the last item.
    if (!includeLastDecoration) {
        addDrawableDivider(drawable)
        return
    }
    val orientation = DividerItemDecoration.VERTICAL
    val decoration = DividerItemDecoration(
        context,
        orientation
    ).also {
        it.setDrawable(dr)
    }
    addItemDecoration(decoration)
}

/**
 * Method to show an AlertDialog at any calling function
 * @param title - Title of the alert
 * @param message - Message to be sent to user
 * @param view - custom view to be set to the builder
 * @param cancelable - boolean to determine if the user can cancel
 * @param positiveBtnText - text on the positive button
 * @param negativeBtnText - text on the negative button
 * @param onPositive - callback to handle click event
 * @param onNegative - callback to handle click event
 */
fun Context.showAlertDialog(
    title: String = "",
    message: String = "",
    view: View? = null,
    cancelable: Boolean = true,
    positiveBtnText: String = "",
    negativeBtnText: String = "",
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null
): AlertDialog {

    // Buttons with empty text are not shown, so the default "" leaves a button out.
    val alertDialog = AlertDialog.Builder(this)
        .setPositiveButton(positiveBtnText) { dialog, _ ->
            onPositive?.invoke()
        }
        .setNegativeButton(negativeBtnText) { dialog, _ ->
            onNegative?.invoke()
        }
        .setCancelable(cancelable)

    // Empty title or message is skipped, so no blank area is shown for it.
    if (title.isNotEmpty()) {
        alertDialog.setTitle(title)
    }

    if (message.isNotEmpty()) {
        alertDialog.setMessage(message)
    }

    if (view != null) {
        alertDialog.setView(view)
    }
    // The dialog is already showing; it is returned so the caller can dismiss it.
    return alertDialog.create().also {
        it.show()
    }

}
/**
 * Shows the keyboard for this EditText, trying once more after a short delay if it fails
 */
fun EditText.showThisEditTextKeyboard() {
    val imm = context?.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as? InputMethodManager

    val showKeyboard = { imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT) }

    val showResult = showKeyboard()

    // showResult is null when no InputMethodManager was found, and then there is no retry.
    if (showResult == false) {
        // If it fails, retry in a bit
        GlobalScope.launch {
            kotlinx.coroutines.delay(100)
            // Only one retry; its result is ignored.
            showKeyboard()
        }
    }
}
