/*
 * Base adapter that keeps one mutable list of activity items in a public final field, which
 * subclasses and section binders share.
 */
package app.list.sections;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.jsonModels.ActivityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are bound by section binders that share its item list.
 */
public abstract class BaseContext extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ActivityItem> items = new ArrayList<>();

    /** The index in items of the group shown at that adapter position (rows and items align). */
    public int toGroupIndex(int adapterPosition) {
        // Identity mapping; for example, position 5 gives group index 5.
        return adapterPosition;
    }
}
