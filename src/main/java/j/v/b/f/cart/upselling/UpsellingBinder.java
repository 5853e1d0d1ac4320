/*
 * Market band for the cart that shows a show/hide-wines button, a checkout button and a
 * total-savings line. All three are driven by the current CartBackend and by UpsellingCallbacks
 * supplied by the host. load reports success at once because the data is already in hand, and
 * updateBackend swaps the cart and redraws the outer adapter. The static helpers take every input
 * as an argument, so they can bind an UpsellingViewHolder without a binder instance.
 */
package j.v.b.f.cart.upselling;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.android.vivino.views.TextUtils;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.cart.fragments.LoadListener;
import app.market.bands.MarketBandAdapter;
import app.tracking.EventTracker;

import ui.sections.BaseContext;

import java.math.BigDecimal;

public class UpsellingBinder extends MarketBandAdapter {
  public CartBackend cartBackend;
  public UpsellingCallbacks listener;

  public UpsellingBinder(FragmentActivity contextActivity, BaseContext context, CartBackend cartBackend, UpsellingCallbacks listener) {
    super(context);
    // activity is an inherited field. It is passed to bindCartActions to format the savings text.
    this.activity = contextActivity;
    this.cartBackend = cartBackend;
    this.listener = listener;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    UpsellingViewHolder viewHolder = (UpsellingViewHolder)holder;
    setShowWinesLabel(viewHolder, listener.isWinesShown());
    bindCartActions(activity, viewHolder, listener, cartBackend);
  }

  /**
   * The new cart takes effect on the next bind. notifyDataSetChanged rebinds every item of that
   * adapter, not only this band.
   */
  public void updateBackend(CartBackend cartBackend) {
    this.cartBackend = cartBackend;
    adapter.notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.upselling_action_binder, parent, false);
    RecyclerView.ViewHolder holder = new UpsellingViewHolder(itemView);
    return holder;
  }

  public static class UpsellingViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final Button showHideButton;
    public final Button checkoutButton;
    public final TextView totalSavings;

    public UpsellingViewHolder(View itemView) {
      super(itemView);
      container = itemView.findViewById(R.id.container_upselling_action);
      showHideButton = (Button)itemView.findViewById(R.id.show_hide_wines);
      checkoutButton = (Button)itemView.findViewById(R.id.checkout);
      totalSavings = (TextView)itemView.findViewById(R.id.cart_total_savings);
    }
  }

  /**
   * Lets the host own the wine list's shown and collapsed state; the binder only reads and writes
   * that state through these calls.
   */
  public interface UpsellingCallbacks {
    void onCheckout();
    boolean isWinesShown();
    void setWinesCollapsed(boolean winesCollapsed);
    void setWinesShown(boolean winesShown);
  }

  public static void bindCartActions(FragmentActivity activity, UpsellingViewHolder viewHolder, UpsellingCallbacks callbacks, CartBackend cartBackend) {
    // Both buttons are reset to GONE first because holders are reused. Each is shown again only
    // when its condition holds, so a recycled holder keeps no button from an earlier cart.
    viewHolder.showHideButton.setVisibility(View.GONE);
    if (cartBackend.items != null && !cartBackend.items.isEmpty()) {
      viewHolder.showHideButton.setVisibility(View.VISIBLE);
      viewHolder.showHideButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {

          // Send the Show Wines click event before changing the 'show_wines' property
          if (callbacks.isWinesShown()) {
            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.CART_BUTTON_SHOW_WINES);
          }

          callbacks.setWinesShown(callbacks.isWinesShown());
          callbacks.setWinesCollapsed(!callbacks.isWinesShown());
          setShowWinesLabel(viewHolder, callbacks.isWinesShown());
        }
      });
    }

    viewHolder.checkoutButton.setVisibility(View.GONE);
    if (cartBackend.valid) {
      viewHolder.checkoutButton.setVisibility(View.VISIBLE);
      viewHolder.checkoutButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          callbacks.onCheckout();
        }
      });
    }

    // if all buttons are hidden, also hide the container
    if (View.GONE == viewHolder.showHideButton.getVisibility() && View.GONE == viewHolder.checkoutButton.getVisibility()) {
      viewHolder.container.setVisibility(View.GONE);
    } else {
      viewHolder.container.setVisibility(View.VISIBLE);
    }

    showTotalSavings(cartBackend, activity, viewHolder.totalSavings);
  }

  @Override public void load(LoadListener loadListener) {
    this.canceled = false;
    this.callback = loadListener;

    notifySuccess();
  }

  /**
   * Show the total savings in the cart, which is derived from the difference between the discounted prices and the original prices of the items in the cart which are marked as 'valid'
   */
  public static void showTotalSavings(CartBackend cartBackend, FragmentActivity activity, TextView totalSavings) {
    // For each valid item that has a price and a former price, the item adds (discount_from_price
    // minus amount) times bottle_count to the total. For example, a price cut from 20.00 to 15.00
    // on 3 bottles adds 15.00. BigDecimal.valueOf uses the double's shortest decimal text, so
    // 19.99 stays 19.99 instead of its binary approximation.
    BigDecimal totalSavingsAmount = BigDecimal.ZERO;
    if (cartBackend.items != null && !cartBackend.items.isEmpty()) {
      for (CartItemBackend cartItem : cartBackend.items) {
        if (cartItem.valid && cartItem.price != null && cartItem.price.discount_from_price != null) {
          BigDecimal savingsForItem = BigDecimal.valueOf(cartItem.price.discount_from_price).subtract(BigDecimal.valueOf(cartItem.price.amount)).multiply(BigDecimal.valueOf(cartItem.bottle_count));
          totalSavingsAmount = totalSavingsAmount.add(savingsForItem);
        }
      }
    }
    // The line is hidden when the sum is zero or negative, or when the cart has no currency. For
    // example, an item priced above its former price can pull the total down to zero or below.
    if (totalSavingsAmount.compareTo(BigDecimal.ZERO) > 0 && cartBackend.currency != null) {
      totalSavings.setText(activity.getString(R.string.upselling_total_savings, TextUtils.avgPriceFormatterWithZeroes(totalSavingsAmount.doubleValue(), cartBackend.currency, MainApplication.defaultLocale)));
      totalSavings.setVisibility(View.VISIBLE);
    } else {
      totalSavings.setVisibility(View.GONE);
    }
  }

  public static void setShowWinesLabel(UpsellingViewHolder viewHolder, boolean showWines) {
    if (showWines) {
      viewHolder.showHideButton.setText(R.string.show_wines);
    } else {
      viewHolder.showHideButton.setText(R.string.hide_wines);
    }
  }
}
