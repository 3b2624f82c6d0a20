/*
 * Calls each ExternalSyntheticApiModelOutline0 helper once and reads the result back through the
 * platform API, so a helper that built the wrong object or wrote the wrong BitmapFactory.Options
 * field fails.
 */
package bo.app

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.ColorSpace
import com.eldelor.android.consumer.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

class ExternalSyntheticApiModelOutline0Test : AppTest() {
  @Test
  fun eachHelperBuildsOrWritesWhatItsNameSays() {
    assertEquals("fr", ExternalSyntheticApiModelOutline0.newULocaleBuilder().setLanguage("fr").build().language)
    val filter = ExternalSyntheticApiModelOutline0.newBlendModeColorFilter(Color.RED, BlendMode.MULTIPLY)
    assertEquals(Color.RED, filter.color)
    assertEquals(BlendMode.MULTIPLY, filter.mode)
    // A fresh CompletableFuture has no result yet, so isDone is false.
    assertFalse(ExternalSyntheticApiModelOutline0.newCompletableFuture().isDone)

    val options = BitmapFactory.Options()
    // Two different color spaces go to the two color-space setters, so a swap between them fails
    // one assertSame.
    val srgb = ColorSpace.get(ColorSpace.Named.SRGB)
    val displayP3 = ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
    ExternalSyntheticApiModelOutline0.setOutConfig(options, Bitmap.Config.RGB_565)
    ExternalSyntheticApiModelOutline0.setInPreferredColorSpace(options, srgb)
    ExternalSyntheticApiModelOutline0.setOutColorSpace(options, displayP3)
    assertEquals(Bitmap.Config.RGB_565, options.outConfig)
    assertSame(srgb, options.inPreferredColorSpace)
    assertSame(displayP3, options.outColorSpace)
  }
}
