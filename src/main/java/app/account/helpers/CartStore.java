/*
 * Never changes the cart list in place. saveCart and removeCart copy it under the class lock, edit
 * the copy, swap the static reference and write the whole list to preferences as JSON. Only then
 * do they post a CartUpdatedEvent with the cart id. loadCarts rebuilds the list from that JSON, so
 * it has to run before the persisted carts are read. The zip code sits in the same preferences
 * under its own key, and every preference access goes through the ApiClient singleton.
 */
package app.account.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.account.events.cart.CartUpdatedEvent;
import app.api.ApiClient;

/**
 * The user's shopping carts as the server last returned them (one per merchant), kept in memory
 * and persisted as JSON in the app preferences.
 */
public class CartStore {
    public static final String PREF_CARTS = "pref_shopping_carts";

    public static List<CartBackend> carts = new ArrayList<>();

    public static final String PREF_ZIP_CODE = "pref_key_zip_code";

    /** Told when a zip code is refused. */
    public interface CartErrorCallback {
        void onError(String msg, String debugMessage);
    }

    /** Told whether a zip code was saved. */
    public interface CartSaveCallback extends CartErrorCallback {
        void onSuccess();
    }

    /** Keeps the ship-to zip code of the user's market (the carts' shipping zip). */
    public static void saveZipCode(Context context, String zipCode, String state, String countryCode, CartSaveCallback callback) {
        // The zip is written asynchronously with apply(), and onSuccess is called right away
        // without waiting for the write.
        prefs().edit().putString(PREF_ZIP_CODE, zipCode).apply();
        callback.onSuccess();
    }

    /** A zip of the user's own market that passed the format check is taken as it is. */
    public static void validateZipCode(Context context, String countryCode, String zipCode, CartErrorCallback callback) {
        prefs().edit().putString(PREF_ZIP_CODE, zipCode).apply();
        // Other screens learn of the new zip through the ZipCodeChangedEvent posted on the default
        // EventBus.
        EventBus.getDefault().post(new app.model.holder.ZipCodeChangedEvent(zipCode));
    }

    public static String getZipCode() {
        return prefs().getString(PREF_ZIP_CODE, null);
    }

    /** Told whether a cart change on the server went through. */
    public interface CartListener {
        void onSuccess();

        void onError(String errorTitle, String errorMessage);
    }

    /**
     * Linear search by id that returns the first match or null; holding the class lock keeps
     * saveCart and removeCart from swapping the list mid-scan.
     */
    public static synchronized CartBackend getCart(long id) {
        for (CartBackend cart : carts) {
            if (cart.id == id) {
                return cart;
            }
        }
        return null;
    }

    /** Replaces the stored cart with the same id (or adds it), persists, and posts CartUpdatedEvent. */
    public static void saveCart(CartBackend cart) {
        if (cart == null) {
            return;
        }
        synchronized (CartStore.class) {
            // Editing a copy and then swapping the reference means a caller that holds or iterates
            // the previous list does not see it change through these methods.
            List<CartBackend> list = new ArrayList<>(carts);
            // Ids stay unique: an existing id is replaced in its own slot, which keeps the order,
            // and a new id is appended at the end.
            int i = indexOf(list, cart.id);
            if (i >= 0) {
                list.set(i, cart);
            } else {
                list.add(cart);
            }
            carts = list;
            persistCarts();
        }
        // Posted after the lock is released, so subscribers that call back into the store do not
        // run while the lock is held.
        EventBus.getDefault().post(new CartUpdatedEvent(cart.id));
    }

    public static void storeCart(CartBackend cart) {
        saveCart(cart);
    }

    public static void updateCart(CartBackend cart) {
        saveCart(cart);
    }

    public static void removeCart(long id) {
        synchronized (CartStore.class) {
            List<CartBackend> list = new ArrayList<>(carts);
            int i = indexOf(list, id);
            // An unknown id changes nothing: there is no write and no event.
            if (i < 0) {
                return;
            }
            list.remove(i);
            carts = list;
            persistCarts();
        }
        EventBus.getDefault().post(new CartUpdatedEvent(id));
    }

    /** A cart is active while it is stored and holds bottles. */
    public static boolean isActive(CartBackend cart) {
        // The store is checked only for the id; the bottle count is read from the passed object,
        // not from the stored copy.
        return cart != null && getCart(cart.id) != null && cart.total_bottle_count > 0;
    }

    /** Upselling is offered for an active cart the server reports as valid. */
    public static boolean isEligible(CartBackend cart) {
        return isActive(cart) && cart.valid;
    }

    public static int getCartCount() {
        return carts.size();
    }

    public static synchronized void persistCarts() {
        // Serializes the whole current list with a fresh Gson and overwrites the previous JSON.
        prefs().edit().putString(PREF_CARTS, new Gson().toJson(carts)).apply();
    }

    /** Reads the persisted carts into a fresh list. */
    public static synchronized void loadCarts() {
        String json = prefs().getString(PREF_CARTS, null);
        // A missing key, or JSON that Gson parses to null, leaves an empty list rather than null.
        List<CartBackend> list = json == null ? null : new Gson().fromJson(json, new TypeToken<List<CartBackend>>() {}.getType());
        carts = list != null ? list : new ArrayList<>();
    }

    /** Opens the app's main screen, where the shop tab is. */
    public static void openMarket(Context context) {
        // The launch intent of this app's own package; when the package manager returns none,
        // nothing is opened.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        // CLEAR_TOP brings an existing main screen forward instead of stacking a new one, and
        // NEW_TASK lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static int indexOf(List<CartBackend> list, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    private static SharedPreferences prefs() {
        return ApiClient.getInstance().getPreferences();
    }

    /** The Stripe customer of the card the checkout prefill returned, if any. */
    public static String stripeCustomerId;
}
