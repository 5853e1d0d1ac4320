/*
 * Inflates the row that shows the merchant count and the sort option, and keeps its three text
 * views. The count, the sort label and the chosen option can then be set without repeated lookups.
 */
package app.ui.viewholders;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import soltator.web.app.R;

public class MerchantCountSortViewHolder extends RecyclerView.ViewHolder
{
    public final TextView merchantCount;
    public final TextView sortBy;
    public final TextView sortByOption;
    
    public MerchantCountSortViewHolder(ViewGroup parent)
    {
        // attach is false because RecyclerView adds the row to its parent itself.
        super(CommonHelpers.inflateView(parent, R.layout.buying_option_merchant_count_and_sorting_option,
                parent, false));
        merchantCount = (TextView)itemView.findViewById(R.id.merchant_count);
        sortBy = (TextView)itemView.findViewById(R.id.sort_by);
        sortByOption = (TextView)itemView.findViewById(R.id.sort_by_option);
    }
}
