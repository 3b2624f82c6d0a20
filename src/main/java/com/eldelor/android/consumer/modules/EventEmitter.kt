/*
 * React Native module that gives native code a static handle for pushing events to JavaScript.
 * initialize stores the module as the shared instance, and callers get null until React has done
 * that. JavaScript reads the event names from the module's constants, so both sides use the same
 * strings. sendNativeEvent takes either a WritableMap or a plain string payload.
 */
package com.eldelor.android.consumer.modules

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

// Sends native events to JavaScript through DeviceEventManagerModule.RCTDeviceEventEmitter
@Suppress("UNUSED")
class EventEmitter(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = REACT_CLASS

  override fun initialize() {
    super.initialize()
    // Each new React context overwrites the stored instance, so events always go to the most
    // recently initialized bridge.
    instance = this
  }

  // No-op listener hooks called from JavaScript
  @ReactMethod
  fun addListener(eventName: String) {}

  @ReactMethod
  fun removeListeners(count: Int?) {}

  fun sendNativeEvent(eventName: String, params: WritableMap) {
    reactContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(eventName, params)
  }

  fun sendNativeEvent(eventName: String, params: String) {
    reactContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(eventName, params)
  }

  /**
   * Each constant maps a name to itself, so JavaScript can subscribe with
   * EventEmitter.IN_APP_BROWSER instead of repeating the literal string.
   */
  override fun getConstants(): MutableMap<String, Any> = hashMapOf(
    Pair(MASTHEAD, MASTHEAD),
    Pair(IN_APP_BROWSER, IN_APP_BROWSER)
  )

  companion object {
    private const val REACT_CLASS = "EventEmitter"

    const val MASTHEAD = "masthead"
    const val IN_APP_BROWSER = "inAppBrowser"

    private var instance: EventEmitter? = null

    fun getInstance() = instance
  }
}
