package bo.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorSpace;
import android.icu.util.ULocale;

import java.util.concurrent.CompletableFuture;

/**
 * Each helper wraps exactly one newer Android API call (a constructor or an options field write),
 * so that API is referenced from this class instead of from its callers.
 */
public final class ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ ULocale.Builder m() {
        return new ULocale.Builder();
    }

    public static /* synthetic */ BlendModeColorFilter m(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    public static /* synthetic */ CompletableFuture m_3() {
        return new CompletableFuture();
    }

    public static /* synthetic */ void m_4() {
    }

    /**
     * The overloads are told apart by the second parameter type. This one writes outConfig, while
     * the ColorSpace overload below writes inPreferredColorSpace.
     */
    public static /* synthetic */ void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    public static /* synthetic */ void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static /* synthetic */ void m$1() {
    }

    /**
     * Same parameters as the m overload above but writes outColorSpace; only the name
     * distinguishes them.
     */
    public static /* synthetic */ void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    public static /* synthetic */ void m$2() {
    }
}
