/*
 * Adds nothing to ViewPager.OnPageChangeListener, so implementers supply its scroll, selection and
 * state callbacks.
 */
package app.callbacks2;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
