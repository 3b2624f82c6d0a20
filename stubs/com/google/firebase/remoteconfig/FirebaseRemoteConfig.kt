/*
 * Stand-in for Firebase Remote Config, whose server can't be had here. RemoteConfigServer plays the
 * server: a fetch brings what is published there and fails, as with no network, when nothing is;
 * activate makes the fetched values the active ones.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class FirebaseRemoteConfig private constructor() {
  private var fetched: Map<String, String> = emptyMap()
  private var active: Map<String, String> = emptyMap()

  val all: Map<String, FirebaseRemoteConfigValue>
    get() = active.mapValues { FirebaseRemoteConfigValue(it.value) }

  // No fetch is cached here, so every fetch asks the server whatever the interval.
  fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> {
    if (RemoteConfigServer.published.isEmpty()) {
      return Tasks.forException(IOException("Remote Config server unreachable"))
    }
    fetched = HashMap(RemoteConfigServer.published)
    return Tasks.forResult(null)
  }

  fun activate(): Task<Boolean> {
    active = fetched
    // Always true here; Firebase's gives false when nothing newer was fetched.
    return Tasks.forResult(true)
  }

  companion object {
    private val instance = FirebaseRemoteConfig()

    fun getInstance() = instance
  }
}

class FirebaseRemoteConfigValue(private val value: String) {
  fun asString() = value

  /**
   * Only "true" counts here; Firebase also accepts "1", "yes" and "on".
   */
  fun asBoolean() = value.toBoolean()

  fun asLong() = value.toLong()
}

// What a test or the example publishes here is what the next fetch brings.
object RemoteConfigServer {
  val published = HashMap<String, String>()
}
