/*
 * Native module named GoogleAdManager for JavaScript, declaring nothing beyond its name.
 */
package com.eldelor.android.consumer.modules.dfp

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class GoogleAdManager(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "GoogleAdManager"
}
