/*
 * Lets a disabled edit text notify a separately set listener when touched, while still handing
 * every event on to the normal touch handling.
 */
package com.cytario.tourmalet.feedfeature.comments.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.TextInputEditText

/**
 * By default, disabled views cant be touched, so this makes this view intercept the disabled click event
 */
class CommentsTextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    TextInputEditText(context, attrs) {
    private var onDisableClickListener: View.OnClickListener? = null

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Matching only ACTION_DOWN makes one gesture call the listener once, not again for each
        // move or up event.
        if (isEnabled.not() && event?.action == MotionEvent.ACTION_DOWN) {
            onDisableClickListener?.onClick(this)
        }
        return super.onTouchEvent(event)
    }

    fun setOnDisableClickListener(listener: View.OnClickListener?) {
        onDisableClickListener = listener
    }

}
