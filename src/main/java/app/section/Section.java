/*
 * Adapts a row run to the enum-keyed adapter library by forwarding its newViewHolder and
 * bindViewHolder hooks to abstract methods. Subclasses therefore implement the same three methods
 * as app.sections.Section.
 */
package app.section;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A run of rows inside a BaseContext list, in the adapter's own terms.
 */
public abstract class Section extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder<RecyclerView.ViewHolder> {

    public Section(BaseContext context) {
        super(context);
    }

    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Shows the section's rows again after they changed. */
    public void refresh() {
        // Passes the change to the library's binder notice, which covers only this section's rows.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return onCreateViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position);
    }
}
