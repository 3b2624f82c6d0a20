/*
 * Tests the splash module: show and hide, rebuilding the React context, the Remote Config schedule
 * that picks an alternate splash image, and lifting Firebase message suppression. Rebuilds are
 * seen through EventEmitter.getInstance(), which changes with each new context. Image tests serve
 * a PNG locally, publish the schedule, fetch it through FeatureHelper and step the paused main
 * looper until Picasso answers.
 */
package com.eldelor.android.consumer.modules

import android.view.View
import com.eldelor.android.consumer.AppTest
import com.eldelor.android.consumer.MainActivity
import com.eldelor.android.consumer.R
import com.eldelor.android.consumer.TestPromise
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

class SplashScreenTest : AppTest() {
  @Test
  fun showReplacesTheSplashAndHideDismissesIt() {
    launch()
    val first = ShadowDialog.getLatestDialog()

    // show() while a splash is up opens a new dialog; the filter below proves only the new one is
    // still showing.
    module<SplashScreen>().show()
    idle()
    val second = ShadowDialog.getLatestDialog()
    assertNotSame(first, second)
    assertEquals(listOf(second), ShadowDialog.getShownDialogs().filter { it.isShowing })

    module<SplashScreen>().hide()
    idle()
    assertFalse(second.isShowing || SplashScreen.isShowing)
  }

  @Test
  fun relaunchRebuildsTheReactContextAndTheSecondShowsTheSplashFirst() {
    launch()
    val splash = module<SplashScreen>()
    // Taken from the first React context; a different instance later shows the context was
    // rebuilt.
    val emitter = EventEmitter.getInstance()
    splash.hide()
    idle()

    splash.relaunch()
    idle()
    val relaunched = EventEmitter.getInstance()
    assertNotSame(emitter, relaunched)
    assertFalse(SplashScreen.isShowing)

    splash.relaunchAndShowSplashScreen()
    idle()
    assertNotSame(relaunched, EventEmitter.getInstance())
    assertTrue(SplashScreen.isShowing)
  }

  @Test
  fun relaunchDoesNothingWithoutACurrentActivity() {
    // create() without onResume: the React context exists but has no current activity.
    Robolectric.buildActivity(MainActivity::class.java).create()
    val emitter = EventEmitter.getInstance()

    module<SplashScreen>().relaunch()
    module<SplashScreen>().relaunchAndShowSplashScreen()
    idle()

    assertSame(emitter, EventEmitter.getInstance())
    // Only the splash from create was ever shown, so neither call opened one.
    assertEquals(1, ShadowDialog.getShownDialogs().size)
  }

  @Test
  fun scheduledImageShowsFromPicassoCacheAndHidesOnAMiss() {
    // Downloads and caches the image under a schedule around today, so the next launch can show
    // it.
    val url = downloadScheduledImage()
    launch()
    assertEquals(View.VISIBLE, alternateImage())

    // The ?missing URL was never downloaded, so the launch finds no cached copy and hides the
    // view.
    publishScheduleAroundToday("$url?missing")
    launch()
    awaitPicasso("$url?missing")
    assertEquals(View.GONE, alternateImage())
  }

  // With the image cached, any load would show it: GONE means it was not loaded.
  @Test
  fun scheduleUnsetUnparseableOrNotAroundTodayLoadsNoImage() {
    val url = downloadScheduledImage()

    // Each schedule carries the cached URL: no dates at all, dates that aren't ISO dates, and a
    // window that ended yesterday.
    for (schedule in listOf(
      mapOf(key(R.string.splash_image_url) to url),
      mapOf(key(R.string.splash_start_date) to "yesterday", key(R.string.splash_end_date) to "tomorrow",
        key(R.string.splash_image_url) to url),
      dates(today.minusDays(3), today.minusDays(1)) + (key(R.string.splash_image_url) to url),
    )) {
      publish(schedule)
      launch()
      assertEquals(schedule.toString(), View.GONE, alternateImage())
    }
  }

  @Test
  fun displayIAMIfRequiredStopsSuppressingFirebaseMessages() {
    launch()
    // Suppressed first, so the assert shows the call changed the flag.
    FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)

    module<SplashScreen>().displayIAMIfRequired()

    assertFalse(FirebaseInAppMessaging.getInstance().areMessagesSuppressed())
  }

  private val today = LocalDate.now()

  private fun key(id: Int) = app.getString(id)

  private fun dates(start: LocalDate, end: LocalDate) =
    mapOf(key(R.string.splash_start_date) to start.toString(), key(R.string.splash_end_date) to end.toString())

  /**
   * Yesterday to tomorrow, so today falls inside the window whichever day the test runs.
   */
  private fun publishScheduleAroundToday(url: String) =
    publish(dates(today.minusDays(1), today.plusDays(1)) + (key(R.string.splash_image_url) to url))

  private fun publish(values: Map<String, String>) {
    RemoteConfigServer.published.clear()
    RemoteConfigServer.published.putAll(values)
    // Fetching through the app's own module activates the values before the next launch reads
    // them.
    module<FeatureHelper>().fetchAndActivate(TestPromise())
    idle()
  }

  private fun alternateImage() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.alternate_image).visibility

  // Serves an image on 127.0.0.1, schedules it from yesterday to tomorrow and has the app download it.
  private fun downloadScheduledImage(): String {
    // A 2×2 RGB PNG is enough for Picasso to decode into a bitmap.
    val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", it) }
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/splash.png") { exchange ->
      exchange.sendResponseHeaders(200, png.size().toLong())
      exchange.responseBody.use { png.writeTo(it) }
    }
    server.start()
    val url = "http://127.0.0.1:${server.address.port}/splash.png"
    launch()
    publishScheduleAroundToday(url)
    module<SplashScreen>().forceDownloadImage(url)
    awaitPicasso(url)
    return url
  }

  // A cache-only request for the same URL joins the one in flight, so its callback comes with the
  // app's. Picasso batches results for 200 ms of the paused looper's clock.
  private fun awaitPicasso(url: String) {
    var done = false
    // OFFLINE keeps this request off the network, so it can only finish with the app's request or
    // from cache.
    Picasso.with(app).load(url).networkPolicy(NetworkPolicy.OFFLINE).fetch(object : Callback {
      override fun onSuccess() { done = true }
      override fun onError() { done = true }
    })
    // At most 200 rounds: about 2 s of real sleep and 10 s of looper clock before the assert
    // fails.
    repeat(200) {
      if (!done) {
        // The sleep gives Picasso's threads time to work; idling 50 ms moves the paused clock on
        // toward its 200 ms batching.
        Thread.sleep(10)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      }
    }
    assertTrue(done)
  }
}
