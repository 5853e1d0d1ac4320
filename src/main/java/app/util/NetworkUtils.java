/*
 * Theme-aware view helpers: backgrounds and drawables are tinted with colours resolved from the
 * context's theme attributes, with a grey fallback for plain colour lookups, plus a dp-to-pixel
 * conversion.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import java.util.regex.Pattern;

/**
 * View helpers of the chat's message rows.
 */
public final class NetworkUtils {
    /** Web addresses in message text; compiled on first use. */
    public static Pattern urlPattern;

    private NetworkUtils() {
    }

    /** Sets the drawable as the view's background, tinted with the theme's colour for the attribute when it has one. */
    public static void applyTintedBackground(Context context, View view, int drawableRes, int colorAttr) {
        // mutate gives this drawable its own state, so tinting it does not change other drawables
        // loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(drawableRes, context.getTheme()).mutate();
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, references are followed to the final value; if the theme
        // lacks the attribute, the background stays untinted.
        if (context.getTheme().resolveAttribute(colorAttr, value, true)) {
            drawable.setTint(value.data);
        }
        view.setBackground(drawable);
    }

    /** The theme's colour for the attribute; grey when the theme has none. */
    public static int getThemeColor(Context context, int colorAttr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(colorAttr, value, true) ? value.data : 0xFF9E9E9E;
    }

    /** Tints the drawable (when there is one) with the theme's colour for the attribute. */
    public static void applyTint(Context context, Drawable drawable, int colorAttr) {
        if (drawable != null) {
            drawable.setTint(getThemeColor(context, colorAttr));
        }
    }

    public static float dpToPixels(Context context, float dp) {
        // E.g. 16 dp at a density of 2.0 gives 32 pixels, returned as an unrounded float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
