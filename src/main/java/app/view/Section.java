package app.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A run of rows inside a ViewContext list (the j.x.a binder under its readable names).
 */
public abstract class Section<T extends RecyclerView.ViewHolder> extends j.x.a.b<T> {

    public Section(j.x.a.a context) {
        super(context);
    }

    /** Number of rows this section shows. */
    public int getCount() {
        return b();
    }

    /** Shows the section's rows again after its items changed. */
    public void onItemsChanged() {
        c();
    }
}
