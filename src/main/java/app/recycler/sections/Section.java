/*
 * Fits the library's DataBinder to three methods a subclass supplies: a row count, creating a
 * holder and binding a row. newViewHolder and bindViewHolder are final and only forward to those
 * methods, so a subclass cannot bypass them. The adapter is also kept with its SectionedAdapter
 * type, so subclasses can call its helpers without casting.
 */
package app.recycler.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A run of rows of one view type inside a SectionedAdapter (a DataBinder of its ListBindAdapter). */
public abstract class Section extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder<RecyclerView.ViewHolder> {
    public final SectionedAdapter adapter;

    public Section(SectionedAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public final RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return onCreateViewHolder(parent);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position);
    }
}
