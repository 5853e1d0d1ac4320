/*
 * Adds at most one row to the sectioned list. Tapping the row switches the ShowAllToggle to show
 * every style and then redraws the whole list, so every section that reads the same toggle counts
 * its rows again. getItemCount works out the row on each call from hidden, styles and the toggle,
 * so the row can only appear after setStyles has been called.
 */
package app.core.profile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;

import java.util.List;

import app.recycler.sections.Section;
import app.recycler.sections.SectionedAdapter;
import app.wine.core.ui.ShowAllToggle;
import soltator.web.app.R;

/** A "show all styles" row under the style list while only its first three are shown. */
public class ShowAllWineStylesAdapter extends Section {
    public final ShowAllToggle toggle;
    public final long userId;
    public List<UserWineStyle> styles;
    public final boolean hidden;

    public ShowAllWineStylesAdapter(SectionedAdapter adapter, ShowAllToggle toggle, long userId) {
        super(adapter);
        this.toggle = toggle;
        this.userId = userId;
        // hidden is read once here. A later change of hidesStyles for this user is not picked up,
        // because the field is final.
        this.hidden = ProfileListFragment.hidesStyles(userId);
    }

    public void setStyles(List<UserWineStyle> styles) {
        this.styles = styles;
        // Redraws the whole list and not just this section, because the new style count can change
        // this row and any section that reads the same toggle.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: five styles with the toggle still off gives 1 row. Three styles, or any count
        // once all are shown, gives 0.
        return !hidden && styles != null && styles.size() > 3 && !toggle.areAllWineStylesShown() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_show_all_styles, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // The toggle flips before the redraw, so getItemCount already returns 0 during the
            // redraw and this row disappears.
            toggle.setShowAllWineStyles(true);
            adapter.notifyDataSetChanged();
        });
    }
}
