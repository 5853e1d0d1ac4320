/*
 * Binds one row type of a multi-type list, one row for each WineLogAction, which supplies the
 * row's label resource, text and click handlers. setActions replaces the rows and sorts them by
 * order. removeRowsOfType drops every row of one type. Both refresh the whole list. bindViewHolder
 * and getItemCount read the public actions list by position.
 */
package app.mylog.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.helpers.CommonHelpers;
import soltator.web.app.R;

/**
 * The rows of the user's log of a vintage (wishlisted, price, place, note, cellar, drinking window), in their
 * order; a tap runs the row's action.
 */
public class VintageLogAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder<VintageLogAdapter.LogRowHolder> {

    public final AppCompatActivity activity;

    /**
     * Sorted by order after setActions; bindViewHolder and getItemCount index into it directly.
     */
    public final List<WineLogAction> actions = new ArrayList<>();

    public static class LogRowHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final TextView text;

        public LogRowHolder(View view) {
            super(view);
            label = view.findViewById(R.id.log_label);
            text = view.findViewById(R.id.log_text);
        }
    }

    public VintageLogAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter adapter, AppCompatActivity activity) {
        super(adapter);
        this.activity = activity;
    }

    /** The rows shown, placed by their order. */
    public void setActions(List<WineLogAction> rows) {
        // The final list is cleared and refilled in place. The sort is stable, so rows with equal
        // order keep their input order: orders 2, 1, 2 come out 1, 2, 2, with the two 2s as given.
        actions.clear();
        actions.addAll(rows);
        actions.sort(Comparator.comparingInt(a -> a.order));
        notifyDataSetChanged();
    }

    public void removeRowsOfType(WineLogAction.ActionType type) {
        // Removal goes through the iterator, so rows can be dropped during the walk without
        // ConcurrentModificationException.
        for (Iterator<WineLogAction> it = actions.iterator(); it.hasNext(); ) {
            if (it.next().type == type) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public LogRowHolder newViewHolder(ViewGroup parent) {
        return new LogRowHolder(CommonHelpers.inflateView(parent, R.layout.wine_log_row, parent, false));
    }

    @Override
    public void bindViewHolder(LogRowHolder holder, int position) {
        WineLogAction action = actions.get(position);
        // A row with no label resource gets an empty label, so a recycled view never keeps the
        // label of an earlier row.
        holder.label.setText(action.labelRes != null ? activity.getString(action.labelRes) : "");
        holder.text.setText(action.text);
        holder.itemView.setOnClickListener(action.onClick);
        // A tap on the text runs the secondary handler when one is set; otherwise it does the same
        // as a tap on the row.
        holder.text.setOnClickListener(action.onSecondaryClick != null ? action.onSecondaryClick : action.onClick);
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }
}
