/*
 * Horizontal list that paints a background bitmap behind its items and slides it at a rate tied to
 * the list's full scroll range. The constructor reads the bitmap from the parallax_src attribute,
 * sets a horizontal LinearLayoutManager, and adds a listener that accumulates horizontal scroll
 * into scrollOffset. onLayout derives parallaxScrollFactor from the first child's size. onDraw
 * places the bitmap at scrollOffset times that factor.
 */
package com.soltator.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ParallaxHorizontalRecyclerView extends RecyclerView {
    public static final String TAG = ParallaxHorizontalRecyclerView.class.getSimpleName();
    public Paint paint;
    public Bitmap parallaxBitmap;
    public int scrollOffset = 0;
    public float parallaxScrollFactor = 1f;

    public ParallaxHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParallaxHorizontalRecyclerView);
        Drawable drawable = a.getDrawable(R.styleable.ParallaxHorizontalRecyclerView_parallax_src);
        if (drawable instanceof BitmapDrawable) {
            parallaxBitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        a.recycle();

        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));

        paint.setColor(Color.BLUE);

        // A missing or non-bitmap drawable falls back to a 1x1 bitmap, so onDraw still has
        // something to draw.
        if (parallaxBitmap == null) {
            parallaxBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dx;
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bitmap is drawn before super.onDraw so the items render on top of it.
        canvas.drawBitmap(parallaxBitmap, scrollOffset * parallaxScrollFactor, 0, null);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        RecyclerView.Adapter adapter = getAdapter();

        if (adapter != null && adapter.getItemCount() > 0 && getChildCount() > 0 && parallaxBitmap != null) {
            View firstChild = getChildAt(0);

            RecyclerView.LayoutParams layoutParams = (LayoutParams) firstChild.getLayoutParams();

            // Total content width assumes every item is as wide as the first child, margins
            // included.
            int itemWidth = layoutParams.leftMargin + firstChild.getWidth() + layoutParams.rightMargin;

            int scrollWidth = itemWidth * adapter.getItemCount();

            new StringBuilder("scrollWidth: ").append(scrollWidth).toString();

            // Maps the scroll range onto the part of the bitmap that overflows the view. With a
            // 1500 bitmap, a 1000 view and scrollWidth 3000, the factor is -500 / 2000 = -0.25, so
            // at offset 2000 the bitmap sits at x -500 and its right edge meets the view's. When
            // the content exactly fills the view, the factor is 0, which avoids dividing by zero.
            parallaxScrollFactor = scrollWidth == getWidth() ? 0f
                    : -1f * (parallaxBitmap.getWidth() - getWidth()) / (scrollWidth - getWidth());

            new StringBuilder("parallaxScrollFactor: ").append(parallaxScrollFactor).toString();
        }
    }
}
