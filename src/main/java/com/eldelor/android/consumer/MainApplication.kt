/*
 * Application entry point that builds the React Native host and does one-time startup wiring. The
 * host combines the autolinked packages with ModulesPackage and loads its JS bundle from the path
 * CodePush returns. It also turns off developer support and runs on Hermes without the new
 * architecture. onCreate sets up SoLoader before anything loads native code, installs a Picasso
 * singleton, preloads the splash image and starts Flipper. It then registers Braze's activity
 * lifecycle listener and attaches the custom in-app message listener.
 */
package com.eldelor.android.consumer

import android.app.Application

import com.eldelor.android.consumer.modules.ModulesPackage
import com.eldelor.android.consumer.modules.SplashScreen
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost.getDefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.flipper.ReactNativeFlipper
import com.facebook.soloader.SoLoader
import com.jakewharton.picasso.OkHttp3Downloader
import com.microsoft.codepush.react.CodePush
import com.squareup.picasso.Picasso

class MainApplication : Application(), ReactApplication {

  private val reactNativeHost: ReactNativeHost =
    object : DefaultReactNativeHost(this@MainApplication) {
      override fun getPackages(): MutableList<ReactPackage> =
        PackageList(this).packages.apply {
          // The app's own native modules are added after the autolinked ones.
          add(ModulesPackage())
        }

      override fun getJSBundleFile(): String {
        // CodePush supplies the bundle path, so an update it has downloaded replaces the bundle
        // shipped in the APK.
        return CodePush.getJSBundleFile()
      }

      override fun getUseDeveloperSupport(): Boolean = false

      override fun getJSMainModuleName(): String = "index"

      override val isNewArchEnabled: Boolean = false

      override val isHermesEnabled: Boolean = true
    }

  override fun getReactNativeHost(): ReactNativeHost = reactNativeHost

  /**
   * The ReactHost is built from the same reactNativeHost, so both APIs share one configuration.
   */
  override fun getReactHost(): ReactHost = getDefaultReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()

    SoLoader.init(this, /* native exopackage */false)

    initializePicasso()

    // Preload image before any Activity starts
    SplashScreen.preloadImage(this)

    ReactNativeFlipper.initializeFlipper(this, reactNativeHost.reactInstanceManager)
    registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())

    BrazeInAppMessageManager.getInstance().apply {
      setCustomInAppMessageManagerListener(CustomInAppMessageManagerListener())
    }
  }

  private fun initializePicasso() {
    val builder = Picasso.Builder(this)
    // Integer.MAX_VALUE as the disk cache size in bytes (2,147,483,647, about 2 GB) leaves the
    // OkHttp image cache effectively unbounded.
    builder.downloader(OkHttp3Downloader(this, Integer.MAX_VALUE.toLong()))
    val built = builder.build()
    built.setIndicatorsEnabled(false)
    // Picasso throws if a singleton already exists, so this must run in onCreate before anything
    // calls Picasso.get().
    Picasso.setSingletonInstance(built)
  }
}
