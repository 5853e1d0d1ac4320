/*
 * Static helpers for views: unit conversion, building drawables, looking up drawable ids by name
 * with fixed fallbacks, restyling action bar and toolbar titles, and opening image viewer
 * activities. The drawable builders include shadowed rounded backgrounds, flags, a rating badge
 * with text and a five-star rating bitmap. The class keeps no mutable state. PACKAGE_NAME is read
 * from CoreApplication.instance when the class is initialised, so that instance must be set before
 * ViewUtils is first used.
 */
package com.android.soltator.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.soltator.activities.ShowImageActivity;
import com.android.soltator.activities.ShowProfileImageActivity;
import com.android.soltator.databasemanager.othermodels.FoodPairing;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.soltator.android.CoreApplication;
import com.soltator.android.views.R;

import app.helpers.CommonHelpers;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import com.android.vivino.views.IndicatorRatingBar;
import com.android.vivino.views.TypefaceSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ViewUtils {

    public static final String TAG = ViewUtils.class.getSimpleName();

    /**
     * Request code passed to startActivityForResult by the five-argument startShowImageActivity,
     * so the result of that activity comes back under this value.
     */
    public static final int VIEW_IMAGE_REQ = 666;
    public static final int FADE_ANIMATION = 350;
    /**
     * Resolved once at class load. getFoodDrawableLarge and getFoodDrawableMedium use it as the
     * package for their resource lookups.
     */
    public static final String PACKAGE_NAME = CoreApplication.instance.getApplicationContext().getPackageName();

    /**
     * Moves the left compound drawable so it ends where text centred in the view would begin. It
     * only does this when gravity equals CENTER_HORIZONTAL or CENTER exactly and the width is not
     * wrap_content. A combined gravity such as CENTER|TOP leaves the drawable alone. getWidth is 0
     * before layout, so call this after the view has been measured.
     */
    public static void adjustLeftDrawable(int gravity, int layout_width, TextView v) {

        if (gravity == Gravity.CENTER_HORIZONTAL || gravity == Gravity.CENTER) {
            if ((layout_width != ViewGroup.LayoutParams.WRAP_CONTENT)) {
                final Drawable[] drawables = v.getCompoundDrawables();
                final Drawable leftDrawable = drawables[0];
                if (leftDrawable != null) {
                    final Rect bounds = leftDrawable.getBounds();
                    final int width = (int) v.getPaint().measureText(v.getText().toString());
                    // middle is the x where centred text would start. Example: view 300 px wide,
                    // text 100 px wide, so middle is 100. A 24 px drawable then spans 76 to 100.
                    final int middle = (v.getWidth() - width) / 2;
                    int left = middle - leftDrawable.getIntrinsicWidth();
                    int right = middle;

                    // When the drawable would run past the left edge, it is pinned to 0 and keeps
                    // its width. Example: middle 5, drawable 24 px gives left -19, which becomes
                    // left 0 and right 24.
                    if (left < 0) {
                        right += (left * -1);
                        left = 0;
                    }
                    leftDrawable.setBounds(left, bounds.top, right, bounds.bottom);
                }
            }
        }
    }

    public static float cmToPixels(Context cxt, Float cm) {
        // centimetres are passed on as millimetres
        return CommonHelpers.toDimension(cxt, TypedValue.COMPLEX_UNIT_MM, cm * 10.0f);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. Example: 3
     * dp at density 1.5 gives 4.5 + 0.5, which yields 5.
     */
    public static int dipToPixel(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5);
    }

    /**
     * Unlike dipToPixel, this returns the unrounded float result of CommonHelpers.toDimension.
     */
    public static float dipToPixelNew(Context cxt, float dip) {
        return CommonHelpers.toDimension(cxt, TypedValue.COMPLEX_UNIT_DIP, dip);
    }

    /**
     * cornerRadius and elevation are dimension resource ids, and the two colour arguments are
     * colour resource ids. The radius is used for all eight corner values, and the elevation
     * dimension becomes the pixel offset for padding, insets and shadow shift.
     */
    public static Drawable generateBackgroundWithShadow(View view, int backgroundColor, int cornerRadius, int shadowColor, int elevation, int gravity) {

        float fRadius = view.getContext().getResources().getDimension(cornerRadius);

        int offset = (int) view.getContext().getResources().getDimension(elevation);

        int shadowC = ContextCompat.getColor(view.getContext(), shadowColor);
        int backgroundC = ContextCompat.getColor(view.getContext(), backgroundColor);

        float[] outerR = new float[]{fRadius, fRadius, fRadius, fRadius, fRadius, fRadius, fRadius, fRadius};

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(fRadius, 0, 0, 0);

        Rect shadowPadding = new Rect();
        shadowPadding.left = offset;
        shadowPadding.right = offset;

        int distYOffset;

        // The padding is doubled on the side the shadow falls toward. Example with offset 6: TOP
        // gives padding top 12, bottom 6 and a shadow dy of -2. BOTTOM and any other gravity give
        // top 6, bottom 12 and dy 2. Integer division truncates, so offset 4 gives dy of -1 or 1.
        switch (gravity) {
            case Gravity.CENTER:
                shadowPadding.top = offset;
                shadowPadding.bottom = offset;
                distYOffset = 0;
                break;
            case Gravity.TOP:
                shadowPadding.top = offset * 2;
                shadowPadding.bottom = offset;
                distYOffset = -1 * offset / 3;
                break;
            case Gravity.BOTTOM:
            default:
                shadowPadding.top = offset;
                shadowPadding.bottom = offset * 2;
                distYOffset = offset / 3;
                break;
        }

        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(shadowPadding);
        shapeDrawable.getPaint().setColor(backgroundC);
        shapeDrawable.getPaint().setShadowLayer(fRadius / 3, 0, distYOffset, shadowC);

        // Shadow layers on shape drawing are not rendered by hardware acceleration, so the whole
        // view is switched to a software layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());

        RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
        shapeDrawable.setShape(roundRectShape);

        Drawable[] drawables = new Drawable[1];
        drawables[0] = shapeDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        // The top and bottom insets are always twice the offset whatever the gravity, leaving room
        // for the blurred shadow around the shape.
        layerDrawable.setLayerInset(0, offset, offset * 2, offset, offset * 2);
        return layerDrawable;
    }

    /**
     * Builds the name "flag_" followed by flagName (%1s only sets a minimum width of one). It then
     * looks the name up with the fully qualified "package:drawable/name" form. A found id is
     * inflated as a VectorDrawableCompat. An id of 0 or any exception falls back to flag_00.
     */
    public static Drawable getCountryFlagDrawable(Context context, String flagName) {
        try {
            String flagDrawableName = String.format(Locale.US, "flag_%1s", flagName);
            String packageName = context.getApplicationContext().getPackageName();
            int resID = context.getResources().getIdentifier(packageName
                    + ":drawable/" + flagDrawableName, "drawable", packageName);
            if (resID != 0) {
                return VectorDrawableCompat.create(context.getResources(), resID, context.getTheme());
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: ", e);
        }
        return ContextCompat.getDrawable(context, R.drawable.flag_00);
    }


    /**
     * Draws the badge into an ARGB bitmap of the badge's intrinsic size, then draws the rating
     * text in white at its centre. It returns the result as a new BitmapDrawable, so the text is
     * baked into pixels.
     */
    public static Drawable getExpertRatingDrawable(Context context, String rating) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.expert_rating_badge);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.expert_rating_badge_text_size));
        paint.setTextAlign(Paint.Align.CENTER);

        // Calculate the position of rating so it is drawn in the center of the icon
        int xPos = (canvas.getWidth() / 2);
        // Ascent is negative and descent positive, so subtracting their half-sum moves the
        // baseline until the glyphs are vertically centred. Example: height 40, ascent -14,
        // descent 4 gives 20 - (-5) = 25.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));

        canvas.drawText(rating, xPos, yPos, paint);

        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Looks up "food_<id>_large" in the app package, for example id 7 giving food_7_large. An id
     * of 0 or any exception returns food_11_large.
     */
    public static int getFoodDrawableLarge(long foodId) {
        try {
            final String drawableName = String.format(Locale.US, "food_%1d_large", foodId);
            int resID = CoreApplication.instance.getResources().getIdentifier(drawableName, "drawable", PACKAGE_NAME);
            return resID == 0 ? R.drawable.food_11_large : resID;
        } catch (Exception e) {
            return R.drawable.food_11_large;
        }
    }

    /**
     * Same lookup as getFoodDrawableLarge with the "_med" suffix, falling back to food_11_med.
     */
    public static int getFoodDrawableMedium(long foodId) {
        try {
            final String drawableName = String.format(Locale.US, "food_%1d_med", foodId);
            int resID = CoreApplication.instance.getResources().getIdentifier(drawableName, "drawable", PACKAGE_NAME);
            return resID == 0 ? R.drawable.food_11_med : resID;
        } catch (Exception e) {
            return R.drawable.food_11_med;
        }
    }

    /**
     * Get a vector drawable.
     */
    public static int getFoodDrawableVector20(long foodId) {
        // Any exception from the FoodPairing lookup or the field read returns the fixed venison
        // icon instead.
        try {
            return FoodPairing.get(foodId).drawable20dp;
        } catch (Exception e) {
            return R.drawable.ic_venison_20;
        }
    }

    public static int getFoodDrawableWhite20(long foodId) {
        // Any exception from the lookup or the field read falls back to the white pork icon at 20
        // dp.
        try {
            return FoodPairing.get(foodId).drawableWhite20dp;
        } catch (Exception e) {
            return R.drawable.ic_pork_white_20;
        }
    }

    public static int getFoodDrawableWhite48(long foodId) {
        // Any exception from the lookup or the field read falls back to the white pork icon at 48
        // dp.
        try {
            return FoodPairing.get(foodId).drawableWhite48dp;
        } catch (Exception e) {
            return R.drawable.ic_pork_white_48;
        }
    }

    /**
     * Builds a row of five stars from one grey and one yellow star bitmap. The shaders repeat each
     * star horizontally and clamp vertically. The grey row covers the full width, then yellow is
     * painted over rating × starWidth pixels, so fractions fill part of a star. Example: 36 px
     * stars and rating 3.5 fill 126 of 180 px. Values above 5 are clipped at the bitmap edge.
     */
    public static android.graphics.Bitmap getStarRating(float rating) {
        Paint curve = new Paint(), filling = new Paint();
        android.graphics.Bitmap empty = IndicatorRatingBar.getBitmapFromVectorDrawable(AppCompatDrawableManager.get().getDrawable(CoreApplication.instance, R.drawable.ic_ratingstar_36dp));
        android.graphics.Bitmap full = IndicatorRatingBar.getBitmapFromVectorDrawable(AppCompatDrawableManager.get().getDrawable(CoreApplication.instance, R.drawable.ic_ratingstar_yellow_36dp));
        int width = empty.getWidth() * 5;
        int height = empty.getHeight();
        curve.setShader(new BitmapShader(empty, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
        filling.setShader(new BitmapShader(full, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, width, height, curve);
        canvas.drawRect(0, 0, empty.getWidth() * rating, height, filling);
        return bitmap;
    }


    @SuppressWarnings("ConstantConditions")
    public static Integer getWineTypeDrawable20(WineType wineType) {
        // A null wineType throws NullPointerException on the switch. Any enum value without a case
        // returns null, so callers must check before unboxing.
        switch (wineType) {
            case RED:
                return R.drawable.ic_red_20;
            case WHITE:
                return R.drawable.ic_white_20;
            case SPARKLING:
                return R.drawable.ic_sparkling_20;
            case ROSE:
                return R.drawable.ic_rose_20;
            case DESSERT:
                return R.drawable.ic_dessert_20;
            case FORTIFIED:
                return R.drawable.ic_fortified_20;
        }
        return null;
    }

    @SuppressWarnings("ConstantConditions")
    public static Integer getWineTypeDrawableWhite20(WineType wineType) {
        // Same mapping as getWineTypeDrawable20 with the white icon variants, including the null
        // result for unmatched values.
        switch (wineType) {
            case RED:
                return R.drawable.ic_red_white_20;
            case WHITE:
                return R.drawable.ic_white_white_20;
            case SPARKLING:
                return R.drawable.ic_sparkling_white_20;
            case ROSE:
                return R.drawable.ic_rose_white_20;
            case DESSERT:
                return R.drawable.ic_dessert_white_20;
            case FORTIFIED:
                return R.drawable.ic_fortified_white_20;
        }
        return null;
    }

    public static boolean isTablet(Context context) {
        // The boolean resource is chosen by configuration qualifiers, so the answer can change
        // with the device or configuration.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Re-wraps a non-empty action bar title and subtitle in spans that apply the Whitney Medium
     * font at the material toolbar text sizes. It does nothing when the activity has no support
     * action bar.
     */
    public static void setActionBarTypeface(AppCompatActivity activity) {
        final ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            final CharSequence title = supportActionBar.getTitle();
            final CharSequence subTitle = supportActionBar.getSubtitle();

            if (!TextUtils.isEmpty(title)) {
                SpannableString s = new SpannableString(title);
                float toolbarTitleSize = activity.getResources().getDimensionPixelSize(R.dimen.abc_text_size_title_material_toolbar);
                s.setSpan(new TypefaceSpan(activity, "WhitneySSm-Medium-Pro.otf", (int) toolbarTitleSize), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                supportActionBar.setTitle(s);
            }
            if (!TextUtils.isEmpty(subTitle)) {
                SpannableString s = new SpannableString(subTitle);
                float toolbarSubTitleSize = activity.getResources().getDimensionPixelSize(R.dimen.abc_text_size_subtitle_material_toolbar);
                s.setSpan(new TypefaceSpan(activity, "WhitneySSm-Medium-Pro.otf", (int) toolbarSubTitleSize), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                supportActionBar.setSubtitle(s);
            }
            // setElevation takes pixels, so this is 10 px rather than 10 dp.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                supportActionBar.setElevation(10.0f);
            }
        }
    }

    public static void startShowImageActivity(AppCompatActivity activity, String imageUrl, View view) {
        // Shorthand for a remote image (localImage false) with cached set to true.
        startShowImageActivity(activity, imageUrl, view, false, true);
    }

    /**
     * Opens ShowProfileImageActivity with a shared-element transition from view under the name
     * "EXTRA_IMAGE". The target layout needs a view with that transition name. The activity is
     * started without a result, and an empty or null URL does nothing.
     */
    public static void startShowProfileImageActivity(final AppCompatActivity activity, final String imageUrl, final View view) {
        if (!TextUtils.isEmpty(imageUrl)) {
            final Intent intent = new Intent(activity, ShowProfileImageActivity.class);
            intent.putExtra("image_url", imageUrl);
            List<Pair<View, String>> sharedElements = new ArrayList<>();
            sharedElements.add(new Pair<>(view, "EXTRA_IMAGE"));

            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    sharedElements.toArray(new Pair[sharedElements.size()])).toBundle();
            ContextCompat.startActivity(activity, intent, bundle);
        }
    }

    /**
     * Puts the URL and both flags in extras under "image_url", "local_image" and "cached", then
     * starts ShowImageActivity for a result with the same "EXTRA_IMAGE" shared-element transition.
     * An empty or null URL does nothing.
     */
    public static void startShowImageActivity(AppCompatActivity activity, String imageUrl, View view, boolean localImage, boolean cached) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Intent intent = new Intent(activity, ShowImageActivity.class);
            intent.putExtra("image_url", imageUrl);
            intent.putExtra("local_image", localImage);
            intent.putExtra("cached", cached);
            List<Pair<View, String>> sharedElements = new ArrayList<>();
            sharedElements.add(new Pair<>(view, "EXTRA_IMAGE"));
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    sharedElements.toArray(new Pair[sharedElements.size()])).toBundle();
            ActivityCompat.startActivityForResult(activity, intent, ViewUtils.VIEW_IMAGE_REQ, bundle);
        }
    }

    /**
     * Toolbar version of setActionBarTypeface. It applies the same spans to the given toolbar,
     * which must be non-null, but does not change elevation.
     */
    public static void setActionBarTypeface(AppCompatActivity activity, Toolbar toolbar) {
        final CharSequence title = toolbar.getTitle();
        final CharSequence subTitle = toolbar.getSubtitle();

        if (!TextUtils.isEmpty(title)) {
            SpannableString s = new SpannableString(title);
            float toolbarTitleSize = activity.getResources().getDimensionPixelSize(R.dimen.abc_text_size_title_material_toolbar);
            s.setSpan(new TypefaceSpan(activity, "WhitneySSm-Medium-Pro.otf", (int) toolbarTitleSize), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            toolbar.setTitle(s);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            SpannableString s = new SpannableString(subTitle);
            float toolbarSubTitleSize = activity.getResources().getDimensionPixelSize(R.dimen.abc_text_size_subtitle_material_toolbar);
            s.setSpan(new TypefaceSpan(activity, "WhitneySSm-Medium-Pro.otf", (int) toolbarSubTitleSize), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            toolbar.setSubtitle(s);
        }
    }
}
