/*
 * Each section supplies its row count, creates its own view holders and binds rows by section
 * position; SectionedAdapter calls these, and change notices go back through the BaseContext the
 * section was given.
 */
package ui.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A run of rows inside a SectionedAdapter; positions are counted from the section's first row.
 */
public abstract class Section<T extends RecyclerView.ViewHolder> {

    public final BaseContext adapter;

    public Section(BaseContext adapter) {
        this.adapter = adapter;
    }

    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(this, position);
    }
}
