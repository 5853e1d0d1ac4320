// Stand-in for ViewPagerIndicator's CirclePageIndicator (the served build binds the old support
// ViewPager): one dot per page of an androidx ViewPager, the current page's dot filled.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint page = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.WHITE);
        page.setColor(Color.GRAY);
    }

    public void setFillColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        page.setColor(color);
        invalidate();
    }

    /**
     * Unlike the library, which throws IllegalStateException when the ViewPager has no adapter,
     * this stub accepts it and draws nothing until one is set.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null)
            return;
        int count = viewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, page);
            if (i == viewPager.getCurrentItem())
                canvas.drawCircle(start + i * step, getHeight() / 2f, radius * 0.8f, fill);
        }
    }
}
