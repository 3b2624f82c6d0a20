// Stand-in for the in-app browser module: there is no browser here, so starting it keeps nothing.
package com.proyecto26.inappbrowser

import android.app.Activity

object RNInAppBrowserModule {
  fun onStart(activity: Activity) {}
}
