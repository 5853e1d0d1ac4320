// Stand-in for the wrapping ViewPager library (xyz.santeri.wvp): a ViewPager whose page change
// animation time can be set. Called members only.
package xyz.santeri.wvp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class WrappingViewPager extends ViewPager {
    public long animationDuration;

    public WrappingViewPager(Context context) {
        super(context);
    }

    public WrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored here: unlike the library, nothing reads it or animates.
     */
    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }
}
