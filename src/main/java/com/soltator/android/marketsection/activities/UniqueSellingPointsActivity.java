/*
 * Three-page intro pager: each page is built from one row of PAGES, and each page calls next() to
 * move on.
 */
package com.soltator.android.marketsection.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.fragment.UspItemFragment;
import soltator.web.app.R;

/**
 * The shop's unique selling points, opened from the USP banner of the shop tab: one page per
 * point; each page's button goes to the next, the last one closes the screen with RESULT_OK.
 */
public class UniqueSellingPointsActivity extends AppCompatActivity implements UspItemFragment.NextListener {

    /**
     * Each row holds an image, a message and a button text, in the order
     * UspItemFragment.newInstance takes them; the number of rows is the page count.
     */
    static final int[][] PAGES = {
            {R.drawable.usp_page_1, R.string.usp_message_1, R.string.usp_next},
            {R.drawable.usp_page_2, R.string.usp_message_2, R.string.usp_next},
            {R.drawable.usp_page_3, R.string.usp_message_3, R.string.usp_start_shopping}};

    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unique_selling_points);
        viewPager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the
        // others go no further than started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return UspItemFragment.newInstance(PAGES[position][0], PAGES[position][1], PAGES[position][2]);
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }
        });
    }

    @Override
    public void next() {
        // Example: on page index 1 of 3 the pager moves to index 2; on index 2 the screen finishes
        // with RESULT_OK.
        if (viewPager.getCurrentItem() < PAGES.length - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }
}
