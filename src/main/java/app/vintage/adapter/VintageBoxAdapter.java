/*
 * Feeds a RecyclerView with wine items plus an optional trailing "add wine" slot, shown either as
 * a two-column grid of boxes or as horizontal rows. View type 0 means a wine and 1 means the
 * footer; getItemViewType, onCreateViewHolder, attachClickListener and onBindViewHolder all branch
 * on that split. Clicks go to the hosting activity, which must implement
 * VintageListAdapter.ItemClickListener. Items are replaced with setItems or clearItems, or
 * appended with addItems.
 */
package app.vintage.adapter;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.usercorrections.R;

import app.wine.listing.data.WineItem;

import java.util.Collections;
import java.util.List;

public class VintageBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<WineItem> items = Collections.emptyList();
    public final FragmentActivity activity;
    public final VintageListAdapter.ItemClickListener clickListener;
    public final boolean gridMode;
    public boolean showFooter;

    public VintageBoxAdapter(AppCompatActivity activity, boolean gridMode) {
        // The activity cast is checked once here, so the click lambdas can call clickListener
        // without further checks; any other activity causes an IllegalArgumentException.
        if (activity instanceof VintageListAdapter.ItemClickListener) {
            clickListener = (VintageListAdapter.ItemClickListener) activity;
        } else {

            throw new IllegalArgumentException("activity must implement VintageBoxAdapter.ClickListener");
        }
        this.gridMode = gridMode;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // Type 0 gets a wine holder, and any other type is the single footer, drawn as a box in
        // grid mode and as a row otherwise.
        if (viewType == 0) {

            holder = createItemViewHolder(parent);
        } else if (gridMode) {

            holder = new AddWineBoxViewHolder(parent);
        } else {

            holder = new AddWineItemViewHolder(parent);
        }

        if (gridMode) {

            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

            DisplayMetrics displaymetrics = new DisplayMetrics();

            // In grid mode each cell takes half of the available width after 40dp of padding. For
            // example, on a 1080px-wide phone at density 3 the padding is 120px, so lp.width is
            // (1080 - 120) / 2 = 480. On tablets the fixed scrollview_width dimension replaces the
            // screen width.
            float itemPadding = 40 * Resources.getSystem().getDisplayMetrics().density;

            if (activity.getResources().getBoolean(R.bool.isTablet) == true) {

                lp.width = (int) ((activity.getResources().getDimensionPixelSize(R.dimen.scrollview_width) - itemPadding) / 2);
            } else {

                activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                lp.width = (int) ((displaymetrics.widthPixels - itemPadding) / 2);
            }
            // The height follows the width at a fixed ratio: 480 * 1.3478260869565217 = 646.96,
            // which the int cast truncates to 646.
            lp.height = (int) (lp.width * 1.3478260869565217);
        }

        attachClickListener(holder, viewType);

        return holder;
    }

    public void attachClickListener(final RecyclerView.ViewHolder holder, int viewType) {

        if (viewType == 0) {

            holder.itemView.setOnClickListener(v -> {

                // The adapter position is checked because a click can arrive while a row is being
                // removed or rebound, when the position may be -1 or past the end of the list.
                if (holder.getAdapterPosition() >= 0 && items.size() > holder.getAdapterPosition()) {

                    WineItem item = items.get(holder.getAdapterPosition());

                    if (item != null) {

                        // A click does not call onItemClick directly; it registers a selection
                        // listener on the item, and onItemClick is reached only through that
                        // listener, with the current item count.
                        item.setSelectionListener(wineItem -> clickListener.onItemClick(item, items.size()));
                    }
                }
            });
        } else {

            holder.itemView.setOnClickListener(v -> {

                clickListener.onAddWineClick();
            });
        }
    }

    @NonNull
    public BaseWineViewHolder createItemViewHolder(@NonNull ViewGroup parent) {

        if (gridMode) {

            return new WineViewHolder(parent);
        } else {

            return new HorizontalWineViewHolder(parent);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Any position at or beyond the wine count is the footer; getItemCount only exposes that
        // position when showFooter is set.
        if (position < items.size()) {

            return 0;
        } else {

            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        if (viewType == 0) {

            ((BaseWineViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {

        if (showFooter) {

            // The footer adds one slot, so 4 wines with showFooter give 5 positions and position 4
            // gets type 1.
            return items.size() + 1;
        } else {

            return items.size();
        }
    }

    public void setItems(List<WineItem> items, boolean showFooter) {

        // The list is kept as given rather than copied, so later addItems calls append into the
        // caller's list.
        this.items = items;
        this.showFooter = showFooter;

        notifyDataSetChanged();
    }

    public void clearItems() {

        items = Collections.emptyList();
        notifyDataSetChanged();
    }

    public void addItems(List<WineItem> items) {

        int initSize = this.items.size();

        if (items != null) {

            this.items.addAll(items);
            // The insert range starts at the old size, so 10 existing wines plus 5 new ones notify
            // positions 10 to 14; a null list changes nothing.
            notifyItemRangeInserted(initSize, items.size());
        }
    }
}
