// Stand-in for React Native's defaults (its runtime is native code that no JVM loads).
package com.facebook.react.defaults

import android.app.Application
import android.content.Context
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost

abstract class DefaultReactNativeHost protected constructor(application: Application) :
  ReactNativeHost(application) {
  protected open val isNewArchEnabled: Boolean = false

  protected open val isHermesEnabled: Boolean = true
}

open class DefaultReactActivityDelegate(
  activity: ReactActivity,
  mainComponentName: String,
  fabricEnabled: Boolean,
) : ReactActivityDelegate(activity, mainComponentName)

object DefaultNewArchitectureEntryPoint {
  val fabricEnabled = false
}

object DefaultReactHost {
  /**
   * Returns an empty ReactHost; React Native's builds a working host from the given one.
   */
  fun getDefaultReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost = object : ReactHost {}
}
