/*
 * Builds a bold grey heading view for a country list, reusing any TextView passed in and resetting
 * all of its styling on each call.
 */
package app.winelist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A heading row of a country list ("A", "ALL COUNTRIES", ...).
 */
public class SeparatorRow {
    public final Context context;
    public final String title;

    public SeparatorRow(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public View getView(View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Eight density-independent pixels are turned into pixels: at density 2.0 this gives 16,
        // so 32 px left and right and 16 px top and bottom.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(2 * padding, padding, 2 * padding, padding);
        view.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        view.setTextColor(Color.DKGRAY);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setText(title);
        return view;
    }
}
