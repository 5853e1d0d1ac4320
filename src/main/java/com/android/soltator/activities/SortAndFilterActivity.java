package com.android.soltator.activities;

import com.soltator.android.activities.BaseActivity;

/**
 * The sort and filter screen that app.filter.SortFilterAdapter (with app.filter.binder) fills and
 * whose "selection" result maps each FilterType to the chosen item keys. Nothing in the first
 * commit starts it, fills its sections or names a FilterType constant; only the type is named.
 */
public class SortAndFilterActivity extends BaseActivity {

    /** The key of a section in the "selection" result. */
    public enum FilterType {
    }
}
