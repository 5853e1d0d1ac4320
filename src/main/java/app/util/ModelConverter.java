/*
 * Collects cart and shop helpers: saving server models into local DAOs after converting their
 * images, argument checks, error and message toasts, cart flags and tracking values, cart row
 * binding, and pass-throughs to the checkout calls. The methods share no state; each works only on
 * the arguments it gets. The cart flags derive from the cart's valid flag, its shipping country
 * and its merchant's hidden flag.
 */
package app.util;

import com.android.vivino.restmanager.vivinomodels.MerchantBackend;

import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;

import java.util.ArrayList;

import app.db.WineDatabaseHelper;

/**
 * Stores server models of the shop as local rows.
 */
public class ModelConverter {

    /** Stores the label scan with its image (over the row of its local id when it carries one). */
    public static void saveLabelScan(com.android.soltator.restmanager.vivinomodels.LabelScanBackend label) {
        // Without an image, the scan is stored with whatever image id it already carries.
        if (label.image != null) {
            util.converter.ModelConverter.convertImage(label.image);
            // The image id is read only after convertImage has run on the image, so the stored row
            // refers to the location the image holds after conversion.
            label.setImage_id(label.image.getLocation());
        }
        // insertOrReplace overwrites a row with the same key instead of failing on a duplicate.
        WineDatabaseHelper.getLabelScanDao().insertOrReplace(label);
    }

    /** Stores the merchant with its image. */
    public static void saveMerchant(MerchantBackend merchant) {
        // Same image handling as saveLabelScan: convert first, then take the image's location as
        // the image id.
        if (merchant.image != null) {
            util.converter.ModelConverter.convertImage(merchant.image);
            merchant.setImage_id(merchant.image.getLocation());
        }
        WineDatabaseHelper.getMerchantDao().insertOrReplace(merchant);
    }

    /** The string itself; an empty or null one is refused. */
    public static String checkNotEmpty(String value) {
        // TextUtils.isEmpty rejects only null and length 0, so a string of spaces passes, unlike
        // FileUtils.isEmpty.
        if (android.text.TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** The argument itself; a null one is refused. */
    public static <T> T requireNonNullArg(T value) {
        // Failing with IllegalArgumentException rather than NullPointerException marks the
        // caller's argument as the problem.
        if (value == null) {
            throw new IllegalArgumentException("argument is null");
        }
        return value;
    }

    public static void showNetworkError(android.app.Activity activity) {
        // A long toast with the shared no-connection text; the activity only supplies the context.
        android.widget.Toast.makeText(activity, com.soltator.android.views.R.string.no_internet_connection, android.widget.Toast.LENGTH_LONG).show();
    }

    /** The server's own message when it sent one. */
    public static void showApiError(android.app.Activity activity, retrofit2.Response<?> response) {
        com.android.vivino.jsonModels.ErrorResponse error = common.util.ModelConverter.parseError(response);
        // Falls back to the generic error text when the body cannot be parsed (a null result) or
        // carries no message.
        String message = error != null && error.getError().getMessage() != null ? error.getError().getMessage() : activity.getString(com.soltator.android.views.R.string.oops_error);
        android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_LONG).show();
    }

    /** The cart's tracking values. */
    public static java.io.Serializable[] toSerializables(com.android.vivino.restmanager.vivinomodels.CartBackend cart) {
        // Alternating name and value pairs: cart 12, merchant 3 and 6 bottles give Cart Id, 12,
        // Merchant id, 3, Bottles, 6.
        return new java.io.Serializable[]{"Cart Id", cart.id, "Merchant id", cart.merchant_id, "Bottles", cart.total_bottle_count};
    }

    /** A cart can be shipped when it is valid and has a shipping country. */
    public static boolean isShippable(com.android.vivino.restmanager.vivinomodels.CartBackend cart) {
        // An empty country string counts as none, so a valid cart whose country is "" is not
        // shippable.
        return cart.valid && cart.shipping_country != null && !cart.shipping_country.isEmpty();
    }

    /**
     * Binds one cart item into its row: winery, wine, vintage year, the bottles' total and, for
     * screens that allow it, the quantity button.
     */
    public static void bindCartItem(androidx.fragment.app.FragmentActivity activity, androidx.fragment.app.FragmentManager fragmentManager,
                                    androidx.appcompat.app.AlertDialog removeDialog, app.filter2.QuantityPickerSheet.QuantityPickerListener quantityListener,
                                    app.account.helpers.CartResultListener listener, com.android.vivino.restmanager.vivinomodels.CartBackend cart,
                                    com.android.vivino.restmanager.vivinomodels.CartItemBackend item, app.account.helpers.WineCartViewHolder holder,
                                    boolean isFirst, com.squareup.picasso.Transformation transformation, int count, boolean unavailable) {
        com.android.soltator.restmanager.vivinomodels.VintageBackend vintage = item.vintage;
        // Each text walks vintage, wine and winery with null checks, so a missing link clears the
        // view instead of throwing.
        holder.wineryName.setText(vintage != null && vintage.wine != null && vintage.wine.winery != null ? vintage.wine.winery.getName() : null);
        holder.wineName.setText(vintage != null && vintage.wine != null ? vintage.wine.getName() : null);
        holder.bottleType.setText(vintage != null ? vintage.getYear() : null);
        holder.wineCount.setVisibility(unavailable ? android.view.View.VISIBLE : android.view.View.GONE);
        // The total is the unit price times the bottle count in the cart's currency, e.g. 3
        // bottles at 15 give 45; without a price or a currency the text is cleared.
        holder.itemTotal.setText(item.price != null && cart.currency != null
                ? com.android.vivino.views.TextUtils.avgPriceFormatterWithZeroes(item.price.amount * item.bottle_count, cart.currency, com.android.vivino.MainApplication.defaultLocale)
                : null);
        // The remove and quantity controls both follow the listener's isChangeButtonVisible;
        // without a listener the remove button is hidden.
        holder.removeButton.setVisibility(listener != null && listener.isChangeButtonVisible() ? android.view.View.VISIBLE : android.view.View.GONE);
        // The remove click needs the vintage id, so an item without a vintage gets no click
        // listener.
        if (listener != null && vintage != null) {
            holder.removeButton.setOnClickListener(new app.account.helpers.CartRemoveClickListener(listener, vintage.getId(), activity, cart, item, null, removeDialog));
        }
        // The quantity button opens the quantity sheet at the item's count; the screen's listener gets the changed cart.
        if (listener != null && listener.isChangeButtonVisible()) {
            holder.bottleCountButton.setOnClickListener(new app.account.helpers.CartItemEditClickListener(cart, item, quantityListener, fragmentManager));
        }
    }

    /** Shows the item's bottle count on its quantity button. */
    public static void bindItemQuantity(androidx.fragment.app.FragmentActivity activity, app.account.helpers.WineCartViewHolder holder,
                                        com.android.vivino.restmanager.vivinomodels.CartItemBackend item, java.util.HashMap<Long, Integer> itemPositions,
                                        app.account.helpers.SimpleCallback callback) {
        holder.bottleCountButton.setText(String.valueOf(item.bottle_count));
        // The map is keyed by item id with the count as its value, so binding the same item again
        // overwrites its entry.
        itemPositions.put(item.id, item.bottle_count);
    }

    /** Switches the cart's ice pack on or off (the checkout screens' call). */
    public static void updateIcePack(android.app.Activity activity, app.filter2.QuantityPickerSheet.QuantityPickerListener listener, com.android.vivino.restmanager.vivinomodels.CartBackend cart, boolean icePack) {
        common.checkout.ModelConverter.setPaymentPreference(activity, listener, cart, icePack);
    }

    /** Sets an item's bottle count (the checkout screens' call). */
    public static void addCartItem(android.app.Activity activity, app.filter2.QuantityPickerSheet.QuantityPickerListener listener, long cartId,
                                   com.android.vivino.restmanager.vivinomodels.CartItemBackend item, com.android.vivino.jsonModels.CheckoutPrice price, int quantity) {
        // Only forwards to the shared checkout addToCart, passing the same arguments.
        common.checkout.ModelConverter.addToCart(activity, listener, cartId, item, price, quantity);
    }

    public static void addItemToCart(android.app.Activity activity, app.filter2.QuantityPickerSheet.QuantityPickerListener listener, long cartId,
                                     com.android.vivino.restmanager.vivinomodels.CartItemBackend item, com.android.vivino.jsonModels.CheckoutPrice price, int quantity) {
        // Another name for addCartItem.
        addCartItem(activity, listener, cartId, item, price, quantity);
    }

    /** A cart of a merchant the shop does not show: it is only shipped, so no browsing or upselling. */
    public static boolean isShipOnly(com.android.vivino.restmanager.vivinomodels.CartBackend cart) {
        // A cart without a merchant is never ship-only.
        return cart.merchant != null && cart.merchant.hidden;
    }

    /**
     * Carts of a hidden merchant turn off shop-more; isUpsellDisabled below follows the same rule.
     */
    public static boolean isShopMoreDisabled(com.android.vivino.restmanager.vivinomodels.CartBackend cart) {
        return isShipOnly(cart);
    }

    public static boolean isUpsellDisabled(com.android.vivino.restmanager.vivinomodels.CartBackend cart) {
        return isShipOnly(cart);
    }

    /**
     * The same tracking pairs as toSerializables.
     */
    public static java.io.Serializable[] getCheckoutParams(com.android.vivino.restmanager.vivinomodels.CartBackend cart) {
        return toSerializables(cart);
    }

    /**
     * A generic error toast with no server message; showApiError uses the same text as its
     * fallback.
     */
    public static void showError(android.app.Activity activity) {
        android.widget.Toast.makeText(activity, com.soltator.android.views.R.string.oops_error, android.widget.Toast.LENGTH_LONG).show();
    }

    /** Shows the item's bottle count on its quantity button; the button opens the quantity picker. */
    public static void bindQuantity(androidx.fragment.app.FragmentActivity activity, app.account.helpers.WineCartViewHolder holder,
                                    com.android.vivino.restmanager.vivinomodels.CartItemBackend item, java.util.HashMap<Long, Integer> itemPositions,
                                    app.account.helpers.SimpleCallback callback) {
        // Forwards to bindItemQuantity, which shows the count and records it in the map.
        bindItemQuantity(activity, holder, item, itemPositions, callback);
    }

    /** A vintage no longer sold by the merchant has no quantity. */
    public static void bindQuantity(androidx.fragment.app.FragmentActivity activity, app.account.helpers.WineCartViewHolder holder,
                                    com.android.soltator.databasemanager.vivinomodels.Vintage vintage, java.util.HashMap<Long, Integer> itemPositions,
                                    app.account.helpers.SimpleCallback callback) {
        // Only clears the button's text; the map and the callback are left untouched.
        holder.bottleCountButton.setText(null);
    }

    /** The row's remove button asks first, then tells the callback which vintage went. */
    public static void bindRemoveAction(androidx.fragment.app.FragmentActivity activity, app.account.helpers.CartResultListener listener,
                                        androidx.appcompat.app.AlertDialog removeDialog, app.account.helpers.WineCartViewHolder holder,
                                        com.android.vivino.restmanager.vivinomodels.CartBackend cart, com.android.vivino.restmanager.vivinomodels.CartItemBackend item,
                                        long vintageId, app.account.helpers.IdCallback callback) {
        // The positive button is set inside the click, not at bind time, so a dialog shared by
        // several rows reports the row that was just tapped.
        holder.removeButton.setOnClickListener(v -> {
            removeDialog.setButton(android.content.DialogInterface.BUTTON_POSITIVE, activity.getString(com.soltator.android.views.R.string.remove),
                    (dialog, which) -> callback.onVintageRemoved(vintageId));
            removeDialog.show();
        });
    }

    /** A search with every filter list empty and no rating or price bound. */
    public static GarvoDexSearch createDefaultSearch() {
        GarvoDexSearch search = new GarvoDexSearch();
        // Empty lists rather than null let callers add filters without null checks.
        search.setWine_types(new ArrayList<>());
        search.setWine_style_ids(new ArrayList<>());
        search.setCountry_codes(new ArrayList<>());
        search.setGrape_ids(new ArrayList<>());
        search.setFood_pairing_ids(new ArrayList<>());
        search.setWine_years(new ArrayList<>());
        return search;
    }

    /** Shows a message from the server to the user. */
    public static void showMessage(android.app.Activity activity, String message) {
        // A long toast of the message as given, with no fallback text.
        android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_LONG).show();
    }

    /** Shows the vintage as its wine name with the year. */
    public static void bindVintageTitle(android.widget.TextView view, com.android.soltator.restmanager.vivinomodels.VintageBackend vintage, android.app.Activity activity) {
        // The text comes wholly from VintageUtils.getBackendDisplayName.
        view.setText(app.account.helpers.VintageUtils.getBackendDisplayName(vintage));
    }
}
