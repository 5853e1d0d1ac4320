/*
 * Declares an activity type with a nested list type whose row holder only wraps the item view it
 * is given; there is no layout, data or binding here.
 */
package com.android.soltator.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.activities.BaseActivity;

/**
 * The ship-to destination picker: only its state list's row holder, which DestinationViewHolder
 * extends, is in the first commit; nothing starts the screen (the ship-to zip is chosen in
 * ZipCodeDialogFragment).
 */
public class SelectShippingDestinationActivity extends BaseActivity {

    /** The list of states to ship to. */
    public static class StateAdapter {

        /** One state's row. */
        public class StateViewHolder extends RecyclerView.ViewHolder {
            /**
             * StateViewHolder is an inner class, so it can only be built through a StateAdapter
             * instance.
             */
            public StateViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
