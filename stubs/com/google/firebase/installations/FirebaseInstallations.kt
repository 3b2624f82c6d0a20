// Stand-in for Firebase Installations, whose server can't be had here: a forced call issues a fresh
// random token.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstallations private constructor() {
  private var token: String? = null

  fun getToken(forceRefresh: Boolean): Task<InstallationTokenResult> {
    val current = token?.takeUnless { forceRefresh } ?: UUID.randomUUID().toString()
    token = current
    // The task is already complete here; Firebase completes it asynchronously.
    return Tasks.forResult(InstallationTokenResult(current))
  }

  companion object {
    private val instance = FirebaseInstallations()

    fun getInstance() = instance
  }
}

class InstallationTokenResult(val token: String)
