/*
 * A ViewPager that draws one wide background bitmap behind its pages, moving it at a different
 * rate from the page scroll. The constructor reads the bitmap from a styled attribute, and
 * `setParallax` scales it. `onLayout` derives `parallaxScrollFactor` from the bitmap width, page
 * count and page width, and centres the bitmap vertically. `onPageScrolled` keeps `scrollOffset`
 * in pixels, and `onDraw` paints the bitmap at `scrollOffset * parallaxScrollFactor` before the
 * pages. The adapter is cast to `MixedCasePagerAdapter`, so the view works only with that adapter.
 */
package com.soltator.android.marketsection;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.soltator.android.marketsection.activities.MixedCaseActivity;

@SuppressWarnings("unused")
public class ParallaxViewPager extends ViewPager {
    public static final String TAG = ParallaxViewPager.class.getSimpleName();
    public Paint paint = new Paint();
    public Bitmap parallaxBitmap;
    public int parallaxTop;
    public int scrollOffset;
    /**
     * Stays 1 until a layout with a non-empty adapter computes it.
     */
    public float parallaxScrollFactor = 1;
    /**
     * The width of the first page's view, used to turn the page position into pixels.
     */
    public int itemWidth;

    public ParallaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, com.soltator.android.views.R.styleable.ParallaxHorizontalRecyclerView);
        Drawable drawable = a.getDrawable(com.soltator.android.views.R.styleable.ParallaxHorizontalRecyclerView_parallax_src);

        if (drawable instanceof BitmapDrawable) {
            // Passing false keeps the source bitmap, which the resource cache may share.
            setParallax(((BitmapDrawable) drawable).getBitmap(), false);
        } else {
            setParallax(null, false);
        }

        a.recycle();

        paint.setColor(Color.BLUE);
    }

    @NonNull
    private Point getScreenSize() {
        final Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point screenSize = new Point();
        display.getSize(screenSize);
        return screenSize;
    }

    /**
     * parallaxBitmap must be set before the first draw; the constructor uses a placeholder when the
     * attribute is not a bitmap drawable.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Drawn before `super.onDraw`, so the pages paint over the background.
        canvas.drawBitmap(parallaxBitmap, scrollOffset * parallaxScrollFactor, parallaxTop, null);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        final MixedCaseActivity.MixedCasePagerAdapter adapter = (MixedCaseActivity.MixedCasePagerAdapter) getAdapter();
        if (adapter != null && adapter.getCount() > 0) {
            // Uses the first fragment's view, so that view must already exist when layout runs.
            itemWidth = adapter.fragments.get(0).getView().getWidth();
            String viewWidth = "viewWidth: " + getWidth();
            String itemWidthStr = "itemWidth: " + itemWidth;
            String parallaxWidth = "parallaxWidth: " + parallaxBitmap.getWidth();

            // The factor works out to 1 − W/(n·itemWidth). With a bitmap width W of 1620, 3 pages
            // and a page width of 1080: space is 1080, and the factor is 1 − 1080/2160 = 0.5. At
            // the last page, `scrollOffset` is 2160 and the bitmap is drawn at x 1080.
            float spaceBetweenImages = (float) parallaxBitmap.getWidth() / adapter.getCount() * (adapter.getCount() - 1);
            // A single page would divide zero by zero, so the factor stays 1 there.
            parallaxScrollFactor = adapter.getCount() > 1
                    ? -(spaceBetweenImages / (itemWidth * (adapter.getCount() - 1))) + 1 : 1;
            String scrollFactor = "parallaxScrollFactor: " + parallaxScrollFactor;
        }

        // Centres an oversized bitmap vertically using integer division: a bitmap height of 2400
        // in an 1800-pixel view gives −300.
        parallaxTop = -(parallaxBitmap.getHeight() - getHeight()) / 2;
        String top = "top: " + parallaxTop;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // The pixel scroll across all pages; for example, page 1 plus 200 pixels with a page width
        // of 1080 gives 1280.
        scrollOffset = itemWidth * position + positionOffsetPixels;
    }

    public void setParallax(Bitmap srcBitmap, boolean recycle) {
        if (srcBitmap != null) {
            final Point screenSize = getScreenSize();
            // The bitmap is scaled to at least three screen widths and one screen height,
            // whichever needs the larger factor. On a 1080×1920 screen, a 1000×800 source gives
            // max(3.24, 2.4) = 3.24, so the result is 3240×2592.
            final float minBackgroundWidth = 3 * screenSize.x;
            String minBackgroundWidthStr = "minBackgroundWidth: " + minBackgroundWidth;
            String backgroundWidth = "backgroundWidth: " + srcBitmap.getWidth();

            // Scale image to make difference when scrolling
            float scaleFactor = minBackgroundWidth / srcBitmap.getWidth();
            scaleFactor = Math.max((float) screenSize.y / srcBitmap.getHeight(), scaleFactor);
            String scaleStr = "scaleFactor: " + scaleFactor;
            parallaxBitmap = Bitmap.createScaledBitmap(srcBitmap, Math.round(scaleFactor * srcBitmap.getWidth()),
                                                       Math.round(scaleFactor * srcBitmap.getHeight()), false);
            // `createScaledBitmap` can return the same object when the size is unchanged;
            // recycling that would destroy the bitmap now in use.
            if (parallaxBitmap != srcBitmap && recycle) {
                srcBitmap.recycle();
            }
        } else {
            // A 1×1 placeholder keeps `onDraw` and `onLayout` from working on a null bitmap.
            parallaxBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }
    }
}
