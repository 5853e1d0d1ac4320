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

import j.c.c.z.a;
import j.k.a.b;
import j.p.a.c0;
import j.p.a.e_2;
import j.p.a.g0;
import j.p.a.h0;
import j.p.a.i_2;
import j.p.a.o_2;
import j.p.a.r_2;
import j.p.a.s_2;
import j.p.a.u_2;
import j.p.a.v_2;
import j.p.a.x_2;
import j.p.a.z_2;

/**
 * Image loading setup and shared bitmap transformations.
 */
public class ImageUtils {
    /**
     * Set by initialize; stays null until that has run.
     */
    public static o_2 memoryCache;

    /**
     * Lets loadImage skip the full image once its owner is going away.
     */
    public interface Finishable {

        /** Whether the owner is finishing; the full image is then not loaded. */
        boolean isFinishing();
    }

    public static final g0 roundedCorners;
    public static final g0 circleCrop;
    public static final g0 cropSquare;
    public static final g0 cropCenter;
    public static final g0 roundedBorder;
    public static final g0 cropRoundedBorder;
    public static final g0 roundedTop;
    public static final g0 roundedBottom;
    public static g0 roundedShadow;
    public static final g0 placeholderBackground;

    static {
        j.k.a.c roundedCornersOptions = new j.k.a.c();
        roundedCornersOptions.b(5.0F);
        roundedCorners = new b(roundedCornersOptions);
        circleCrop = new j.c.c.z.b();
        cropSquare = new a(4, -1);
        cropCenter = new a(4, 0);
        j.k.a.c roundedBorderOptions = new j.k.a.c();
        roundedBorderOptions.a(-1);
        roundedBorderOptions.a(1.0F);
        roundedBorderOptions.b(4.0F);
        roundedBorder = new b(roundedBorderOptions);
        cropRoundedBorder = new a(12, -1);
        j.k.a.c roundedTopOptions = new j.k.a.c();
        roundedTopOptions.a(0, 4.0F);
        roundedTopOptions.a(1, 4.0F);
        roundedTopOptions.a(0.65F);
        roundedTopOptions.a(android.R.color.transparent);
        roundedTop = new b(roundedTopOptions);
        j.k.a.c roundedBottomOptions = new j.k.a.c();
        roundedBottomOptions.a(0, 8.0F);
        roundedBottomOptions.a(1, 8.0F);
        roundedBottom = new b(roundedBottomOptions);
        j.k.a.c roundedShadowOptions = new j.k.a.c();
        roundedShadowOptions.b(5.0F);
        roundedShadowOptions.a(-1);
        roundedShadowOptions.a(2.0F);
        roundedShadow = new b(roundedShadowOptions);
        // Draws the source over a light grey background in RGB_565, which has no alpha, so
        // transparent areas show grey; the source is recycled and must not be reused.
        placeholderBackground = new g0() {
            @Override public Bitmap a(Bitmap source) {
                Bitmap placeholder = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.RGB_565);
                placeholder.eraseColor(g.i.b.a.a(MainApplication.instance, R.color.light_light_grey));
                Canvas canvas = new Canvas(placeholder);
                canvas.drawBitmap(source, new Matrix(), null);
                source.recycle();
                return placeholder;
            }

            // This key separates cached results of this transformation from others.
            @Override public String a() {
                return "background";
            }
        };
    }

    /**
     * Loads the round user placeholder drawable.
     */
    public static g.c0.a.a.h_2 placeholderDrawable() {
        return g.c0.a.a.h_2.a(CoreApplication.instance.getResources(), R.drawable.ic_user_placeholder_round, null);
    }

    public static g.c0.a.a.h_2 placeholderDrawableRes(int id) {
        return g.c0.a.a.h_2.a(CoreApplication.instance.getResources(), id, null);
    }

    /**
     * Must run before loadImage or loadUriNoCache, which use the instance registered here.
     */
    public static void initialize(Context context, boolean shouldFadeIn) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // The memory cache gets 12% of available memory, falling back to 1,000,000 bytes when none
        // is reported; 1,000,000 bytes gives 120,000.
        double availableBytes = mi.availMem > 0 ? mi.availMem : 1000000;

        double memoryCacheSize = 12d * availableBytes / 100d;
        memoryCache = new o_2((int) memoryCacheSize);

        // The context was already dereferenced above, so a null one fails before this check.
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        // The application context is used so the loader does not hold an activity.
        context = context.getApplicationContext();

        Bitmap.Config defaultConfig = Bitmap.Config.RGB_565;
        if (defaultConfig == null) {
            throw new IllegalArgumentException("Bitmap config must not be null.");
        }

        // The cache was just assigned, so the null branch below never runs.
        o_2 cache = memoryCache;
        if (cache == null) {
            throw new IllegalArgumentException("Memory cache must not be null.");
        }
        u_2 downloader = new u_2(context);
        if (cache == null) {
            int maxMemory = h0.a(context);
            cache = new o_2(maxMemory);
        }
        x_2 requestHandler = new x_2();
        v_2.e_2 requestPriority = v_2.e_2.a;

        c0 cacheDispatcher = new c0(cache);
        i_2 dispatcher = new i_2(context, requestHandler, v_2.o, downloader, cache, cacheDispatcher);
        v_2.a(new v_2(context, dispatcher, cache, requestPriority, null, cacheDispatcher, defaultConfig, shouldFadeIn, false));
    }

    /**
     * Shows the placeholder first, then loads the full image over it, using the current drawable
     * as its placeholder.
     */
    public static void loadImage(final String placeholder, final String imageUrl, final ImageView view, final Finishable activity) {
        z_2 request = v_2.a().a(placeholder);

        request.a(view, new e_2() {
            @Override public void b() {
                // Skips the blur and the full load once the owner is finishing.
                if (activity != null && activity.isFinishing()) {
                    return;
                }
                // Only a bitmap drawable can be blurred.
                if (view.getDrawable() instanceof BitmapDrawable) {
                    p.a.a.a.b blurRenderScript = p.a.a.a.a(view.getContext());
                    blurRenderScript.c_3.c = 10;
                    blurRenderScript.c_3.d = 2;
                    blurRenderScript
                            .a(((BitmapDrawable) view.getDrawable())
                                    .getBitmap())
                            .a(view);
                }

                z_2 image = v_2.a().a(imageUrl);
                image.b(view.getDrawable());
                image.a(view);
            }

            // The full image is still requested when the placeholder fails.
            @Override public void onError(Exception e) {
                z_2 image = v_2.a().a(imageUrl);
                image.b(view.getDrawable());
                image.a(view, null);
            }
        });
    }

    /**
     * Loads the image, skipping the memory cache for reads and writes and the network cache, with
     * no callback.
     */
    public static void loadUriNoCache(Uri uri) {
        z_2 request = v_2.a().a(uri);
        request.a(s_2.NO_CACHE);
        request.a(r_2.NO_CACHE, r_2.NO_STORE);
        request.a((e_2) null);
    }

}
