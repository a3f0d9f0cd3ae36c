/*
 * A text view that sets the shared LinkMovementMethod when created, so link spans in its text
 * respond to taps.
 */
package com.cytario.tourmalet.watchfeature.subscription.ui.view.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class LinkTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : AppCompatTextView(context, attrs) {
    init {
        movementMethod = LinkMovementMethod.getInstance()
    }
}
