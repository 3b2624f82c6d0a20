/*
 * Registers the app's eight native modules with React Native, each built from the same
 * ReactApplicationContext, and contributes no view managers. MainApplication appends this package
 * to the autolinked list, so a module left out of createNativeModules cannot be reached from
 * JavaScript.
 */
package com.eldelor.android.consumer.modules

import com.eldelor.android.consumer.modules.accounts.AccountManager
import com.eldelor.android.consumer.modules.dfp.GoogleAdManager
import com.eldelor.android.consumer.modules.orientation.Orientation
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ModulesPackage : ReactPackage {
  override fun createNativeModules(
    reactContext: ReactApplicationContext
  ): List<NativeModule> {
    return listOf(
      AccountManager(reactContext),
      ContactsHelper(reactContext),
      EventEmitter(reactContext),
      FeatureHelper(reactContext),
      GoogleAdManager(reactContext),
      GoogleAnalytics(reactContext),
      Orientation(reactContext),
      SplashScreen(reactContext)
    )
  }

  override fun createViewManagers(
    reactContext: ReactApplicationContext
  ): List<ViewManager<*, *>> {
    return emptyList()
  }
}
