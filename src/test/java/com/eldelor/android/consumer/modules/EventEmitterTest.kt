/*
 * Checks that the EventEmitter module in the React context is the one getInstance() returns and
 * that sendNativeEvent reaches JavaScript's RCTDeviceEventEmitter, in call order.
 */
package com.eldelor.android.consumer.modules

import com.eldelor.android.consumer.AppTest
import com.facebook.react.bridge.WritableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class EventEmitterTest : AppTest() {
  @Test
  fun eventEmitterIsTheInitializedModuleAndReachesJavaScript() {
    launch()
    val emitter = module<EventEmitter>()
    assertSame(emitter, EventEmitter.getInstance())

    // The logged call prints the map's toString, so a fixed one gives a predictable line.
    emitter.sendNativeEvent(EventEmitter.MASTHEAD, object : WritableMap {
      override fun toString() = "{height=64}"
    })
    emitter.sendNativeEvent(EventEmitter.IN_APP_BROWSER, "https://example.com")

    assertEquals(
      listOf("RCTDeviceEventEmitter.emit(masthead, {height=64})", "RCTDeviceEventEmitter.emit(inAppBrowser, https://example.com)"),
      sentToJavaScript().takeLast(2))
    // Each constant's value is its own event name.
    assertEquals(mapOf("masthead" to "masthead", "inAppBrowser" to "inAppBrowser"), emitter.getConstants())
  }
}
