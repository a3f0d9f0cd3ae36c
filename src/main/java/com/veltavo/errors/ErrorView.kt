/*
 * Shows a player error screen: it starts hidden, and displayError fills in the message, formatted
 * error code, support text and icon tint, then sets up the retry, cast and back buttons. Each
 * button click goes to errorHandler, so the screen only reports what the user chose and leaves the
 * response to the handler. The update and listener steps are open and protected, so a subclass can
 * change any part while displayError keeps the order. onMeasure lets an AspectRatioMeasurer pick
 * the size before the layout measures its children.
 */
package com.veltavo.errors

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import com.veltavo.playerview.AspectRatioMeasurer
import core.Colors
import app.player2.Ids
import core.Strings
import app.platform.isTelevision

open class ErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ErrorDisplay {

    /**
     * Child views are looked up by id on first use, after the inflated children exist. Each may be
     * null, and every use goes through a safe call, so a layout without one of these ids just
     * skips that step.
     */
    protected val icon: ImageView? by lazy { findViewById(Ids.error_icon) }

    protected val backButton: View? by lazy { findViewById(Ids.error_back_button) }

    protected val button: TextView? by lazy { findViewById(Ids.error_button) }

    protected val castErrorButton: Button? by lazy { findViewById(Ids.error_cast_button) }

    protected val messageText: TextView? by lazy { findViewById(Ids.error_message) }

    protected val errorCodeText: TextView? by lazy { findViewById(Ids.error_code) }

    protected val supportText: TextView? by lazy { findViewById(Ids.error_support) }

    /**
     * Receives retry, cast and dismiss clicks; while null, clicks on the buttons do nothing.
     */
    open var errorHandler: PlayerErrorCallbacks? = null

    private val sizeMeasurer = AspectRatioMeasurer(this)

    init {

        // Only the children are changed in this class, so something outside must make the view
        // visible after displayError.
        visibility = View.GONE
    }

    private fun String.toHtml(): Spanned {
        // Compact HTML parsing turns markup such as anchors into spans, so a LinkMovementMethod
        // can make links clickable.
        return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Runs last in displayError, so when casting its focus request wins over those in updateButton
     * and updateCastErrorButton, and it hides the retry button whatever showButton was. When not
     * casting, only the cast button is hidden and the retry button keeps the visibility set by
     * updateButton.
     */
    private fun updateErrorVisibility(isCasting: Boolean) {
        if (isCasting) {
            button?.visibility = View.GONE
            castErrorButton?.visibility = View.VISIBLE
            castErrorButton?.requestFocus()
        } else {
            castErrorButton?.visibility = View.GONE
        }
    }

    private fun Int.getString(): String {
        return context.getString(this)
    }

    private fun Int.getFormattedString(errorCode: String): String {
        // Passes errorCode as the single format argument of the resource string.
        return context.getString(this, errorCode)
    }

    override fun displayError(errorString: Int, showButton: Boolean, errorCode: String, isCasting: Boolean) {
        // Click listeners are set first and the content after; each call replaces the previous
        // listeners and text, so the view can be reused for another error.
        setupButtonClickListener(errorCode)
        setupCastErrorButtonClickListener(errorCode)
        setupBackButtonClickListener(errorCode)
        updateMessage(errorString.getString(), errorCode)
        updateErrorCode(Strings.error_code_format, errorCode)
        updateButton(showButton, errorCode)
        updateCastErrorButton(resources.getString(Strings.player_error_cast))
        updateSupportText(Strings.error_support_url, errorCode)
        updateIcon(showButton, errorCode)
        updateErrorVisibility(isCasting)
    }

    open protected fun updateButton(showButton: Boolean, errorCode: String) {
        // The label is read again from resources on each call, and focus is requested whether or
        // not the button is shown.
        button?.apply {
            this.visibility = if (showButton) View.VISIBLE else View.GONE
            this.text = Strings.error_button.getString()
            requestFocus()
        }
    }

    open protected fun updateCastErrorButton(errorCode: String) {
        castErrorButton?.apply {
            this.text = Strings.player_error_cast.getString()
            requestFocus()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measurer's result is passed to ConstraintLayout in place of the incoming specs, so
        // the children are laid out within the size it chose.
        val measuredSize = sizeMeasurer.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(measuredSize.measuredWidth, measuredSize.measuredHeight)
    }

    open protected fun updateErrorCode(errorString: Int, errorCode: String) {

        errorCodeText?.text = errorString.getFormattedString(errorCode)
    }

    open protected fun updateMessage(message: String, errorCode: String) {
        // On a television no movement method is set, so links in the message are not clickable;
        // elsewhere LinkMovementMethod lets the user tap them.
        messageText?.movementMethod =
            if (context.isTelevision()) {
                null
            } else {
                LinkMovementMethod.getInstance()
            }
        messageText?.text = message.toHtml()
    }

    open protected fun updateIcon(showButton: Boolean, errorCode: String) {
        // The icon's current drawable is tinted in place, with one color when the retry button is
        // shown and another when it is not; with no drawable, nothing happens.
        icon?.drawable?.let { drawable ->
            DrawableCompat.setTint(
                drawable,
                ContextCompat.getColor(
                    context,
                    if (showButton) Colors.error_icon_with_button else Colors.error_icon_without_button
                )
            )
        }
    }

    open protected fun updateSupportText(supportUrlResId: Int, errorCode: String) {
        // Same television rule as the message: support links are clickable only off television,
        // and the resource text is parsed as HTML.
        supportText?.movementMethod =
            if (context.isTelevision()) {
                null
            } else {
                LinkMovementMethod.getInstance()
            }
        supportText?.text = context.getString(supportUrlResId).toHtml()
    }

    open protected fun setupBackButtonClickListener(errorCode: String) {
        backButton?.setOnClickListener {
            errorHandler?.dismissError()
        }
    }

    open protected fun setupButtonClickListener(errorCode: String) {
        button?.setOnClickListener {
            errorHandler?.onRetryRequested()
        }
    }

    open protected fun setupCastErrorButtonClickListener(errorCode: String) {
        castErrorButton?.setOnClickListener {
            errorHandler?.onCastStateChanged()
        }
    }
}
