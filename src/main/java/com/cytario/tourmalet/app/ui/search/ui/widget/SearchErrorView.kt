/*
 * Provides the error panel for search: each show method sets the message text and the visibility
 * of the error image, while showRequestDetails separately fills or hides the request ID and status
 * code lines. The two kinds of call touch different views, so the details stay as they were last
 * set until showRequestDetails runs again. A caller that wants both a message and details
 * therefore makes two calls.
 */
package com.cytario.tourmalet.app.ui.search.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cytario.tourmalet.R
import app.databinding2.CompoundSearchErrorsBinding
import app.platform.isNotNull
import app.ui2.hide
import app.ui2.makeInvisible
import app.ui2.show

class SearchErrorView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, set, defStyleAttr) {
    private val binding = CompoundSearchErrorsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each line is handled on its own: a null or empty request ID hides the ID line, and a null
     * status code hides the status line. A present value is shown after its localized prefix and a
     * colon, so a status of 503 ends in ": 503".
     */
    fun showRequestDetails(requestId: String?, statusCode: Int?) {
        requestId.isNullOrEmpty().let {
            if(!it) {
                (context.getString(R.string.searchErrorPrefixRequestID)+": $requestId").run {
                    binding.errorRequestIdTv.show(false)
                    binding.errorRequestIdTv.text = this
                }
            } else
                binding.errorRequestIdTv.hide(false)
        }

        statusCode.isNotNull().let {
            if(it) {
                (context.getString(R.string.searchErrorPrefixStatusCode)+": $statusCode").run {
                    binding.errorStatusCodeTv.let {
                        it.show(false)
                        it.text = this
                    }
                }
            } else
                binding.errorStatusCodeTv.hide(false)
        }
    }

    fun showUnknownError() {
        binding.errorMessage.text = context.getString(R.string.errorMessageUnknown)
        binding.errorImageImg.show(false)
    }

    fun showNoInternet() {
        binding.errorMessage.text = context.getString(R.string.messageNoInternetConnection)
        binding.errorImageImg.show(false)
    }

    fun showNoResults() {
        binding.errorMessage.text = context.getString(R.string.noResultsMessage)
        // Unlike the other states, no-results calls makeInvisible on the image instead of showing
        // it.
        binding.errorImageImg.makeInvisible(false)
    }

    fun showInvalidRequest() {
        binding.errorMessage.text = context.getString(R.string.errorMessageInvalidRequest)
        binding.errorImageImg.show(false)
    }

    fun showServerError() {
        binding.errorMessage.text = context.getString(R.string.errorMessageServerError)
        binding.errorImageImg.show(false)
    }

    fun showUnauthenticated() {
        binding.errorMessage.text = context.getString(R.string.errorMessageUserNotAuthenticated)
        binding.errorImageImg.show(false)
    }

}
