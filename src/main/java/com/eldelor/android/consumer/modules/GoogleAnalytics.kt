/*
 * Native module JavaScript sees as GoogleAnalytics; it declares no methods or constants of its
 * own.
 */
package com.eldelor.android.consumer.modules

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class GoogleAnalytics(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "GoogleAnalytics"
}
