/*
 * Drives the Braze in-app message listener installed at start: it defers messages while the splash
 * shows, sends URI clicks meant for a web view to JavaScript as inAppBrowser events and handles
 * them there, and leaves every other click to Braze's default.
 */
package com.eldelor.android.consumer

import android.net.Uri
import com.braze.enums.inappmessage.ClickAction
import com.braze.models.inappmessage.InAppMessageModal
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.eldelor.android.consumer.modules.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CustomInAppMessageManagerListenerTest : AppTest() {
  /**
   * Read from Braze on each use, so it is the listener the latest launch installed.
   */
  private val listener get() = BrazeInAppMessageManager.getInstance().inAppMessageManagerListener
  private val offerUri = Uri.parse("https://example.com/offer")

  @Test
  fun messagesWaitUntilTheSplashIsGone() {
    launch()
    val message = InAppMessageModal()
    assertEquals(InAppMessageOperation.DISPLAY_LATER, listener.beforeInAppMessageDisplayed(message))

    // idle() runs what hide() left on the main looper before the listener is asked again.
    module<SplashScreen>().hide()
    idle()
    assertEquals(InAppMessageOperation.DISPLAY_NOW, listener.beforeInAppMessageDisplayed(message))
  }

  @Test
  fun webViewUriClicksOpenTheJavaScriptBrowser() {
    launch()
    val message = InAppMessageModal().apply { setClickBehavior(ClickAction.URI, offerUri); openUriInWebView = true }
    val button = MessageButton().apply { setClickBehavior(ClickAction.URI, offerUri); openUriInWebview = true }

    // true means the click is handled here, so Braze's own URI handling is skipped.
    assertTrue(listener.onInAppMessageClicked(message))
    assertTrue(listener.onInAppMessageButtonClicked(message, button))

    // One event per click: the message and its button each send the URI once.
    assertEquals(2, sentToJavaScript().count { it == "RCTDeviceEventEmitter.emit(inAppBrowser, $offerUri)" })
  }

  @Test
  fun otherClicksKeepTheDefault() {
    launch()
    val outsideWebView = InAppMessageModal().apply { setClickBehavior(ClickAction.URI, offerUri) }
    // The web view flag without a URI action is not enough.
    val newsFeed = InAppMessageModal().apply { setClickBehavior(ClickAction.NEWS_FEED); openUriInWebView = true }
    val buttonOutsideWebView = MessageButton().apply { setClickBehavior(ClickAction.URI, offerUri) }
    val newsFeedButton = MessageButton().apply { setClickBehavior(ClickAction.NEWS_FEED); openUriInWebview = true }

    assertFalse(listener.onInAppMessageClicked(outsideWebView))
    assertFalse(listener.onInAppMessageClicked(newsFeed))
    // The button's own settings decide: this one has the URI but no web view flag.
    assertFalse(listener.onInAppMessageButtonClicked(newsFeed, buttonOutsideWebView))
    assertFalse(listener.onInAppMessageButtonClicked(newsFeed, newsFeedButton))

    assertTrue(sentToJavaScript().none { "inAppBrowser" in it })
  }
}
