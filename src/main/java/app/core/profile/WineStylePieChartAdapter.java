/*
 * Adds up ratings_count over all styles and shows a single text row with one line per rated style
 * and its rounded percentage of that total. The row only exists while the section is not hidden
 * and the total is above zero. That same test keeps onBindViewHolder from running with a null list
 * or a zero total. Whoever sets styles calls updateSection afterwards to redraw.
 */
package app.core.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;

import java.util.List;

import app.recycler.sections.Section;
import app.recycler.sections.SectionedAdapter;
import soltator.web.app.R;

/**
 * One row sharing out the user's ratings among their wine styles: each rated style with its share
 * of all the ratings, largest first (the styles arrive sorted by ratings count).
 */
public class WineStylePieChartAdapter extends Section {
    public final long userId;
    /**
     * Set directly from outside. The order is kept as given; nothing here sorts it.
     */
    public List<UserWineStyle> styles;
    /**
     * Starts from hidesStyles for this user. While true, the section has no row.
     */
    public boolean hidden;

    public WineStylePieChartAdapter(SectionedAdapter adapter, long userId) {
        super(adapter);
        this.userId = userId;
        this.hidden = ProfileListFragment.hidesStyles(userId);
    }

    @Override
    public int getItemCount() {
        // A total of 0 covers a null list, an empty list and one with no ratings at all. In each
        // case the row is left out.
        return hidden || totalRatings() == 0 ? 0 : 1;
    }

    public int totalRatings() {
        // Recomputed on every call, from getItemCount and again when binding.
        int total = 0;
        if (styles != null) {
            for (UserWineStyle style : styles) {
                total += style.getRatings_count();
            }
        }
        return total;
    }

    /** Redraws the section after new styles were set. */
    public void updateSection() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_style_chart, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int total = totalRatings();
        StringBuilder text = new StringBuilder();
        for (UserWineStyle style : styles) {
            // Styles with no ratings or no wine style give no line.
            if (style.getRatings_count() > 0 && style.getWineStyle() != null) {
                // Adds a line break before every line except the first.
                if (text.length() > 0) {
                    text.append('\n');
                }
                // Example: counts 3 and 1 give a total of 4 and shares of 75 and 25. Three styles
                // with 1 each round to 33 apiece, so the shares need not add up to 100.
                text.append(holder.itemView.getContext().getString(R.string.profile_style_share,
                        style.getWineStyle().getName(), Math.round(100f * style.getRatings_count() / total)));
            }
        }
        ((TextView) holder.itemView.findViewById(R.id.style_shares)).setText(text);
    }
}
