/*
 * Native module found by JavaScript as ContactsHelper; it adds no methods or constants of its own.
 */
package com.eldelor.android.consumer.modules

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class ContactsHelper(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "ContactsHelper"
}
