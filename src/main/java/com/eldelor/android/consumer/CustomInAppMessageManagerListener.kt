/*
 * Braze in-app message listener that holds messages back while the splash screen is showing. It
 * also sends URI clicks flagged to open in a web view to the JavaScript in-app browser instead of
 * Braze's own handling. Message taps and button taps use the same test: the action is URI, the
 * web-view flag is set and the URI is non-null. Anything that fails the test falls through to
 * Braze's default behaviour. Returning true tells Braze the click has already been handled.
 */
package com.eldelor.android.consumer

import android.net.Uri

import com.eldelor.android.consumer.modules.EventEmitter
import com.eldelor.android.consumer.modules.SplashScreen
import com.braze.enums.inappmessage.ClickAction
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

class CustomInAppMessageManagerListener : IInAppMessageManagerListener {
  override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
    // Preventing Braze InApp messages from displaying before Splash has gone
    if (
      SplashScreen.isShowing
    ) {
      // DISPLAY_LATER keeps the message for a later display attempt instead of discarding it, so
      // it can still appear after the splash closes.
      return InAppMessageOperation.DISPLAY_LATER
    }
    return super.beforeInAppMessageDisplayed(inAppMessage)
  }

  override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean {
    // The URI is copied into a local so that the null check smart-casts it to a non-null Uri for
    // handleInAppBrowser.
    val uri = inAppMessage.uri
    return if (
        inAppMessage.clickAction == ClickAction.URI && inAppMessage.openUriInWebView && uri != null
    ) {
      handleInAppBrowser(uri)
      true
    } else {
      super.onInAppMessageClicked(inAppMessage)
    }
  }

  override fun onInAppMessageButtonClicked(
    inAppMessage: IInAppMessage,
    button: MessageButton
  ): Boolean {
    val uri = button.uri
    return if (
        button.clickAction == ClickAction.URI && button.openUriInWebview && uri != null
    ) {
      handleInAppBrowser(uri)
      true
    } else {
      super.onInAppMessageButtonClicked(inAppMessage, button)
    }
  }

  // Closes the current in-app message and hands the Uri to JavaScript's in-app browser
  private fun handleInAppBrowser(uri: Uri) {
    BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)
    BrazeInAppMessageManager.getInstance().resetAfterInAppMessageClose()
    // getInstance() returns null until React Native has initialized the EventEmitter module, so
    // before then the message still closes but the safe call drops the browser event silently.
    EventEmitter.getInstance()?.sendNativeEvent(EventEmitter.IN_APP_BROWSER, uri.toString())
  }
}
