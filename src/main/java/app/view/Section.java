/*
 * Gives DataBinder readable names for ViewContext lists; subclasses still implement the library's
 * binder methods.
 */
package app.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A run of rows inside a ViewContext list (the library's DataBinder under its readable names).
 */
public abstract class Section<T extends RecyclerView.ViewHolder> extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder<T> {

    public Section(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context) {
        super(context);
    }

    /** Number of rows this section shows. */
    public int getCount() {
        return getItemCount();
    }

    /** Shows the section's rows again after its items changed. */
    public void onItemsChanged() {
        // Lets callers refresh through the binder after they change the section's items.
        notifyDataSetChanged();
    }
}
