/*
 * Reads and refreshes the single FirebaseRemoteConfig instance that the rest of the process also
 * sees, so values activated by forceFetch reach every getter at once; each getter reads only the
 * active set and never waits on a fetch.
 */
package com.eldelor.android.consumer.modules.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's Remote Config: forced fetches, and the active values with the caller's default for a key
 * that has none.
 */
class RemoteConfig {
  private val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

  // A zero interval fetches past any cached values; what is fetched is then activated.
  fun forceFetch(): Task<Boolean> =
    firebaseRemoteConfig.fetch(0).onSuccessTask { firebaseRemoteConfig.activate() }

  fun getStringValue(key: String, defaultValue: String) =
    firebaseRemoteConfig.all[key]?.asString() ?: defaultValue

  fun getBooleanValue(key: String, defaultValue: Boolean) =
    firebaseRemoteConfig.all[key]?.asBoolean() ?: defaultValue

  /**
   * toInt keeps the low 32 bits, so a published 4294967303 reads as 7.
   */
  fun getIntValue(key: String, defaultValue: Int) =
    firebaseRemoteConfig.all[key]?.asLong()?.toInt() ?: defaultValue
}
