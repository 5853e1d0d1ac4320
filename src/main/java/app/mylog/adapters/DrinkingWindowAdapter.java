/*
 * Shows a wine's drinking window as "start - end" in a collapsible section row, or an "add
 * drinking window" prompt when no window is found. onCreateViewHolder inflates the row and gives
 * it a DrinkingWindowClickListener that receives this section. onBindViewHolder picks a window
 * from the vintage or the user vintage, then writes the years into the public startYear and
 * endYear fields. When a year is missing it defaults to the current year and the next one, so both
 * fields are non-null after any bind.
 */
package app.mylog.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Calendar;
import java.util.List;

import app.helpers.CommonHelpers;

import soltator.web.app.R;

public class DrinkingWindowAdapter extends CollapsibleSection {

    public final FragmentActivity activity;
    public UserVintage userVintage;
    public final Vintage vintage;
    /**
     * Both are null until the first bind. They are never cleared, so a later bind that finds no
     * window keeps the years set by an earlier one.
     */
    public Integer startYear, endYear;

    public DrinkingWindowAdapter(ui.sections.SectionedAdapter mSectionedAdapter, final AppCompatActivity activity, UserVintage uv, Vintage v) {
        super(mSectionedAdapter);
        this.activity = activity;
        this.userVintage = uv;
        this.vintage = v;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        DrinkingWindowViewHolder drinkingViewHolder = new DrinkingWindowViewHolder(CommonHelpers.inflateView(parent, R.layout.drinking_window_layout, parent, false));
        drinkingViewHolder.itemView.setOnClickListener(new DrinkingWindowClickListener(this));
        return drinkingViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DrinkingWindowViewHolder drinkingWindowHolder = (DrinkingWindowViewHolder) viewHolder;

        DrinkingWindow drinkingWindow = null;

        // Resolution order: the window of the first user vintage in the vintage's list, otherwise
        // the vintage's own window. If the list is non-empty but its first entry has no window,
        // the vintage's own window is not tried. The userVintage field is used only when both give
        // nothing.
        if(vintage != null) {
            List<UserVintage> userVintageList = vintage.getUserVintageList();
            if(userVintageList != null && !userVintageList.isEmpty()) {
                drinkingWindow = userVintageList.get(0).getDrinkingWindow();
            } else {
                drinkingWindow = vintage.getDrinkingWindow();
            }
        }

        if(drinkingWindow == null && userVintage != null)
            drinkingWindow = userVintage.getDrinkingWindow();

        if(drinkingWindow != null) {
            startYear = drinkingWindow.getStart_year();
            endYear = drinkingWindow.getEnd_year();
            // A found window is drawn in dark text. The prompt in the else branch uses the
            // interactive colour instead.
            drinkingWindowHolder.textView.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.dark_text));
            // Concatenating the Integers gives, for example, "2018 - 2025". A null year from the
            // model prints as "null" here and is replaced by the default only afterwards.
            drinkingWindowHolder.textView.setText(startYear + " - " + endYear);
        } else {
            drinkingWindowHolder.textView.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.interactive_text));
            drinkingWindowHolder.textView.setText(this.activity.getString(R.string.add_drinking_window));
        }

        // Default to the current year and the next one
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // If the current year is Y and no years came from a window, this gives startYear Y and
        // endYear Y+1.
        if(startYear == null) {
            startYear = year;
        }

        if(endYear == null) {
            endYear = year + 1;
        }
    }

    public static class DrinkingWindowViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public DrinkingWindowViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.dringkingWindowText);
        }
    }
}
