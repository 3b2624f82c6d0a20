// Stand-in for React Native's DeviceEventManagerModule: the JavaScript event emitter's interface.
package com.facebook.react.modules.core

class DeviceEventManagerModule {
  interface RCTDeviceEventEmitter {
    fun emit(eventName: String, data: Any?)
  }
}
