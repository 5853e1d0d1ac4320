package com.android.vivino.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.collection.LruCache;

/**
 * Custom font span used to introduce new typefaces.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    /**
     * An <code>LruCache</code> for previously loaded typefaces.
     */
    public static LruCache<String, Typeface> sTypefaceCache =
            new LruCache<String, Typeface>(12);

    public Typeface mTypeface;
    public static final String TAG = TypefaceSpan.class.getSimpleName();
    public float textSize;

    /**
     * Loads the {@link Typeface} from the assets, using the cache when possible.
     */
    public TypefaceSpan(Context context, String typefaceName, float size) {
        // Fonts are cached by asset name, so a name that is loaded again reuses the Typeface. At
        // most 12 fonts stay cached.
        mTypeface = sTypefaceCache.get(typefaceName);
        textSize = size;
        if (mTypeface == null) {
            // Loads from "fonts/" followed by the name in the app's assets. The application
            // context keeps the cache from holding an Activity.
            mTypeface = Typeface.createFromAsset(context.getApplicationContext()
                    .getAssets(), "fonts/" + typefaceName);

            // Cache the loaded Typeface
            sTypefaceCache.put(typefaceName, mTypeface);
        }
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        // The typeface and size are applied identically for measuring and drawing, so layout
        // metrics match what is drawn.
        p.setTypeface(mTypeface);
        p.setTextSize(textSize);

        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(mTypeface);
        tp.setTextSize(textSize);

        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}
