/*
 * Shows one row per wine style, with name, ratings and level. Until the shared toggle says all are
 * shown, only the first three appear. The row count is worked out from hidden, styles and the
 * toggle on every call. showStyles re-binds the leading rows, and updateSection redraws the whole
 * list after styles changes.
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
import app.wine.core.ui.ShowAllToggle;
import soltator.web.app.R;

/**
 * The user's wine styles, one row each (name, ratings, level): the first three until the toggle
 * shows them all.
 */
public class WineStyleRowsAdapter extends Section {
    public final ShowAllToggle toggle;
    public final long userId;
    public List<UserWineStyle> styles;
    /**
     * Set from hidesStyles for this user. While true, the section shows no rows.
     */
    public boolean hidden;

    public WineStyleRowsAdapter(SectionedAdapter adapter, ShowAllToggle toggle, long userId) {
        super(adapter);
        this.toggle = toggle;
        this.userId = userId;
        this.hidden = ProfileListFragment.hidesStyles(userId);
    }

    @Override
    public int getItemCount() {
        if (hidden || styles == null) {
            return 0;
        }
        // Example: five styles give 3 rows until the toggle shows all, then 5. Two styles give 2
        // either way.
        return toggle.areAllWineStylesShown() ? styles.size() : Math.min(3, styles.size());
    }

    /** Re-binds the rows 0 .. lastPosition (the ones shown before expanding). */
    public void showStyles(int lastPosition) {
        // The range is clipped to the current row count. Example: lastPosition 2 with only two
        // rows re-binds rows 0 and 1. A hidden or empty section re-binds nothing.
        adapter.notifyRangeChanged(this, 0, Math.min(lastPosition + 1, getItemCount()));
    }

    public void updateSection() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_style_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is local to this section and below getItemCount, so styles is non-null here.
        UserWineStyle style = styles.get(position);
        // The ratings label uses the count both to pick the plural form and as the number shown in
        // it.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.style_name)).setText(style.getWineStyle() != null ? style.getWineStyle().getName() : null);
        ((TextView) view.findViewById(R.id.style_ratings)).setText(view.getResources().getQuantityString(
                R.plurals.profile_style_ratings, style.getRatings_count(), style.getRatings_count()));
        TextView level = view.findViewById(R.id.style_level);
        // A missing level leaves the text empty.
        level.setText(style.getWineStyleLevel() != null ? style.getWineStyleLevel().getName() : null);
    }
}
