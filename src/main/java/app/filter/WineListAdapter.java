package app.filter;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The user's wine list adapter whose review rows (ReviewViewHolder) ReviewCallback and
 * ToggleAnimationListener serve. The first commit holds only those listeners, which take it
 * without calling it, and the list's section headers (WineListSectionIndexer), which read its rows.
 */
public abstract class WineListAdapter extends RecyclerView.Adapter<ReviewViewHolder> {

    /** The rows: a UserVintageUnified query, one row per wine with its CustomColumns (SECTION ...). */
    public Cursor cursor;
}
