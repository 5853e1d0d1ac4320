package app.recycler.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A run of rows of one view type inside a SectionedAdapter. */
public abstract class Section {
    public final SectionedAdapter adapter;

    public Section(SectionedAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
