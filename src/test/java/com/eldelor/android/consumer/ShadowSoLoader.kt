/*
 * Gives SoLoader.init an empty body under Robolectric, so starting the application loads no native
 * libraries.
 */
package com.eldelor.android.consumer

import android.content.Context
import com.facebook.soloader.SoLoader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// The Robolectric host's part: it has no native library folder, so SoLoader.init has nothing to set up.
@Implements(SoLoader::class)
class ShadowSoLoader {
  companion object {
    @JvmStatic
    @Implementation
    fun init(context: Context, nativeExopackage: Boolean) {}
  }
}
