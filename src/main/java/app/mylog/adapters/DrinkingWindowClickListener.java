/*
 * Click listener that reads the adapter's start and end years at the moment of the tap and shows a
 * YearRangeDialog in the adapter's activity.
 */
package app.mylog.adapters;

import android.view.View;

import app.dialog.YearRangeDialog;

/**
 * A tap on the drinking window card opens the year range picker at the card's years; the page
 * hosting the card takes the chosen range (YearRangeDialog.YearRangeListener).
 */
public class DrinkingWindowClickListener implements View.OnClickListener {
    public final DrinkingWindowAdapter adapter;

    public DrinkingWindowClickListener(DrinkingWindowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The years are read on every click, so the picker always opens at the card's current
        // range. The "drinking_window" tag lets the shown dialog be found later through the
        // fragment manager.
        YearRangeDialog.newInstance(adapter.startYear, adapter.endYear).show(adapter.activity.getSupportFragmentManager(), "drinking_window");
    }
}
