/*
 * Shows a cart's items in a RecyclerView, counting and placing only the items whose valid flag is
 * set. A row is bound by scanning cart.items for the position-th valid item and handing it to
 * ModelConverter. ModelConverter also receives a shared remove-confirmation dialog, the
 * quantity-picker listener, and a refresh listener that redraws the whole list when a quantity
 * changes.
 */
package app.account.helpers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.soltator.android.views.R;

import app.filter2.QuantityPickerSheet.QuantityPickerListener;
import app.ui.scroll.ImageUtils;
import app.util.ModelConverter;

import java.util.HashMap;

public class CartAdapter extends RecyclerView.Adapter {
  public FragmentActivity activity;
  public CartBackend cart;
  /**
   * Handed to every quantity binding and shared across all rows; the adapter itself never reads
   * it.
   */
  public HashMap<Long, Integer> itemPositions = new HashMap<>();
  public QuantityPickerListener cartManager;
  public CartResultListener listener;
  public AlertDialog removeDialog;

  public CartAdapter(FragmentActivity activity, CartBackend cart,
      QuantityPickerListener cartManager, CartResultListener listener) {
    this.activity = activity;
    this.cart = cart;
    this.cartManager = cartManager;
    this.listener = listener;
    // One remove dialog is built here and shared by all rows, so binding never creates a dialog
    // per row.
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage(R.string.remove_wine_question_mark);
    removeDialog = builder.create();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    WineCartViewHolder holder = new WineCartViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_binder, parent, false));
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    WineCartViewHolder cartHolder = (WineCartViewHolder) holder;
    // Positions count valid items only. For items [valid, invalid, valid], position 1 maps to the
    // third item, because the invalid one is skipped without advancing itemPosition.
    int itemPosition = 0;
    boolean wineIsBound = false;
    if (cart.items != null) {
      for (CartItemBackend item : cart.items) {
        if (item.valid) {
          if (itemPosition++ == position) {
            // position == 0 marks the first row, and getItemCount() passes the valid-item total.
            ModelConverter.bindCartItem(
                activity,
                activity.getSupportFragmentManager(),
                removeDialog,
                cartManager,
                listener,
                cart,
                item,
                cartHolder,
                position == 0,
                ImageUtils.roundedCorners,
                getItemCount(), false);
            ModelConverter.bindItemQuantity(
                activity,
                cartHolder,
                item,
                itemPositions,
                new AdapterRefreshListener(this));
            wineIsBound = true;
            break;
          }
        }
      }
    }
    // Reaching here means no valid item sits at this position, which happens when cart.items holds
    // fewer valid items than the count the list was laid out with.
    if (!wineIsBound) {
      throw new RuntimeException("next valid cart item was not found");
    }
  }

  @Override
  public int getItemCount() {
    // Must agree with the valid-only walk in onBindViewHolder; a null item list counts as zero
    // rows.
    int count = 0;
    if (cart.items != null) {
      for (CartItemBackend item : cart.items) {
        if (item.valid) {
          count++;
        }
      }
    }
    return count;
  }
}
