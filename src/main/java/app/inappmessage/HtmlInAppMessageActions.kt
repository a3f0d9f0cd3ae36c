/*
 * Gives Java callers static default bodies for Braze HTML in-app message listener callbacks; none
 * of them reads the listener, message, URL or query bundle it receives.
 */
package app.inappmessage

import android.os.Bundle
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.listeners.IHtmlInAppMessageActionListener

/**
 * No-op default handlers for [IHtmlInAppMessageActionListener] callbacks.
 */
object HtmlInAppMessageActions {
  @JvmStatic
  fun onHtmlAction(listener: IHtmlInAppMessageActionListener, inAppMessage: IInAppMessage, url: String, queryBundle: Bundle) {
  }

  /**
   * Returns false whatever the URL or bundle; the custom-event and dismiss handlers below do the
   * same.
   */
  @JvmStatic
  fun handleHtmlUrl(listener: IHtmlInAppMessageActionListener, inAppMessage: IInAppMessage, url: String, queryBundle: Bundle): Boolean {
    return false
  }

  @JvmStatic
  fun handleHtmlCustomEvent(listener: IHtmlInAppMessageActionListener, inAppMessage: IInAppMessage, url: String, queryBundle: Bundle): Boolean {
    return false
  }

  @JvmStatic
  fun handleHtmlDismiss(listener: IHtmlInAppMessageActionListener, inAppMessage: IInAppMessage, url: String, queryBundle: Bundle): Boolean {
    return false
  }
}
