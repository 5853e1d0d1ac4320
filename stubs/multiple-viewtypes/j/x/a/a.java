// Stand-in for the RecyclerView multiple-view-types adapter library (DataBindAdapter): an adapter
// whose rows come from several binders (j.x.a.b).
package j.x.a;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class a extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The binder that shows rows of this view type. */
    public abstract b e(int viewType);

    /** The binder-local index of an adapter position. */
    public abstract int a(int position);

    /** The adapter position of a binder's row. */
    public abstract int a(b binder, int binderPosition);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return e(viewType).a(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        e(holder.getItemViewType()).a(holder, a(position));
    }

    /** notifyItemRangeInserted for count rows of a binder from binderPosition on. */
    public void b(b binder, int binderPosition, int count) {
        notifyItemRangeInserted(a(binder, binderPosition), count);
    }
}
