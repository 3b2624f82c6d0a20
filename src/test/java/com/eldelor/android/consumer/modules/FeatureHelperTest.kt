/*
 * Exercises FeatureHelper through TestPromise: whether fetchAndActivate activated values, what the
 * getters resolve with and without an activated key, and whether getAuthToken gives a new token
 * each time.
 */
package com.eldelor.android.consumer.modules

import com.eldelor.android.consumer.AppTest
import com.eldelor.android.consumer.TestPromise
import com.google.firebase.remoteconfig.RemoteConfigServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FeatureHelperTest : AppTest() {
  @Test
  fun fetchAndActivateResolvesFalseWhenTheFetchFailsAndTrueWhenItWorks() {
    launch()
    val promise = TestPromise()

    // Nothing is published yet, so the fetch fails and resolves false.
    module<FeatureHelper>().fetchAndActivate(promise)
    // Results come through the main looper, so idle() runs before the next step.
    idle()
    RemoteConfigServer.published["title"] = "Hello"
    module<FeatureHelper>().fetchAndActivate(promise)
    idle()

    assertEquals(listOf(false, true), promise.values)
  }

  @Test
  fun valuesAreTheActivatedOnesOrTheCallersDefault() {
    launch()
    val helper = module<FeatureHelper>()
    RemoteConfigServer.published.putAll(mapOf("title" to "Hello", "enabled" to "true", "count" to "7"))
    helper.fetchAndActivate(TestPromise())
    idle()
    val promise = TestPromise()

    helper.getStringValue("title", "-", promise)
    helper.getBooleanValue("enabled", false, promise)
    // "7" is published as text; the promise gets the Int 7.
    helper.getIntValue("count", 0, promise)
    helper.getStringValue("absent", "-", promise)
    helper.getBooleanValue("absent", true, promise)
    helper.getIntValue("absent", 3, promise)

    assertEquals(listOf("Hello", true, 7, "-", true, 3), promise.values)
  }

  @Test
  fun authTokenIsAFreshInstallationToken() {
    launch()
    val promise = TestPromise()

    module<FeatureHelper>().getAuthToken(promise)
    // Both calls are made before idle(); different tokens show each call forces a refresh.
    module<FeatureHelper>().getAuthToken(promise)
    idle()

    // Destructuring takes the first two resolved values.
    val (first, second) = promise.values
    assertTrue((first as String).isNotEmpty())
    assertNotEquals(first, second)
  }
}
