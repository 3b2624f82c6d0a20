// Stand-in for Firebase In-App Messaging, whose server can't be had here: it keeps the suppressed flag.
package com.google.firebase.inappmessaging

class FirebaseInAppMessaging private constructor() {
  private var messagesSuppressed = false

  fun setMessagesSuppressed(suppressed: Boolean) {
    messagesSuppressed = suppressed
  }

  fun areMessagesSuppressed() = messagesSuppressed

  companion object {
    private val instance = FirebaseInAppMessaging()

    fun getInstance() = instance
  }
}
