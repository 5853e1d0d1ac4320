/*
 * Feeds a paged list of past orders to a RecyclerView, with one overview card per order and an
 * optional loading footer at the end. Each card shows the merchant logo and name, the order
 * number, the order's items in a nested PurchaseBottleAdapter, and the items total.
 * OrderHistoryUtils.bindOrderRow is then given the whole card. Callers append pages through
 * addOrders, which also drops the footer once more data or an empty page arrives. refreshOrder
 * rebinds a single order by id. Taps open the merchant's explore results or the order details, and
 * long presses copy the order id through OrderLongClickListener.
 */
package app.explore.results;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.PurchaseOrder;
import com.android.vivino.views.TextUtils;
import com.android.soltator.views.WhitneyButton;
import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import androidx.fragment.app.FragmentManager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.account.helpers.PriceFormatter;
import app.cart.fragments.OrderHistoryFragment;
import app.orders.OrderHistoryUtils;
import app.tracking.EventTracker;

import java.util.List;

public class OrderHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Passed to OrderHistoryUtils.openOrderDetails when a card's details area is tapped.
     */
    public final OrderHistoryFragment navigator;
    public final FragmentActivity activity;
    /**
     * Handed to OrderHistoryUtils.bindOrderRow on every bind.
     */
    public final FragmentManager itemBinder;
    private final static int ITEM_TYPE_STANDARD = 0;
    private final static int ITEM_TYPE_LOADER = 1;
    /**
     * Backing list. addOrders appends to it in place, and OrderLongClickListener reads it by
     * adapter position.
     */
    public final List<PurchaseOrder> orders;
    /**
     * When true, one extra loading row follows the orders. addOrders clears it, while setting it
     * is left to callers.
     */
    public boolean hasLoadingFooter;

    public OrderHistoryAdapter(@NonNull OrderHistoryFragment navigator,
                               @NonNull FragmentActivity activity,
                               @NonNull FragmentManager itemBinder,
                               @NonNull List<PurchaseOrder> orders) {
        this.navigator = navigator;
        this.activity = activity;
        this.itemBinder = itemBinder;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        // Example: 10 orders with the footer on give 11 rows, and row 10 is the loader.
        return orders.size() + (hasLoadingFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the loader, and only while the footer flag is set.
        return (position == getItemCount() - 1) && hasLoadingFooter ?
                ITEM_TYPE_LOADER :
                ITEM_TYPE_STANDARD;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both view types are created as OrderViewHolder, so the cast also holds for the footer.
        // The footer then returns before anything is bound.
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        if ((getItemViewType(position) == ITEM_TYPE_LOADER)) {
            return;
        }
        // A recycled card may still show another order, so every field is cleared before binding.
        // The two buttons stay hidden unless the code further down shows them.
        viewHolder.merchantLogo.setImageResource(R.drawable.thumbnail_placeholder_square);
        viewHolder.actionButton.setVisibility(View.GONE);
        viewHolder.vcButton.setVisibility(View.GONE);
        viewHolder.dateText.setText("");
        viewHolder.merchantNameText.setText("");
        viewHolder.getOrderNumberText().setText("");
        viewHolder.statusText.setText("");
        viewHolder.getTotalAmountText().setText("");
        PurchaseOrder order = orders.get(position);

        // Listeners are cleared first, so a recycled card for a hidden merchant does not open the
        // previous card's merchant.
        viewHolder.merchantLogo.setOnClickListener(null);
        viewHolder.merchantNameText.setOnClickListener(null);

        if (order.merchant != null) {
            if (order.merchant.image != null && order.merchant.image.variations != null && order.merchant.image.variations.medium_square != null) {
                RequestCreator request = Picasso.get().load(order.merchant.image.variations.medium_square);
                request.placeholder(R.drawable.thumbnail_placeholder_square);
                request.error(R.drawable.thumbnail_placeholder_square);
                request.fit();
                request.centerInside();
                request.transform(PriceFormatter.getTransformations());
                request.into(viewHolder.merchantLogo, null);
            }
            viewHolder.merchantNameText.setText(order.merchant.getName());
            // Hidden merchants get no link. For any other merchant, both the logo and the name
            // open the explore results screen with that merchant's id.
            if (!order.merchant.hidden) {

                View.OnClickListener listener = view -> {
                    Intent intent = new Intent();
                    intent.setClassName(CoreApplication.instance.getPackageName(), "com.android.vivino.activities.ExploreResultsActivity");
                    intent.putExtra("merchant_id", order.merchant.getId());
                    activity.startActivity(intent);
                };
                viewHolder.merchantLogo.setOnClickListener(listener);
                viewHolder.merchantNameText.setOnClickListener(listener);
            }
        }

        viewHolder.getOrderNumberText().setText(activity.getString(R.string.order_id, order.id));
        // A new nested adapter is created on every bind. Nested scrolling is turned off so the
        // inner item list does not scroll on its own inside the outer list.
        PurchaseBottleAdapter purchaseBottleAdapter = new PurchaseBottleAdapter(activity, order.items);
        viewHolder.getItemsRecycler().setNestedScrollingEnabled(false);
        viewHolder.getItemsRecycler().setAdapter(purchaseBottleAdapter);
        // items_total_sum is converted to a double and formatted with the order's currency code
        // and the default locale.
        viewHolder.getTotalAmountText().setText(TextUtils.avgPriceFormatterWithZeroes(order.items_total_sum.doubleValue(), order.currency_code, MainApplication.defaultLocale));
        viewHolder.detailsContainer.setOnClickListener(view -> {
            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.ORDER_HISTORY_ORDER_DETAILS,
                    "Screen", "Orders Overview",
                    "Order id", order.id);
            OrderHistoryUtils.openOrderDetails(navigator, order.id);
        });
        // Runs last, after all resets and bindings above, with the whole card view and the
        // fragment manager.
        OrderHistoryUtils.bindOrderRow(activity, order, false, viewHolder.itemView, itemBinder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the standard one gets the loading layout.
        int layoutId = viewType == ITEM_TYPE_STANDARD ? R.layout.order_history_overview_item : R.layout.order_history_results_loading;
        OrderHistoryAdapter.OrderViewHolder viewHolder =  new OrderHistoryAdapter.OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                layoutId, parent, false));
        // Every row gets the long press listener, the footer included. The listener itself ignores
        // positions that hold no order.
        viewHolder.itemView.setOnLongClickListener(new OrderLongClickListener(this, viewHolder));
        return viewHolder;
    }

    /**
     * A null or empty page means there is no more data. The flag is cleared first, so
     * getItemCount() then equals the old footer's index, and that row is reported as removed. A
     * first page triggers a full refresh.
     */
    public void addOrders(List<PurchaseOrder> orders) {
        if (orders == null || orders.size() == 0) {
            if (hasLoadingFooter) {
                hasLoadingFooter = false;
                notifyItemRemoved(getItemCount());
            }
            return;
        }
        int startIndex = this.orders.size();
        this.orders.addAll(orders);
        if (startIndex == 0) {
            notifyDataSetChanged();
        } else if (hasLoadingFooter) {
            hasLoadingFooter = false;
            notifyItemChanged(startIndex);

            if (orders.size() > 1) {
                notifyItemRangeInserted(startIndex + 1, orders.size() - 1);
            }
        } else {
            // Without a footer, the whole page is inserted starting at the old end of the list.
            notifyItemRangeInserted(startIndex, orders.size());
        }
    }

    /**
     * Does nothing for an empty id or an empty list. Only the first order with a matching id is
     * rebound, at the index indexOf reports for it.
     */
    public void refreshOrder(@NonNull String orderId) {
        if (!android.text.TextUtils.isEmpty(orderId) && (this.orders != null && !this.orders.isEmpty())) {
            for (PurchaseOrder order : orders) {
                if (orderId.equals(order.id)) {
                    notifyItemChanged(orders.indexOf(order));
                    break;
                }
            }
        }
    }

    /**
     * The same holder class wraps both the order card and the loading footer.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public ImageView merchantLogo;
        public WhitneyTextView dateText;
        public WhitneyTextView merchantNameText;
        public WhitneyTextView orderNumberText;
        public RecyclerView itemsRecycler;
        public WhitneyTextView totalAmountText;
        public WhitneyTextView statusText;
        public WhitneyButton actionButton;
        public WhitneyButton vcButton;
        public LinearLayout detailsContainer;

        public OrderViewHolder(View view) {
            super(view);
            merchantLogo = view.findViewById(R.id.merchant_logo);
            ImageView orderStatus = view.findViewById(R.id.order_status_image);
            dateText = view.findViewById(R.id.order_history_date_text_view);
            merchantNameText = view.findViewById(R.id.merchant_name_text_view);
            orderNumberText = view.findViewById(R.id.order_number_text_view);
            itemsRecycler = view.findViewById(R.id.order_history_item_recycler_view);
            totalAmountText = view.findViewById(R.id.total_amount_text_view);
            statusText = view.findViewById(R.id.order_status_text_view);
            actionButton = view.findViewById(R.id.action_button);
            vcButton = view.findViewById(R.id.vc_button);
            LinearLayout cartItemsLayout = view.findViewById(R.id.items_in_cart);
            detailsContainer = view.findViewById(R.id.show_order_details_container);
        }

        WhitneyTextView getOrderNumberText() {
            return orderNumberText;
        }

        RecyclerView getItemsRecycler() {
            return itemsRecycler;
        }

        WhitneyTextView getTotalAmountText() {
            return totalAmountText;
        }

    }
}
