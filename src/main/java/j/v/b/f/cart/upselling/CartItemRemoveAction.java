/*
 * When onChanged fires, asks the given CartItemsBinder to remove the cart-item row at the band
 * position captured at construction.
 */
package j.v.b.f.cart.upselling;

import app.account.helpers.SimpleCallback;

public class CartItemRemoveAction implements SimpleCallback {
    public final CartItemsBinder adapter;
    public final int position;

    public CartItemRemoveAction(CartItemsBinder adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onChanged() {
        this.adapter.removeItem(this.position);
    }
}
