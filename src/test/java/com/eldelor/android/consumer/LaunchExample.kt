/*
 * Prints, after one launch, the state AppStartTest asserts: the splash's view tree, window
 * background, orientation, the React host's log lines and the module names.
 */
package com.eldelor.android.consumer

import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The README's start command: launches the app as Android does and prints what shows. `mvn test`
// leaves it out (the name doesn't end in Test).
class LaunchExample : AppTest() {
  @Test
  fun start() {
    val activity = launch().get()
    val splash = ShadowDialog.getLatestDialog()
    println("Splash dialog: showing=${splash.isShowing}, cancelable=${shadowOf(splash).isCancelable}")
    // The dialog's content frame holds the inflated splash layout, so printing starts at its first
    // child.
    printViews(splash.findViewById<ViewGroup>(android.R.id.content).getChildAt(0), "  ")
    // %08X prints all eight hex digits, alpha first: opaque white is #FFFFFFFF.
    println("Window background: #%08X".format((activity.window.decorView.background as ColorDrawable).color))
    val portrait = activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    // Any other orientation prints as its raw ActivityInfo number.
    println("Orientation: ${if (portrait) "portrait" else activity.requestedOrientation}")
    sentToJavaScript().forEach { println("React host: $it") }
    println("Modules: ${reactContext.nativeModules.joinToString { it.getName() }}")
  }

  /**
   * Prints depth-first, two more spaces of indent per level.
   */
  private fun printViews(view: View, indent: String) {
    // Views without an id carry View.NO_ID, which is -1, so only positive ids are looked up by
    // name.
    val id = if (view.id > 0) " @id/" + view.resources.getResourceEntryName(view.id) else ""
    val visibility = mapOf(View.VISIBLE to "VISIBLE", View.INVISIBLE to "INVISIBLE", View.GONE to "GONE")
    println("$indent${view.javaClass.simpleName}$id ${visibility[view.visibility]}")
    (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { printViews(group.getChildAt(it), "$indent  ") } }
  }
}
