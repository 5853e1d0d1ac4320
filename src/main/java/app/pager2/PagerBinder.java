/*
 * One-method interface through which an indicator receives the ViewPager it follows.
 */
package app.pager2;

import androidx.viewpager.widget.ViewPager;

/** A page indicator that follows the pager it is bound to. */
public interface PagerBinder {
    void setViewPager(ViewPager viewPager);
}
