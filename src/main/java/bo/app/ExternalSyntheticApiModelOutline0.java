/*
 * Static helpers that construct Android and Java platform objects (a ULocale builder, a
 * BlendModeColorFilter, an empty CompletableFuture) or write single fields of a
 * BitmapFactory.Options instance. The class keeps no state, so the helpers can be called in any
 * order, and the setters throw NullPointerException when given a null options object.
 */
package bo.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorSpace;
import android.icu.util.ULocale;

import java.util.concurrent.CompletableFuture;

public final class ExternalSyntheticApiModelOutline0 {
    public static ULocale.Builder newULocaleBuilder() {
        return new ULocale.Builder();
    }

    public static BlendModeColorFilter newBlendModeColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    /**
     * Returns an incomplete future that stays pending until some caller completes it.
     */
    public static CompletableFuture newCompletableFuture() {
        return new CompletableFuture();
    }

    public static void m_4() {
    }

    /**
     * outConfig and outColorSpace are normally filled in by BitmapFactory during a decode, so
     * setting them here replaces whatever an earlier decode reported.
     */
    public static void setOutConfig(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    public static void setInPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void m$1() {
    }

    public static void setOutColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    public static void m$2() {
    }
}
