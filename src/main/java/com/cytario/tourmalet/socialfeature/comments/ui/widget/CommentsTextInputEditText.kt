package com.cytario.tourmalet.socialfeature.comments.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.TextInputEditText

/**
 * Edit text that also reports touches while disabled, since a disabled view does not deliver
 * normal clicks to its click listener.
 */
class CommentsTextInputEditText(context: Context, attrs: AttributeSet?) :
    TextInputEditText(context, attrs) {

    private var onDisableClickListener: View.OnClickListener? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled field still reports a touch down to its disable-click listener
        if (!isEnabled && event?.action == MotionEvent.ACTION_DOWN) {
            onDisableClickListener?.onClick(this)
        }
        // The normal touch handling performs the click once, on the final up of an enabled field.
        return super.onTouchEvent(event)
    }

    @Suppress("RedundantOverride")
    override fun performClick(): Boolean {
        return super.performClick()
    }

    fun setOnDisableClickListener(listener: View.OnClickListener?) {
        onDisableClickListener = listener
    }
}
