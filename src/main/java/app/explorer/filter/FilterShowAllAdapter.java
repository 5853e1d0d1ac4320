/*
 * Supplies a fixed number of "show all" rows to the explorer filter list, each the same
 * show_all_filter layout with nothing bound per position. The row count is fixed at construction
 * from the search scope, and the listener is kept as a public field.
 */
package app.explorer.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.android.garvodex.R;

import app.wine.model.SearchScope;

/**
 * The "show all" rows of the explorer filter list, one below each list section that the scope
 * shows (the same sections FilterHeaderAdapter heads).
 */
public class FilterShowAllAdapter extends app.view.Section {

    public final FilterListener listener;
    public final int count;

    public FilterShowAllAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context, SearchScope searchScope, FilterListener listener) {
        super(context);
        this.listener = listener;
        // Three rows always, plus one unless the scope is STYLE and one unless it is FOOD: a STYLE
        // scope gives 3 + 0 + 1 = 4, and a scope that is neither gives 5. Calling equals on the
        // constant means a null scope does not throw and counts as neither.
        this.count = 3 + (SearchScope.STYLE.equals(searchScope) ? 0 : 1) + (SearchScope.FOOD.equals(searchScope) ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        // Each row is a bare holder over the inflated layout, which takes the parent's layout
        // params but is not attached to it (false).
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.show_all_filter, parent, false)) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /** Told of the search a picker opened from a "show all" row hands back. */
    public interface FilterListener {
        void onNewFilterResponse(GarvoDexSearch updatedSearch);
    }
}
