/*
 * Shared base for the Robolectric tests: its helpers read the live application on every call, so
 * after a relaunch reactContext and module() already see the newest React context.
 */
package com.eldelor.android.consumer

import android.os.Looper
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// The app as Android starts it: MainApplication from the manifest, MainActivity launched on demand.
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
  val app get() = RuntimeEnvironment.getApplication() as MainApplication
  /**
   * The !! fails until an activity's onCreate has started the React app.
   */
  val reactContext get() = app.reactNativeHost.reactInstanceManager.currentReactContext!!

  /**
   * single() throws unless exactly one registered module is a T.
   */
  inline fun <reified T> module() = reactContext.nativeModules.filterIsInstance<T>().single()

  /**
   * setup() runs through onResume, which is when the React host gets the activity.
   */
  fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

  fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /**
   * JavaScript calls show up only as log lines under this tag.
   */
  fun sentToJavaScript() = ShadowLog.getLogsForTag(ReactContext.TAG).map { it.msg }

  // Each test's application sets Picasso's singleton anew; the stand-in server starts empty.
  @After
  fun reset() {
    Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    RemoteConfigServer.published.clear()
  }
}

/**
 * Collects every resolved value in call order, so one instance can gather several calls' results.
 */
class TestPromise : Promise {
  val values = mutableListOf<Any?>()

  override fun resolve(value: Any?) {
    values += value
  }
}
