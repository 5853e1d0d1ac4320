/*
 * Shows a fixed number of rows built from one layout and gives the single selected position a
 * different background from the rest.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SelectableAdapter extends RecyclerView.Adapter {
    public int itemLayout;
    public int selectedBackground;
    public int normalBackground;

    /**
     * Starts at 0, so the first row is highlighted until setSelected is called.
     */
    public int selected = 0;
    /**
     * Fixed at construction; the adapter holds no data, only this count.
     */
    public int itemCount;

    public SelectableAdapter(int itemLayout, int selectedBackground, int normalBackground, int itemCount) {
        this.itemLayout = itemLayout;
        this.selectedBackground = selectedBackground;
        this.normalBackground = normalBackground;
        this.itemCount = itemCount;
    }

    /**
     * The selection is stored even when out of range, so -1 clears the highlight, and the list is
     * redrawn each time.
     */
    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableHolder selectableHolder = (SelectableHolder)holder;
        // Only the background changes; the row's content comes from the inflated layout as it is.
        if (position == selected) {
            selectableHolder.itemView.setBackgroundResource(selectedBackground);
        } else {
            selectableHolder.itemView.setBackgroundResource(normalBackground);
        }


    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectableHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    /**
     * Adds nothing to the base holder; the adapter uses only its itemView.
     */
    public class SelectableHolder extends RecyclerView.ViewHolder {
        public SelectableHolder(View itemView) {
            super(itemView);
        }
    }
}
