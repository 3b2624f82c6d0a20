/*
 * Native module named Orientation for JavaScript; it declares no methods or constants, only the
 * name.
 */
package com.eldelor.android.consumer.modules.orientation

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class Orientation(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "Orientation"
}
