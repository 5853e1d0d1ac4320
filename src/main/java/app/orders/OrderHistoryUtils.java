/*
 * Static helpers behind the order-history list, its detail actions and a banner that links to it.
 * fetchShipments stores each order's shipments in the static shipmentsByOrder map and posts a
 * ShipmentsFetchedEvent. isFullyDelivered, getTrackableShipments and isShipped read only that map,
 * so an order whose shipments have not arrived is treated as not delivered and not trackable.
 * bindOrderRow picks the status icon, label and action button from the order's Status ordinal, and
 * the button goes through handleOrderAction to cancelling, reordering, tracking or a support
 * contact, each tracked by trackButtonClick. The vintage-caching helpers convert order vintages,
 * some of them on background threads.
 */
package app.orders;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.vivino.jsonModels.PurchaseItem;
import com.android.vivino.jsonModels.PurchaseOrder;
import com.android.soltator.jsonModels.Shipment;
import com.android.soltator.jsonModels.Shipments;
import com.android.soltator.jsonModels.Status;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.vivino.views.AnimationUtils;
import com.android.vivino.views.TextUtils;
import com.android.soltator.views.WhitneyButton;
import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;
import com.soltator.android.marketsection.activities.OrderHistoryActivity;
import com.soltator.android.marketsection.activities.OrderHistoryDetailsActivity;
import com.soltator.android.marketsection.activities.OrderHistoryParent;

import app.callbacks2.DrawerActivity;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.account.helpers.CartSummary;
import app.account.helpers.ExpandableViewListener;
import app.account.helpers.VintageUtils;
import app.model.holder.ShipmentsFetchedEvent;
import app.helpers.CommonHelpers;
import app.vintage.task.FetchCheckoutPricesTask;
import app.tracking.EventTracker;
import app.market.dialog.CancelOrderDialog;
import app.network.util.NetworkUtils;
import ui.image.ShareHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility functions for binding the order history module.
 */
public class OrderHistoryUtils {

    /**
     * Set on first need to now minus three weeks and then kept for the life of the process, so the
     * cutoff does not move forward while the app stays alive.
     */
    public static Date dispatchCutoff;

    // PurchaseID: ArrayList=(shipments)
    public static Map<String, List<Shipment>> shipmentsByOrder = new HashMap<>();

    /**
     * Opens the Order History screen.
     *
     * @param context
     */
    public static void openOrderHistory(Context context) {
        Intent intent = new Intent(context, OrderHistoryActivity.class);
        // NEW_TASK lets a non-activity context such as the click listener's start the screen.
        // CLEAR_TOP closes any activities above an existing instance of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Tracks a button click.
     *
     * @param activity
     * @param purchaseId
     * @param button
     */
    public static void trackButtonClick(FragmentActivity activity, String purchaseId, String button) {
        String screen = "Order Page";
        // Clicks from the overview activity are labelled "Orders Overview"; any other host counts
        // as the order page.
        if (activity instanceof OrderHistoryActivity) {
            screen = "Orders Overview";
        }

        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.ORDER_HISTORY_ACTION_BUTTON, "Screen", screen, "Order id", purchaseId, "Button type", button);

    }

    /**
     * Check whether the order is delivered.
     *
     * @param orderId
     * @return true if all shipments are delivered.
     */
    public static boolean isFullyDelivered(String orderId) {
        // If there are no shipments - it is not delivered.
        List<Shipment> shipments = getCachedShipments(orderId);
        // getCachedShipments returns null both for orders never fetched and for empty lists, so
        // either case counts as not delivered.
        if (shipments == null) {
            return false;
        }

        // Every shipment must be delivered or dispatched before the cutoff. One delivered shipment
        // plus one dispatched four weeks ago gives true; if the second was dispatched ten days
        // ago, the result is false.
        for (Shipment shipment : shipments) {
            Date dispatchedAt = shipment.dispatched_at;
            Date deliveredAt = shipment.delivered_at;

            if (deliveredAt == null) {
                if (dispatchCutoff == null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.WEEK_OF_YEAR, -3);
                    dispatchCutoff = calendar.getTime();
                }

                // Shipments dispatched more than three weeks ago count as delivered.
                if (dispatchedAt == null || !dispatchedAt.before(dispatchCutoff)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Check whether the order have shipments with trackable URLs.
     *
     * @param orderId
     * @return
     */
    public static boolean hasTrackableShipments(String orderId) {
        // getTrackableShipments never returns null, so the emptiness check alone decides.
        return !getTrackableShipments(orderId).isEmpty();
    }

    /**
     * Bind the contents of an order row item.
     *
     * @param activity
     * @param order
     * @param animate
     * @param view
     */
    public static void bindOrderRow(final FragmentActivity activity, final PurchaseOrder order, boolean animate, View view, androidx.fragment.app.FragmentManager fragmentManager) {
        final String orderId = order.id;

        // First the upper segment - date and status.
        ((TextView) view.findViewById(R.id.order_history_date_text_view)).setText(TextUtils.getTime(order.created_at, MainApplication.defaultLocale, activity));

        ImageView statusImage = (ImageView) view.findViewById(R.id.order_status_image);
        Status status = order.status;
        Integer cancellationTypeId = order.cancellation_type_id;

        // The cases are Status ordinals.
        switch (status.ordinal()) {
            case 4:
            case 8:
            case 10:
                statusImage.setImageResource(R.drawable.confirmed_icon);
                break;
            case 5:
            case 7:
                statusImage.setImageResource(R.drawable.onhold_icon);
                break;
            case 6:
                // Depends on the shipment cache: the same order shows the shipping icon until its
                // shipments are cached and count as delivered.
                if (isFullyDelivered(orderId)) {
                    statusImage.setImageResource(R.drawable.delivered_icon);
                } else {
                    statusImage.setImageResource(R.drawable.shipping_state_icon);
                }
                break;
            case 9:
                if (isMovedCancellation(cancellationTypeId)) {
                    statusImage.setImageResource(R.drawable.moved_icon);
                } else {
                    statusImage.setImageResource(R.drawable.cancelled_icon);
                }
                break;
            case 12:
                statusImage.setImageResource(R.drawable.refunded_icon);
                break;
            default:
                statusImage.setImageResource(R.drawable.in_progress_icon);
                break;
        }

        // Status textview.
        TextView statusText = (TextView) view.findViewById(R.id.order_status_text_view);
        // The labels mirror the icon switch, except that ordinal 11 gets its own label while its
        // icon falls through to the in-progress default.
        switch (status.ordinal()) {
            case 4:
            case 8:
            case 10:
                statusText.setText(R.string.order_confirmed);
                break;
            case 5:
            case 7:
                statusText.setText(R.string.order_on_hold);
                break;
            case 6:
                if (isFullyDelivered(orderId)) {
                    statusText.setText(R.string.order_delivered);
                } else {
                    statusText.setText(R.string.order_shipped);
                }
                break;
            case 9:
                if (isMovedCancellation(cancellationTypeId)) {
                    statusText.setText(R.string.order_moved);
                } else {
                    statusText.setText(R.string.order_cancelled);
                }
                break;
            case 11:
                statusText.setText(R.string.waiting_for_authorization);
                break;
            case 12:
                statusText.setText(R.string.order_refunded);
                break;
            default:
                statusText.setText(R.string.order_received);
                break;
        }

        Button actionButton;
        // Only a shipped order that also counts as fully delivered uses the vc_button; the
        // other button is hidden, so a recycled row shows only one.
        if (isShipped(order.status, order.id)) {
            view.findViewById(R.id.action_button).setVisibility(View.GONE);
            actionButton = (WhitneyButton) view.findViewById(R.id.vc_button);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.vc_button).setVisibility(View.GONE);
            actionButton = (WhitneyButton) view.findViewById(R.id.action_button);
            actionButton.setVisibility(View.VISIBLE);
        }

        // Must stay in step with handleOrderAction: 0 cancels, 6 reorders, tracks or contacts, and
        // everything else, 11 included, runs the contact branch there even though 11 is labelled
        // as contacting support.
        int actionButtonText;
        switch (status.ordinal()) {
            case 0:
                actionButtonText = R.string.order_cancel;
                break;
            case 6:
                if (isFullyDelivered(orderId)) {
                    actionButtonText = R.string.order_reorder;
                } else {
                    if (hasTrackableShipments(orderId)) {
                        actionButtonText = R.string.order_track;
                    } else {
                        actionButtonText = R.string.contact_soltator;
                    }
                }

                break;
            case 11:
                actionButtonText = R.string.contact_support;
                break;
            default:
                actionButtonText = R.string.contact_soltator;
                break;
        }

        actionButton.setText(actionButtonText);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The merchant id is passed as null when the order has no merchant; the reorder
                // job receives it as is.
                handleOrderAction(activity, order.id, order.status, fragmentManager, order.items, order.merchant != null ? order.merchant.getId() : null);
            }
        });

        // The item list is rendered through CartSummary with showSummary turned off, and the row's
        // animate flag is passed on.
        CartSummary cartSummary = new CartSummary(activity, view);
        cartSummary.showSummary = false;
        cartSummary.render(new ExpandableViewListener(cartSummary, order), animate, false);
    }

    /**
     * Gets an Uri to an image representing the purchase item.
     *
     * @param purchaseItem
     * @return an Uri to an image representing the purchase item.
     */
    public static Uri getBottleImageUri(PurchaseItem purchaseItem) {
        // Prefers the medium label image, then the adaptive variation, and only then falls back to
        // the database. Each getter is called twice: once to test and once to return.
        if (purchaseItem.image != null && purchaseItem.image.variations != null) {
            if (VintageUtils.getLabelMediumUri(purchaseItem.image.variations) != null) {
                return VintageUtils.getLabelMediumUri(purchaseItem.image.variations);
            } else if (VintageUtils.getAdaptiveVariationUri(purchaseItem.image.variations) != null) {
                return VintageUtils.getAdaptiveVariationUri(purchaseItem.image.variations);
            }
        }

        // Fall back to the vintage stored in the database.
        VintageDao vintageDao = WineDatabaseHelper.getVintageDao();
        // The stored vintage is looked up through the DAO using the item's vintage, and its image
        // URI is built from the result.
        Vintage vintage = (Vintage) CommonHelpers.loadById(purchaseItem.vintage, vintageDao);
        return VintageUtils.getVintageImageUri(vintage);
    }

    /**
     * Binds the order history banner once the user is known to have orders.
     *
     * @param context
     * @param deliveryView
     * @param infoTextView
     * @param openTextView
     * @param animate
     */
    public static void loadOrderHistoryState(final Context context, final ImageView deliveryView, final WhitneyTextView infoTextView, final WhitneyTextView openTextView, final boolean animate) {
        // Once the preference is set, the banner binds at once without animation and no request is
        // made; nothing here clears the flag.
        if (MainApplication.getPreferences().getBoolean("order_history_exists", false)) {
            bindDeliveryBanner(context, deliveryView, infoTextView, openTextView, false);
        } else {
            // If we didn't find an order in the cache, check if an order exists.
            ApiClient.getInstance().getGoRestInterface().getPurchaseOrders(CoreApplication.getCurrentUserId(), 0, 1).enqueue(new retrofit2.Callback<ArrayList<PurchaseOrder>>() {
                @Override
                public void onResponse(retrofit2.Call<ArrayList<PurchaseOrder>> call, Response<ArrayList<PurchaseOrder>> response) {
                    // Only a successful, non-empty response sets the flag, starts background
                    // vintage caching and binds the banner, animated if asked. An empty or failed
                    // response leaves the banner as it was.
                    if (response.isSuccessful()) {
                        List<PurchaseOrder> orders = response.body();
                        if (orders != null && !orders.isEmpty()) {
                            OrderHistoryUtils.cacheVintagesInBackground(orders, null);
                            MainApplication.getPreferences().edit().putBoolean("order_history_exists", true).apply();
                            bindDeliveryBanner(context, deliveryView, infoTextView, openTextView, animate);
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ArrayList<PurchaseOrder>> call, Throwable t) {
                    // Fail silently.
                }
            });
        }
    }

    /**
     * Gathers the vintages of all orders into one list so toVintages runs once. It runs on the
     * caller's thread, which is a background thread when called through cacheVintagesInBackground.
     */
    public static void cacheVintages(List<PurchaseOrder> orders) {
        if (orders != null && !orders.isEmpty()) {
            List<VintageBackend> vintageList = new ArrayList<>();
            for (PurchaseOrder order : orders) {
                vintageList.addAll(collectVintages(order));
            }

            VintageUtils.toVintages(vintageList);
        }
    }

    /**
     * Never returns null: a null order, missing items or empty items give an empty list, and items
     * without a vintage are skipped.
     */
    public static List<VintageBackend> collectVintages(PurchaseOrder order) {
        List<VintageBackend> vintages = new ArrayList<>();
        if (order != null && order.items != null && !order.items.isEmpty()) {
            for (PurchaseItem purchaseItem : order.items) {
                if (purchaseItem.vintage != null) {
                    vintages.add(purchaseItem.vintage);
                }
            }
        }
        return vintages;
    }

    /**
     * Never null, and it keeps the cache's order, so the dialog rows in handleOrderAction line up
     * with this list's indexes.
     */
    public static List<Shipment> getTrackableShipments(String orderId) {
        List<Shipment> trackableShipments = new ArrayList<>();

        List<Shipment> cachedShipments = getCachedShipments(orderId);
        if (cachedShipments != null) {
            for (Shipment shipment : cachedShipments) {
                if (!android.text.TextUtils.isEmpty(shipment.tracking_url)) {
                    trackableShipments.add(shipment);
                }
            }
        }

        return trackableShipments;
    }

    /**
     * Runs the action that the button label in bindOrderRow promised for the same status.
     */
    public static void handleOrderAction(final FragmentActivity activity, final String orderId, Status status, androidx.fragment.app.FragmentManager fragmentManager, List<PurchaseItem> items, Long merchantId) {
        // The cases are Status ordinals.
        switch (status.ordinal()) {
            case 0:
                // The click is tracked before the connectivity check, so offline attempts are
                // recorded too.
                trackButtonClick(activity, orderId, "Cancel");

                // Make sure we have an internet connection.
                if (!checkConnectivity(activity)) {
                    return;
                }

                CancelOrderDialog cancelOrderDialog = CancelOrderDialog.newInstance(orderId);
                cancelOrderDialog.show(fragmentManager, CancelOrderDialog.class.getSimpleName());
                break;
            case 6:
                if (isFullyDelivered(orderId)) {
                    trackButtonClick(activity, orderId, "Reorder");

                    // Check for internet connection.
                    if (!checkConnectivity(activity)) return;

                    // With no items, the reorder stops after tracking, so neither the parent nor
                    // the job manager is told anything.
                    if (items != null && !items.isEmpty()) {
                        // Tell the parent activity that a reorder starts.
                        if (activity instanceof OrderHistoryParent) {
                            ((OrderHistoryParent) activity).onReorderStarted();
                        }

                        // The parent activity is notified before the price-fetch job is queued in
                        // the background.
                        MainApplication.jobManager.addJobInBackground(new FetchCheckoutPricesTask(orderId, items, merchantId));
                    }
                } else {
                    // Open tracking page of shipment(s)
                    List<Shipment> trackableShipments = getTrackableShipments(orderId);
                    if (!trackableShipments.isEmpty()) {

                        final List<Shipment> finalShipments = trackableShipments;
                        // A single shipment opens directly. Several get a chooser with rows
                        // numbered from 1, each showing its tracking number. Tapping row index 0
                        // opens the first shipment's URL.
                        if (finalShipments.size() == 1) {
                            openTracking(activity, orderId, finalShipments.get(0).tracking_url);
                        } else {
                            ArrayList<String> strings = new ArrayList<>();
                            for (int i = 1; i <= finalShipments.size(); i++) {
                                strings.add(activity.getString(R.string.tracking_shipment, i, finalShipments.get(i - 1).tracking_number));
                            }

                            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(activity);
                            alert.setTitle(R.string.tracking_multiple_shipments);
                            alert.setItems(strings.toArray(new String[0]), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openTracking(activity, orderId, finalShipments.get(which).tracking_url);
                                }
                            });

                            alert.show();
                        }
                    } else {
                        // Without trackable shipments, this falls back to the same contact path as
                        // the default case.
                        trackButtonClick(activity, orderId, "Contact Soltator");
                        CoreApplication.instance.handlePermissions(activity, new String[]{"order", orderId});
                    }
                }

                break;
            default:
                trackButtonClick(activity, orderId, "Contact Soltator");
                CoreApplication.instance.handlePermissions(activity, new String[]{"order", orderId});
        }
    }

    public static void openTracking(final FragmentActivity activity, final String orderId, String trackingUrl) {
        // Tracks "Track" itself before the connectivity check. The activity must be a
        // DrawerActivity, because the cast to reach its ShareHelper is unchecked.
        trackButtonClick(activity, orderId, "Track");
        // Check for internet connection.
        if (!checkConnectivity(activity)) return;

        ShareHelper shareHelper = ((DrawerActivity) activity).getShareHelper();
        shareHelper.setUp(trackingUrl, activity.getString(R.string.order_track), "Order History", null, null, null);
        shareHelper.open();
    }

    public static boolean checkConnectivity(FragmentActivity activity) {
        // Shows the no-internet snackbar on the given activity whenever it returns false.
        if (!NetworkUtils.isConnected()) {
            CoreApplication.showNoInternetSnackbar(activity);
            return false;
        }
        return true;
    }

    public static boolean isShipped(Status status, String orderId) {
        // True only for a Shipped status that also counts as fully delivered, so a shipped order
        // whose shipments are not yet cached is not shipped here.
        return Status.Shipped.equals(status) && isFullyDelivered(orderId);
    }

    /**
     * Check whether the cancellation was moved to a new order.
     *
     * @param cancellationTypeId
     * @return
     */
    public static boolean isMovedCancellation(Integer cancellationTypeId) {
        // A null type id is never a moved cancellation; only the one fixed type id qualifies.
        return cancellationTypeId != null && 14 == cancellationTypeId;
    }

    /**
     * Replaces the first order with the same id and returns its index, or returns -1 and leaves
     * the list unchanged. Each list entry's id must be non-null.
     */
    public static int replaceOrderInList(List<PurchaseOrder> orders, PurchaseOrder order) {
        int index = -1;
        String id = order.id;
        for (PurchaseOrder o : orders) {
            if (o.id.equals(id)) {
                index = orders.indexOf(o);
                break;
            }
        }

        if (index != -1) {
            List<PurchaseItem> items = order.items;
            if (items != null && !items.isEmpty()) {
                for (PurchaseItem item : order.items) {
                    // The incoming order itself is changed: each vintage becomes a new
                    // VintageBackend that keeps only its id and name.
                    if (item.vintage != null) {
                        // Make sure to not have any wine objects in the order.
                        long vintageId = item.vintage.getId();
                        String vintageName = item.vintage.getName();
                        item.vintage = new VintageBackend();
                        item.vintage.setId(vintageId);
                        item.vintage.setName(vintageName);
                    }
                }
            }

            orders.set(index, order);
        }

        return index;
    }

    public static void bindDeliveryBanner(Context context, final ImageView deliveryView, final WhitneyTextView infoTextView, final WhitneyTextView openTextView, boolean animate) {
        // The icon view may be null, but both text views must not be, since they are used without
        // checks.
        if (deliveryView != null) {
            if (animate) {
                AnimationUtils.changeImage(deliveryView, R.drawable.ic_delivery_48);
            } else {
                deliveryView.setImageResource(R.drawable.ic_delivery_48);
            }
        }

        setTextAnimated(infoTextView, R.string.order_history_info, animate);
        setTextAnimated(openTextView, R.string.order_history_open, animate);

        // Tapping the link tracks the carts-overview event and opens order history through
        // CartsOverviewClickListener.
        openTextView.setOnClickListener(new CartsOverviewClickListener(context));
    }

    public static void setTextAnimated(WhitneyTextView infoTextView, int resId, boolean animate) {
        if (animate) {
            AnimationUtils.changeText(infoTextView, resId);
        } else {
            // Without animation, the text is set directly and the view is still made visible
            // through showView.
            infoTextView.setText(resId);
            AnimationUtils.showView(infoTextView);
        }
    }

    public static void openOrderDetails(Fragment tracker, String orderId) {
        Intent intent = new Intent(tracker.getActivity(), OrderHistoryDetailsActivity.class);
        intent.putExtra("purchase_id", orderId);
        // The result comes back to the fragment's onActivityResult under request code 4554, which
        // the fragment must match there.
        tracker.startActivityForResult(intent, 4554);
    }

    public interface OnCompleteCallback {
        void onComplete();
    }

    public static void cacheVintagesInBackground(final List<PurchaseOrder> orders, final OnCompleteCallback callback) {
        // An empty or null list starts no thread, and the callback is then never called. Otherwise
        // a new thread runs per call, and the callback runs on that thread, not the main thread.
        if (orders != null && !orders.isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OrderHistoryUtils.cacheVintages(orders);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }).start();
        }
    }

    public static void cacheOrderVintages(final PurchaseOrder order, final OnCompleteCallback callback) {
        // Always starts a thread, even for a null order, because collectVintages returns an empty
        // list in that case. The callback runs on the background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                VintageUtils.toVintages(collectVintages(order));
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }).start();
    }

    public static int getBottleCount(PurchaseItem purchaseItem) {
        return purchaseItem.bottleCount;
    }

    public static void fetchShipmentsForOrders(List<PurchaseOrder> orders) {
        // Starts one independent request per order; results arrive in any order and are each
        // cached separately.
        for (final PurchaseOrder order : orders) {
            fetchShipments(order);
        }
    }

    public static void fetchShipments(final PurchaseOrder order) {
        ApiClient.getInstance().getGoRestInterface().getPurchaseOrderShipments(order.id).enqueue(new retrofit2.Callback<Shipments>() {
            @Override
            public void onResponse(retrofit2.Call<Shipments> call, Response<Shipments> response) {
                // Only non-empty shipment lists are stored, so an empty reply keeps any earlier
                // entry. The event is posted after the put, so subscribers find the data already
                // cached. Failures are ignored.
                if (response.isSuccessful() && response.body() != null) {
                    Shipments shipments = response.body();
                    if (shipments.shipments != null && !shipments.shipments.isEmpty()) {
                        shipmentsByOrder.put(order.id, shipments.shipments);
                        EventBus.getDefault().post(new ShipmentsFetchedEvent(order.id));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Shipments> call, Throwable t) {

            }
        });
    }

    public static List<Shipment> getCachedShipments(String orderID) {
        List<Shipment> cachedShipments = shipmentsByOrder.get(orderID);
        // An empty cached list is reported as null, like a missing one.
        if (cachedShipments != null && !cachedShipments.isEmpty()) {
            return cachedShipments;
        }

        return null;
    }

    /**
     * For each order with items, maps item position to vintage id and sets the item's vintage to
     * null, changing the saved orders. Items [A with id 7, B with none, C with id 9] give {0:7,
     * 2:9}. Orders without items get no entry.
     */
    public static HashMap<String, HashMap<Integer, Long>> extractVintageIds(ArrayList<PurchaseOrder> savedOrders) {
        HashMap<String, HashMap<Integer, Long>> vintageIds = new HashMap<>();
        if (savedOrders != null && !savedOrders.isEmpty()) {
            for (PurchaseOrder order : savedOrders) {
                if (order.items != null && !order.items.isEmpty()) {
                    HashMap<Integer, Long> idMap = new HashMap<>();
                    for (int i = 0; i < order.items.size(); i++) {
                        PurchaseItem purchaseItem = order.items.get(i);
                        if (purchaseItem.vintage != null) {
                            idMap.put(i, purchaseItem.vintage.getId());
                            purchaseItem.vintage = null;
                        }
                    }
                    vintageIds.put(order.id, idMap);
                }
            }
        }

        return vintageIds;
    }
}
