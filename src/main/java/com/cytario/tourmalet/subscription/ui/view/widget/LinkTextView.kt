/*
 * A text view whose LinkMovementMethod makes link spans in its text respond to taps and focus
 * navigation.
 */
package com.cytario.tourmalet.subscription.ui.view.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

internal class LinkTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    init {
        movementMethod = LinkMovementMethod.getInstance()
    }
}
