/*
 * A compound banner that inflates its own layout and, when built from XML, sets its message and
 * action-button texts from styled attributes. Callers attach the button's click handler afterwards
 * as a plain Kotlin lambda.
 */
package com.cytario.tourmalet.watchfeature.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytario.tourmalet.watchfeature.R
import com.cytario.tourmalet.watchfeature.databinding.BannerViewBinding

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view as the parent and attached to it. It is declared before init, so the
     * binding already exists when the attributes are applied.
     */
    val binding = BannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyStyledAttributes(attrs)
    }

    private fun applyStyledAttributes(attrs: AttributeSet?) {
        // With no attributes, as when built in code, both texts keep the layout's defaults.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.BannerView)

            binding.actionButton.apply {
                text = typedArray.getText(R.styleable.BannerView_actionText)
            }

            binding.message.apply {
                text = typedArray.getText(R.styleable.BannerView_message)
            }

            typedArray.recycle()
        }
    }

    /**
     * Each call replaces any listener set earlier on the button.
     */
    fun setOnActionClickListener(clickEvent: () -> Unit) {
        val listener = ClickEventListener(clickEvent)
        binding.actionButton.setOnClickListener(listener)
    }
}
