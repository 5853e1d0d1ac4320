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
}
