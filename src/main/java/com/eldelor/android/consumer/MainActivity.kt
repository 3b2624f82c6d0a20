/*
 * React Native host activity for the "ConsumerMobile" JavaScript component. onCreate shows the
 * splash first, then starts React without restoring saved state, sets a white background, locks
 * the activity to portrait and starts the in-app browser module. onNewIntent stores each incoming
 * intent so that later reads see the newest one.
 */
package com.eldelor.android.consumer

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.eldelor.android.consumer.modules.SplashScreen
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.proyecto26.inappbrowser.RNInAppBrowserModule

class MainActivity : ReactActivity() {

  override fun onCreate(savedInstance: Bundle?) {
    // Called before super.onCreate so the splash is in place before React begins loading.
    SplashScreen.onCreate(this)

    // Passing null instead of savedInstance means the superclass restores no saved state, so
    // screens are rebuilt from scratch when the activity is recreated.
    super.onCreate(null)

    // Change window background to white
    window.setBackgroundDrawableResource(R.color.pg_white)

    // Lock orientation to portrait
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    RNInAppBrowserModule.onStart(this)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Without setIntent, getIntent would keep returning the intent that first launched the
    // activity.
    setIntent(intent)
  }

  override fun createReactActivityDelegate(): ReactActivityDelegate {
    return DefaultReactActivityDelegate(
      this,
      mainComponentName,
      DefaultNewArchitectureEntryPoint.fabricEnabled
    )
  }

  /**
   * Returns the name of the main component registered from JavaScript.
   */
  override fun getMainComponentName(): String = "ConsumerMobile"
}
