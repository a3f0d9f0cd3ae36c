/*
 * A thin ErrorView subclass whose only change is the updateButton override returning Unit; the
 * JvmOverloads constructor gives the one-, two- and three-argument forms that code and XML
 * inflation call.
 */
package com.cytario.tourmalet.watchfeature.luna.ui.components.views

import android.content.Context
import android.util.AttributeSet

import com.veltavo.errors.ErrorView

/**
 * Error view that ignores button updates.
 */
class GCNErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ErrorView(context, attrs, defStyleAttr) {
    override fun updateButton(enabled: Boolean, errorCode: String) = Unit
}
