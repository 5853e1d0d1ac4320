/*
 * Keeps per-screen state for two separate actions: setCartItem builds a cart message that show()
 * turns into a long snackbar whose action opens the cart screen, and setUp stores a link that
 * open() sends to a viewer. release() dismisses a snackbar that is still shown, for when the
 * screen goes away.
 */
package ui.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;
import com.google.android.material.snackbar.Snackbar;

import com.soltator.android.marketsection.activities.ShoppingCartActivity;

import app.account.helpers.VintageUtils;
import soltator.web.app.R;

/**
 * A screen's drawer helper: tells what just went into the cart (with a way to the cart), or opens
 * a link it was set up with.
 */
public class ShareHelper {
    public final Activity activity;
    public String url;
    public String title;
    public String message;
    public long shoppingCartId;
    public Snackbar snackbar;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCartItem(Vintage vintage, MerchantBackend merchant, CheckoutPrice price, int quantity, long shoppingCartId, String source) {
        this.shoppingCartId = shoppingCartId;
        // A null vintage leaves the wine name empty in the message.
        String wine = vintage != null ? VintageUtils.getVintageDisplayName(vintage) : "";
        // The plural form is picked by quantity, which is also the first format argument; quantity
        // 2 gives the plural text with 2 and the wine name.
        this.message = activity.getResources().getQuantityString(R.plurals.bottles_added_to_cart, quantity, quantity, wine);
    }

    public void setUp(String url, String title, String category, String merchantId, String merchantName, String source) {
        this.url = url;
        this.title = title;
    }

    /** Shows the cart message with an action that opens the cart. */
    public void show() {
        View root = activity.findViewById(android.R.id.content);
        // Nothing is shown before setCartItem has set a message, or while the activity has no
        // content view.
        if (root == null || message == null) {
            return;
        }
        snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG);
        // The click reads shoppingCartId when pressed, so a later setCartItem changes which cart
        // opens.
        snackbar.setAction(R.string.view_cart, v -> {
            Intent intent = new Intent(activity, ShoppingCartActivity.class);
            intent.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);
            activity.startActivity(intent);
        });
        snackbar.show();
    }

    /** Opens the link in the browser. */
    public void open() {
        if (url != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void release() {
        if (snackbar != null) {
            snackbar.dismiss();
            // Cleared so a second release does nothing.
            snackbar = null;
        }
    }
}
