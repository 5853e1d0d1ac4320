/*
 * Caches Typeface objects by asset path in a static map behind a synchronized lookup. load,
 * loadTypeface and loadFont are plain aliases of getTypeface.
 */
package app.ui.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads typefaces from the app's assets (e.g. "fonts/WhitneySSm-Book-Pro.otf") and keeps each one,
 * so a font file is read once per process.
 */
public final class FontLoader {
    /**
     * Entries are never removed, so every distinct path stays cached for the life of the process.
     */
    private static final Map<String, Typeface> cache = new HashMap<>();

    private FontLoader() {
    }

    public static synchronized Typeface getTypeface(Context context, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            // Reads through the application context's assets. If createFromAsset throws, nothing
            // is cached and the next call tries again.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
            cache.put(assetPath, typeface);
        }
        return typeface;
    }

    public static Typeface load(Context context, String assetPath) {
        return getTypeface(context, assetPath);
    }

    public static Typeface loadTypeface(Context context, String assetPath) {
        return getTypeface(context, assetPath);
    }

    public static Typeface loadFont(Context context, String assetPath) {
        return getTypeface(context, assetPath);
    }
}
