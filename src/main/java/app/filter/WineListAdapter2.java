package app.filter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The user's wine list adapter whose review rows (ReviewViewHolder) ReviewCallback and
 * ToggleAnimationListener serve; the first commit holds only those two listeners, which take it
 * without calling it.
 */
public abstract class WineListAdapter2 extends RecyclerView.Adapter<ReviewViewHolder> {
}
