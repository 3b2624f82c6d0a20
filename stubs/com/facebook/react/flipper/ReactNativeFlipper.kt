// Stand-in for React Native's Flipper hook: as in a release build, there is no Flipper to start.
package com.facebook.react.flipper

import android.content.Context
import com.facebook.react.ReactInstanceManager

object ReactNativeFlipper {
  fun initializeFlipper(context: Context, reactInstanceManager: ReactInstanceManager) {}
}
