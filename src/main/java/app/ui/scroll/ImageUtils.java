/*
 * Image helpers built on Picasso. initialize installs the shared Picasso instance with a memory
 * cache sized from device memory and RGB_565 bitmaps; it must run before loadImage or
 * loadUriNoCache, since both go through Picasso.get(). The static block builds reusable
 * transformations once, at class load, for callers to apply to their own requests. loadImage shows
 * a blurred placeholder image first and then swaps in the full image, while loadUriNoCache fetches
 * an image without reading or writing any cache.
 */
package app.ui.scroll;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.android.vivino.MainApplication;
import com.soltator.android.CoreApplication;
import com.soltator.android.views.R;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import j.c.c.z.RoundedSquareTransformation;

import jp.wasabeef.blurry.Blurry;

public class ImageUtils {
    /**
     * Set by initialize and handed to Picasso; null until initialize runs.
     */
    public static LruCache memoryCache;

    /**
     * loadImage accepts null in its place, in which case the full image is always loaded.
     */
    public interface Finishable {

        /** Whether the owner is finishing; the full image is then not loaded. */
        boolean isFinishing();
    }

    /**
     * Each transformation is created once and shared by every request that applies it; Picasso
     * folds each one's key into its cache keys.
     */
    public static final Transformation roundedCorners;
    public static final Transformation circleCrop;
    public static final Transformation cropSquare;
    public static final Transformation cropCenter;
    public static final Transformation roundedBorder;
    public static final Transformation cropRoundedBorder;
    public static final Transformation roundedTop;
    public static final Transformation roundedBottom;
    public static Transformation roundedShadow;
    public static final Transformation placeholderBackground;

    static {
        RoundedTransformationBuilder roundedCornersOptions = new RoundedTransformationBuilder();
        roundedCornersOptions.cornerRadiusDp(5.0F);
        roundedCorners = roundedCornersOptions.build();
        circleCrop = new j.c.c.z.CircleTransformation();
        cropSquare = new RoundedSquareTransformation(4, -1);
        cropCenter = new RoundedSquareTransformation(4, 0);
        RoundedTransformationBuilder roundedBorderOptions = new RoundedTransformationBuilder();
        roundedBorderOptions.borderColor(-1);
        roundedBorderOptions.borderWidthDp(1.0F);
        roundedBorderOptions.cornerRadiusDp(4.0F);
        roundedBorder = roundedBorderOptions.build();
        cropRoundedBorder = new RoundedSquareTransformation(12, -1);
        RoundedTransformationBuilder roundedTopOptions = new RoundedTransformationBuilder();
        // Only corners 0 and 1 get a radius here; the builder leaves the other corners at zero, so
        // they stay square.
        roundedTopOptions.cornerRadiusDp(0, 4.0F);
        roundedTopOptions.cornerRadiusDp(1, 4.0F);
        roundedTopOptions.borderWidthDp(0.65F);
        roundedTopOptions.borderColor(android.R.color.transparent);
        roundedTop = roundedTopOptions.build();
        RoundedTransformationBuilder roundedBottomOptions = new RoundedTransformationBuilder();
        roundedBottomOptions.cornerRadiusDp(0, 8.0F);
        roundedBottomOptions.cornerRadiusDp(1, 8.0F);
        roundedBottom = roundedBottomOptions.build();
        RoundedTransformationBuilder roundedShadowOptions = new RoundedTransformationBuilder();
        roundedShadowOptions.cornerRadiusDp(5.0F);
        roundedShadowOptions.borderColor(-1);
        roundedShadowOptions.borderWidthDp(2.0F);
        roundedShadow = roundedShadowOptions.build();
        // Flattens the source onto a same-size light grey bitmap, so any transparent areas show
        // grey; RGB_565 has no alpha channel.
        placeholderBackground = new Transformation() {
            @Override public Bitmap transform(Bitmap source) {
                Bitmap placeholder = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.RGB_565);
                placeholder.eraseColor(ContextCompat.getColor(MainApplication.instance, R.color.light_light_grey));
                Canvas canvas = new Canvas(placeholder);
                canvas.drawBitmap(source, new Matrix(), null);
                // Picasso expects the source to be recycled when a transformation returns a new
                // bitmap.
                source.recycle();
                return placeholder;
            }

            // This key becomes part of the cache key, so transformed results are cached apart from
            // untransformed ones.
            @Override public String key() {
                return "background";
            }
        };
    }

    /**
     * Loads the round user placeholder drawable.
     */
    public static android.graphics.drawable.Drawable placeholderDrawable() {
        return ResourcesCompat.getDrawable(CoreApplication.instance.getResources(), R.drawable.ic_user_placeholder_round, null);
    }

    /**
     * Same lookup as placeholderDrawable, but for any drawable id, with no theme applied.
     */
    public static android.graphics.drawable.Drawable placeholderDrawableRes(int id) {
        return ResourcesCompat.getDrawable(CoreApplication.instance.getResources(), id, null);
    }

    public static void initialize(Context context, boolean shouldFadeIn) {
        // Reads free system memory to size the cache.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // The memory cache gets 12% of available memory, at most of the app's heap limit, falling
        // back to 1,000,000 bytes when none is reported; 1,000,000 bytes gives 120,000.
        double availableBytes = mi.availMem > 0 ? Math.min(mi.availMem, Runtime.getRuntime().maxMemory()) : 1000000;

        // Example: 1 GB free with a 256 MB heap limit uses 268,435,456 bytes, which gives
        // 32,212,254 bytes once the int cast drops the .72.
        double memoryCacheSize = 12d * availableBytes / 100d;
        memoryCache = new LruCache((int) memoryCacheSize);

        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        // The application context is kept, so Picasso's long-lived singleton does not hold on to
        // an Activity.
        context = context.getApplicationContext();

        // RGB_565 uses two bytes per pixel, half the memory of ARGB_8888.
        Bitmap.Config defaultConfig = Bitmap.Config.RGB_565;
        if (defaultConfig == null) {
            throw new IllegalArgumentException("Bitmap config must not be null.");
        }

        LruCache cache = memoryCache;
        if (cache == null) {
            throw new IllegalArgumentException("Memory cache must not be null.");
        }
        OkHttp3Downloader downloader = new OkHttp3Downloader(context);
        if (cache == null) {
            cache = new LruCache(context);
        }
        // Picasso refuses a singleton once one exists, so this call must happen once, before the
        // first Picasso.get().
        Picasso.setSingletonInstance(new Picasso.Builder(context).downloader(downloader).memoryCache(cache)
                .defaultBitmapConfig(defaultConfig).build());
    }

    public static void loadImage(final String placeholder, final String imageUrl, final ImageView view, final Finishable activity) {
        RequestCreator request = Picasso.get().load(placeholder);

        request.into(view, new Callback() {
            @Override public void onSuccess() {
                // A finishing owner stops the chain before both the blur and the full load; a null
                // owner never stops it.
                if (activity != null && activity.isFinishing()) {
                    return;
                }
                // Only a bitmap drawable can be blurred. Blurry scales the bitmap down by 2, blurs
                // it with radius 10 and draws the result back into the same view.
                if (view.getDrawable() instanceof BitmapDrawable) {
                    Blurry.with(view.getContext()).radius(10).sampling(2)
                            .from(((BitmapDrawable) view.getDrawable())
                                    .getBitmap())
                            .into(view);
                }

                RequestCreator image = Picasso.get().load(imageUrl);
                // The view's current drawable stays visible until the full image arrives, so the
                // view is never blank in between.
                image.placeholder(view.getDrawable());
                image.into(view);
            }

            @Override public void onError(Exception e) {
                // On failure, the full image is still requested, using whatever the view currently
                // shows as its placeholder.
                RequestCreator image = Picasso.get().load(imageUrl);
                image.placeholder(view.getDrawable());
                image.into(view, null);
            }
        });
    }

    public static void loadUriNoCache(Uri uri) {
        RequestCreator request = Picasso.get().load(uri);
        // The image is neither read from nor written to the memory or HTTP cache. fetch has no
        // target, and the null callback means no result is reported.
        request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        request.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
        request.fetch(null);
    }

}
