/*
 * Starts the app through AppTest.launch() and checks the state one cold start leaves: the splash
 * over the React app, the start reported by the React host, and which native modules it
 * registered.
 */
package com.eldelor.android.consumer

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.eldelor.android.consumer.modules.ModulesPackage
import com.eldelor.android.consumer.modules.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class AppStartTest : AppTest() {
  @Test
  fun startShowsSplashOverTheReactApp() {
    val activity = launch().get()

    val splash = ShadowDialog.getLatestDialog()
    // The dialog and SplashScreen's static flag must agree that the splash is up.
    assertTrue(splash.isShowing && SplashScreen.isShowing)
    assertFalse(shadowOf(splash).isCancelable)
    assertTrue(BrazeInAppMessageManager.getInstance().inAppMessageManagerListener is CustomInAppMessageManagerListener)
    assertTrue("Running ConsumerMobile from assets://index.android.bundle, main module index" in sentToJavaScript())
    // The host hands the activity over on resume, so this shows setup() reached onResume.
    assertSame(activity, reactContext.currentActivity)
    assertEquals(Color.WHITE, (activity.window.decorView.background as ColorDrawable).color)
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
  }

  @Test
  fun newIntentBecomesTheActivityIntent() {
    val controller = launch()
    val link = Intent(Intent.ACTION_VIEW)

    // Android's onNewIntent doesn't replace getIntent() by itself, so the activity must call
    // setIntent for this to hold.
    controller.newIntent(link)

    assertSame(link, controller.get().intent)
  }

  @Test
  fun reactHostRegistersTheUniquelyNamedModulesAndNoViews() {
    // In the check below, distinct() collapses a name registered twice, so the list pins the names
    // and their first-seen order, not how many modules there are.
    launch()

    assertEquals(
      listOf("AccountManager", "ContactsHelper", "EventEmitter", "FeatureHelper", "GoogleAdManager",
        "GoogleAnalytics", "Orientation", "SplashScreen"),
      reactContext.nativeModules.map { it.getName() }.distinct())
    assertTrue(ModulesPackage().createViewManagers(reactContext).isEmpty())
  }
}
