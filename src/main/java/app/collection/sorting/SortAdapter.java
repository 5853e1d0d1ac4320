/*
 * Supplies the sort-option rows of the combined sort and filter list. Each row shows the title and
 * icon found at its index in two parallel lists, and it is checked when that index equals
 * selectedPosition. getItemCount can cut the list to three rows, and every bind attaches a
 * SortItemClickListener that moves selectedPosition and reports the tap to the listener.
 */
package app.collection.sorting;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.views.WhitneyCheckedTextView;
import com.soltator.android.CoreApplication;

import java.util.ArrayList;
import java.util.List;

import app.helpers.CommonHelpers;
import soltator.web.app.R;

public class SortAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {
    /**
     * When false and there are more than 3 titles, only the first 3 rows are counted;
     * SortAndFilterAdapter reads the same flag to decide whether a show-all row follows.
     */
    public boolean showAll = true;
    public SortAdapter.SortListener listener;

    public List<String> titles = new ArrayList<>();
    public List<Integer> iconResIds = new ArrayList<>();
    /**
     * Index of the checked row, or null when none is checked; SortItemClickListener sets it.
     */
    public Integer selectedPosition;

    public SortAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context, SortAdapter.SortListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int count = titles.size();
        if (titles.size() > 3 && !showAll) {
            count = 3;
        }
        return count;
    }

    public static String getTag() {
        final String TAG = "m";
        return TAG;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new SortAdapter.SortViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SortAdapter.SortViewHolder sortViewHolder = (SortAdapter.SortViewHolder) holder;
        String title = titles.get(position);
        // iconResIds must be at least as long as titles, because both lists are read at the same
        // index.
        int iconResId = iconResIds.get(position);
        sortViewHolder.nameView.setText(title);
        sortViewHolder.iconView.setImageResource(iconResId);

        sortViewHolder.nameView.setChecked(sortViewHolder.adapter.selectedPosition != null && sortViewHolder.adapter.selectedPosition.equals(position));
        // A new listener is attached on every bind so that it holds this row's current position
        // and title.
        sortViewHolder.itemView.setOnClickListener(new SortItemClickListener(sortViewHolder, position, title));
    }

    /**
     * Declares no methods; SortItemClickListener casts the listener to SortAndFilterAdapter, so
     * the listener passed in must be one.
     */
    public interface SortListener {
    }

    public class SortViewHolder extends RecyclerView.ViewHolder {

        // The adapter that created this holder, used by the click listener
        final SortAdapter adapter = SortAdapter.this;
        public final WhitneyCheckedTextView nameView;
        public final ImageView iconView;

        public SortViewHolder(ViewGroup parent) {
            super(CommonHelpers.inflateView(parent, R.layout.sort_item, parent, false));
            nameView = (WhitneyCheckedTextView) itemView.findViewById(R.id.sortType_TextView);
            iconView = (ImageView) itemView.findViewById(R.id.icon_ImageView);
            CoreApplication.instance.getApplicationContext();
        }

    }
}
