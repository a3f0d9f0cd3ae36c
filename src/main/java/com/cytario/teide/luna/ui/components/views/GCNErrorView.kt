package com.cytario.teide.luna.ui.components.views

import android.content.Context
import android.util.AttributeSet
import com.veltavo.errors.ErrorView as BaseErrorView

class GCNErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseErrorView(context, attrs, defStyleAttr) {

    /**
     * The base error handler is replaced with a no-op, so enabled and errorCode are ignored
     * here.
     */
    override fun updateButton(enabled: Boolean, errorCode: String) {
        // Intentionally does nothing
    }
}
