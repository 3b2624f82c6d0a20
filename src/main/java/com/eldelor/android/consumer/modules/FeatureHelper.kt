/*
 * React Native module that gives JavaScript promise-based access to remote config values and a
 * Firebase Installations auth token. All module instances share one RemoteConfig kept in the
 * companion object, and native code can reach it through getRemoteConfig. fetchAndActivate and
 * getAuthToken report failure by resolving false or an empty string, not by rejecting.
 */
package com.eldelor.android.consumer.modules

import com.eldelor.android.consumer.modules.remoteconfig.RemoteConfig
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.firebase.installations.FirebaseInstallations

@Suppress("UNUSED")
class FeatureHelper(
  context: ReactApplicationContext
) : ReactContextBaseJavaModule(context) {
  override fun getName() = REACT_CLASS

  @ReactMethod
  fun fetchAndActivate(promise: Promise) {
    remoteConfig.forceFetch().addOnCompleteListener {
      // The promise receives only the success flag; the fetch error itself is not passed to
      // JavaScript.
      promise.resolve(it.isSuccessful)
    }
  }

  @ReactMethod
  fun getStringValue(key: String, defaultValue: String, promise: Promise) {
    val value = remoteConfig.getStringValue(key, defaultValue)
    promise.resolve(value)
  }

  @ReactMethod
  fun getBooleanValue(key: String, defaultValue: Boolean, promise: Promise) {
    val value = remoteConfig.getBooleanValue(key, defaultValue)
    promise.resolve(value)
  }

  @ReactMethod
  fun getIntValue(key: String, defaultValue: Int, promise: Promise) {
    val value = remoteConfig.getIntValue(key, defaultValue)
    promise.resolve(value)
  }

  @ReactMethod
  fun getAuthToken(promise: Promise) {
    // getToken(true) forces a refresh instead of returning a cached token, so every call makes a
    // network request.
    FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener {
      if (it.isSuccessful) {
        // The result is nullable, so a successful task with no result resolves the promise with
        // null, not "".
        promise.resolve(it.result?.token)
      } else {
        promise.resolve("")
      }
    }
  }

  companion object {
    private const val REACT_CLASS = "FeatureHelper"

    /**
     * Created once when the companion object is first used, so it is shared by every FeatureHelper
     * instance and outlives React reloads.
     */
    private val remoteConfig = RemoteConfig()

    fun getRemoteConfig() = remoteConfig
  }
}
