/*
 * Stand-in for React Native's host, instance manager, activity delegate, packages and autolinking
 * (its runtime is native code that no JVM loads): the members the app calls.
 */
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.util.Log
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.ViewManager

abstract class ReactNativeHost(protected val application: Application) {
  val reactInstanceManager: ReactInstanceManager by lazy {
    ReactInstanceManager(application, getPackages(), getJSBundleFile(), getJSMainModuleName())
  }

  protected abstract fun getPackages(): MutableList<ReactPackage>

  protected open fun getJSBundleFile(): String? = null

  abstract fun getUseDeveloperSupport(): Boolean

  protected open fun getJSMainModuleName() = "index.android"
}

/**
 * No JavaScript engine runs here: each React context is built with every package's native modules,
 * initialized, and the log tells which component runs from which bundle and main module.
 */
class ReactInstanceManager(
  private val application: Application,
  private val packages: List<ReactPackage>,
  private val jsBundleFile: String?,
  private val jsMainModuleName: String,
) {
  var currentReactContext: ReactApplicationContext? = null
    private set
  private var currentActivity: Activity? = null
  private var mainComponentName: String? = null

  fun startReactApplication(componentName: String?) {
    mainComponentName = componentName
    if (currentReactContext == null) recreateReactContextInBackground()
  }

  /**
   * Builds the context synchronously on the caller's thread; React Native's does it on a
   * background thread and returns at once.
   */
  fun recreateReactContextInBackground() {
    val context = ReactApplicationContext(application)
    context.currentActivity = currentActivity
    context.nativeModules = packages.flatMap { it.createNativeModules(context) }
    context.nativeModules.forEach { it.initialize() }
    currentReactContext = context
    Log.i(ReactContext.TAG, "Running $mainComponentName from $jsBundleFile, main module $jsMainModuleName")
  }

  fun onHostResume(activity: Activity) {
    currentActivity = activity
    currentReactContext?.currentActivity = activity
  }
}

open class ReactActivityDelegate(private val activity: ReactActivity, private val mainComponentName: String?) {
  private val reactInstanceManager
    get() = (activity.application as ReactApplication).reactNativeHost.reactInstanceManager

  /**
   * Unlike React Native's delegate, no ReactRootView is created or set as the activity's content.
   */
  fun onCreate() = reactInstanceManager.startReactApplication(mainComponentName)

  fun onResume() = reactInstanceManager.onHostResume(activity)
}

interface ReactPackage {
  fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>

  fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>>
}

interface ReactHost

// Autolinking: the JavaScript side's native libraries are not part of this build, so none is linked.
class PackageList(reactNativeHost: ReactNativeHost) {
  val packages = ArrayList<ReactPackage>()
}
