/*
 * Copies an order's id to the clipboard when its overview card is long pressed. It finds the order
 * through the holder's current adapter position in OrderHistoryAdapter.orders and shows the copied
 * confirmation string.
 */
package app.explore.results;

import android.view.View;

import com.android.vivino.jsonModels.PurchaseOrder;
import com.soltator.android.marketsection.R;

import app.utils.NetworkUtils;

public class OrderLongClickListener implements View.OnLongClickListener {
    public final OrderHistoryAdapter adapter;
    public final OrderHistoryAdapter.OrderViewHolder holder;

    public OrderLongClickListener(OrderHistoryAdapter adapter, OrderHistoryAdapter.OrderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = holder.getAdapterPosition();
        // The loading footer and detached rows have no order
        PurchaseOrder order = position >= 0 && position < adapter.orders.size() ? adapter.orders.get(position) : null;
        if (order != null) {
            NetworkUtils.copyToClipboard(adapter.activity,
                    "orderId",
                    order.id,
                    R.string.order_id_copied_to_clipboard);
        }
        // Returns true even when nothing was copied, so every long press is consumed.
        return true;
    }
}
