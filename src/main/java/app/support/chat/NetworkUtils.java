package app.support.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Helpers of the support chat's views.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** A form's number answer: digits with an optional leading plus and one decimal part (compiled on first use). */
    public static java.util.regex.Pattern numberPattern;

    /** Decodes an image file (a screenshot to attach); null when it cannot be read. */
    public static Bitmap loadBitmap(String path, int maxSide, boolean hardwareAccelerated) {
        try {
            return ImageDecoder.decodeBitmap(ImageDecoder.createSource(new File(path)),
                    new ImageHeaderDecoder(maxSide, hardwareAccelerated));
        } catch (IOException | RuntimeException e) {
            return BitmapFactory.decodeFile(path);
        }
    }

    /** Tints the drawable with the theme's colour for the attribute. */
    public static void tintDrawable(android.content.Context context, android.graphics.drawable.Drawable drawable, int attr) {
        app.util.NetworkUtils.applyTint(context, drawable, attr);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void tintImage(Context context, ImageView view, int drawableId, int attr) {
        Drawable drawable = context.getResources().getDrawable(drawableId, context.getTheme()).mutate();
        tintDrawable(context, drawable, attr);
        view.setImageDrawable(drawable);
    }

    /** A gradient from the colour to the end colour, as the view's background. */
    public static void setGradientBackground(View view, int color, int endColor, GradientDrawable.Orientation orientation) {
        view.setBackground(new GradientDrawable(orientation, new int[]{color, endColor}));
    }

    public static Intent createFileIntent(Context context, File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void setViewAlpha(ImageView view, int alpha) {
        view.setImageAlpha(alpha);
    }

    /** An enabled drawable is tinted with the accent colour, a disabled one with the disabled text colour. */
    public static void setDrawableEnabled(Context context, Drawable drawable, boolean enabled) {
        tintDrawable(context, drawable, enabled ? android.R.attr.colorAccent : android.R.attr.textColorSecondary);
    }

    /** A large or extra-large screen (the picker sheet takes 80% of its width there). */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().isLayoutSizeAtLeast(android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE);
    }
}
