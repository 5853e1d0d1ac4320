// Stand-in for the lapism SearchView library (com.lapism.searchview, not served by the registry):
// the base of a suggestion list shown under the search bar; a tap on a row goes to the item click
// listener with the row's view and position.
package com.lapism.searchview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This stub is abstract and not Filterable, so rows and filtering come only from a subclass; the
 * library's adapter is concrete and filters its own list.
 */
public abstract class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnSearchItemClickListener {
        void onSearchItemClick(View view, int position);
    }

    public final Context context;
    public OnSearchItemClickListener itemClickListener;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    /** A row of the app's layout: its views with the ids "imageView_item_icon" and "textView_item_text". */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView text;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(SearchView.id(view.getContext(), "imageView_item_icon"));
            text = view.findViewById(SearchView.id(view.getContext(), "textView_item_text"));
            view.setOnClickListener(v -> {
                if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onSearchItemClick(v, getAdapterPosition());
                }
            });
        }
    }
}
