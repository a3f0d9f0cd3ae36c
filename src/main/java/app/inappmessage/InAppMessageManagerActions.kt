/*
 * Supplies static defaults for the Braze in-app message manager listener callbacks defined here.
 * The receipt, view shown, opened, closed and message-closed hooks do nothing, the two query
 * methods return false, and the two closer-taking methods throw. No state is kept, so the calls
 * may come in any order.
 */
package app.inappmessage

import android.view.View
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.support.BrazeFunctionNotImplemented
import com.braze.ui.inappmessage.InAppMessageCloser
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

/**
 * Default handlers for [IInAppMessageManagerListener] callbacks; the closer-based variants are not implemented.
 */
object InAppMessageManagerActions {
  @JvmStatic
  fun onMessageReceived(listener: IInAppMessageManagerListener, inAppMessage: IInAppMessage) {}

  @JvmStatic
  fun onViewShown(listener: IInAppMessageManagerListener, inAppMessageView: View, inAppMessage: IInAppMessage) {}

  @JvmStatic
  fun onViewOpened(listener: IInAppMessageManagerListener, inAppMessageView: View, inAppMessage: IInAppMessage) {}

  @JvmStatic
  fun onViewClosed(listener: IInAppMessageManagerListener, inAppMessageView: View, inAppMessage: IInAppMessage) {}

  /**
   * Returns false for any button, so no click is reported as handled here.
   */
  @JvmStatic
  fun handleButtonClick(listener: IInAppMessageManagerListener, inAppMessage: IInAppMessage, button: MessageButton): Boolean {
    return false
  }

  @JvmStatic
  @Throws(BrazeFunctionNotImplemented::class)
  fun handleButtonClickWithCloser(listener: IInAppMessageManagerListener, inAppMessage: IInAppMessage, button: MessageButton, closer: InAppMessageCloser?): Boolean {
    throw BrazeFunctionNotImplemented
  }

  /**
   * Returns false for every message, whatever its content.
   */
  @JvmStatic
  fun shouldDisplayMessage(listener: IInAppMessageManagerListener, inAppMessage: IInAppMessage): Boolean {
    return false
  }

  @JvmStatic
  @Throws(BrazeFunctionNotImplemented::class)
  fun shouldCloseMessage(listener: IInAppMessageManagerListener, inAppMessage: IInAppMessage, closer: InAppMessageCloser?): Boolean {
    throw BrazeFunctionNotImplemented
  }

  @JvmStatic
  fun onMessageClosed(listener: IInAppMessageManagerListener, inAppMessage: IInAppMessage) {}
}
