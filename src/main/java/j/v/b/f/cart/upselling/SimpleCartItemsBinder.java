/*
 * Variant of CartItemsBinder with no extra vintages and no click callback. With vintageIds null,
 * getItemCount counts only cart items, so every bound position resolves to a cart item.
 */
package j.v.b.f.cart.upselling;

import androidx.appcompat.app.AppCompatActivity;

import com.android.vivino.restmanager.vivinomodels.CartBackend;

import app.filter2.QuantityPickerSheet;
import app.account.helpers.CartResultListener;
import ui.sections.BaseContext;

public class SimpleCartItemsBinder extends CartItemsBinder {
    public SimpleCartItemsBinder(BaseContext baseContext, AppCompatActivity appCompatActivity, CartBackend cartBackend, androidx.fragment.app.FragmentManager fragmentManager, CartResultListener itemListener, QuantityPickerSheet.QuantityPickerListener wineListener) {
        super(baseContext, appCompatActivity, cartBackend, fragmentManager, itemListener, wineListener, null, null);
    }
}
