/*
 * Stand-in for React Native's bridge (its runtime is native code that no JVM loads): the members the
 * app calls. Calls to JavaScript modules are written to the log under ReactContext.TAG.
 */
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.reflect.Proxy

open class ReactContext(base: Context) : ContextWrapper(base) {
  var currentActivity: Activity? = null
    internal set
  var nativeModules: List<NativeModule> = emptyList()
    internal set

  fun runOnUiQueueThread(runnable: Runnable) {
    Handler(Looper.getMainLooper()).post(runnable)
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> getJSModule(jsInterface: Class<T>): T =
    Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, method, args ->
      Log.i(TAG, "${jsInterface.simpleName}.${method.name}(${args.orEmpty().joinToString()})")
      null
    } as T

  companion object {
    const val TAG = "ReactNativeJS"
  }
}

class ReactApplicationContext(context: Context) : ReactContext(context)

interface NativeModule {
  fun getName(): String

  fun initialize()
}

abstract class ReactContextBaseJavaModule(
  protected val reactApplicationContext: ReactApplicationContext,
) : NativeModule {
  protected val currentActivity: Activity?
    get() = reactApplicationContext.currentActivity

  override fun initialize() {}

  open fun getConstants(): MutableMap<String, Any>? = null
}

annotation class ReactMethod

/**
 * React Native's Promise also declares reject overloads; only resolve exists here.
 */
interface Promise {
  fun resolve(value: Any?)
}

/**
 * React Native's WritableMap declares put methods; none exists here.
 */
interface WritableMap
