// Stand-in for CodePush: its update server can't be had here, so the bundle is the one shipped in
// the app's assets.
package com.microsoft.codepush.react

object CodePush {
  /**
   * Always gives the assets bundle, unlike CodePush, which prefers a downloaded update.
   */
  fun getJSBundleFile() = "assets://index.android.bundle"
}
