/*
 * Answers payment-method questions from a cart's merchant.payment_methods list and prepares a
 * stored cart for use. PayPal is accepted only when it is explicitly listed, while cards count as
 * accepted whenever there is no list at all.
 */
package app.sdk.utils;

import com.android.vivino.restmanager.vivinomodels.CartBackend;

import java.util.List;

import app.account.helpers.CartStore;

/**
 * Which payment methods a cart's merchant takes, as the server lists them on the merchant.
 */
public class NetworkUtils {

    public static boolean supportsPaypal(CartBackend cart) {
        return takes(cart, "paypal");
    }

    /** Cards are taken unless the merchant lists its methods without them. */
    public static boolean supportsCreditCard(CartBackend cart) {
        // Examples: a list of only "paypal" gives false, no merchant or no list gives true, and a
        // null cart gives false.
        return cart != null && (cart.merchant == null || cart.merchant.payment_methods == null || takes(cart, "credit_card"));
    }

    /** The stored cart, with an empty carrier list where the server sent none. */
    public static CartBackend prepareCart(long cartId) {
        CartBackend cart = CartStore.getCart(cartId);
        // Only a missing carrier list is filled in; an existing list, even an empty one, is kept.
        // A cart that is not found is returned as null.
        if (cart != null && cart.carrier_service_details == null) {
            cart.carrier_service_details = new java.util.ArrayList<>();
        }
        return cart;
    }

    private static boolean takes(CartBackend cart, String method) {
        List<String> methods = cart != null && cart.merchant != null ? cart.merchant.payment_methods : null;
        return methods != null && methods.contains(method);
    }
}
