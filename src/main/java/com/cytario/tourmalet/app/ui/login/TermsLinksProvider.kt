/*
 * Turns the terms message into a spannable string whose link phrases open legal URLs in a custom
 * tab. It follows the fragment's lifecycle to bind the tab service on start and unbind it on stop.
 * Clicks go through openUrl, which needs the tab helper's session. Without an active session, a
 * click does nothing.
 */
package com.cytario.tourmalet.app.ui.login

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cytario.teide.authentication.domain.entity.LegalLinks
import com.cytario.tourmalet.R
import com.cytario.tourmalet.baseui.extensions.openInCustomTab
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import timber.log.Timber

internal class TermsLinksProvider(val fragment: Fragment) : LifecycleObserver {

    /**
     * Finds each link title inside the message, makes it clickable and colours it blue.
     */
    fun buildTermsMessage(terms: LegalLinks): SpannableString {
        val message = SpannableString(fragment.resources.getString(R.string.termsMessage))

        getTermsLinkTexts().forEach { linkText ->
            val linkStartIndex = message.indexOf(linkText)
            // A title missing from the message, as can happen when translations differ, is logged
            // and skipped. Only its first occurrence is linked.
            if (linkStartIndex < 0) {
                Timber.d("Terms and Conditions: missing highlight text  ($linkText) on ($message). ")
                return@forEach
            }
            val linkEndIndex = linkStartIndex + linkText.length

            message.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    // The URL is picked by comparing the title with freshly read resources. If two
                    // titles were equal, the first matching branch would win.
                    when (linkText) {
                        fragment.resources.getString(R.string.buttonTitleTermsOfUse)     -> openUrl(terms.termsOfUse)
                        fragment.resources.getString(R.string.buttonTitlePrivacyPolicy)  -> openUrl(terms.privacyPolicy)
                        fragment.resources.getString(R.string.buttonTitleCookiePolicy)   -> openUrl(terms.cookiePolicy)
                    }
                }
            }, linkStartIndex, linkEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(ForegroundColorSpan(Color.BLUE), linkStartIndex, linkEndIndex, 0)
        }
        return message
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        tabHelper.bindCustomTabsService(fragment.getActivity())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        tabHelper.unbindCustomTabsService(fragment.getActivity())
    }

    private fun openUrl(data: String) {
        // If no session exists yet, for example before the service connects, the click is silently
        // ignored.
        tabHelper.session?.let { session ->
            fragment.openInCustomTab(data, session)
        }
    }

    private fun getTermsLinkTexts() = listOf(
        fragment.resources.getString(R.string.buttonTitleTermsOfUse),
        fragment.resources.getString(R.string.buttonTitlePrivacyPolicy),
        fragment.resources.getString(R.string.buttonTitleCookiePolicy)
    )

    /**
     * Created on first use and kept for the provider's lifetime, so bind and unbind act on the
     * same helper.
     */
    private val tabHelper by lazy { CustomActivityChromeTabHelper() }
}
