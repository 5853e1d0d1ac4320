/*
 * An abstract FragmentStatePagerAdapter that only passes on the FragmentManager; subclasses supply
 * the page count and items.
 */
package app.pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Fragment pager adapter for a WrappingViewPager; subclasses give the pages.
 */
public abstract class WrappingPagerAdapter extends FragmentStatePagerAdapter {

    public WrappingPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
