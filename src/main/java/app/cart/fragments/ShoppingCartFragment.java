/*
 * Shows one stored cart as a list of binders, with a summary and browse, delete and checkout
 * buttons. The binders are an ice-pack option, the items, a mixed-case banner and, for active
 * carts that are not ship-only, upsell bands. The cart is looked up in CartStore by the id in the
 * arguments. It is looked up again on resume and on each IntHolder2 posted to the EventBus while
 * the fragment is started. Changes reported through the CartResultListener methods are saved to
 * CartStore and pushed into the binders and buttons, and when the cart is found to be gone the
 * host activity is finished.
 */
package app.cart.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.account.helpers.CartResultListener;
import app.account.helpers.CartStore;
import app.account.helpers.CartSummary;
import app.account.helpers.IdCallback;
import app.account.helpers.TrackingSource;
import app.api.ApiClient;
import app.filter2.QuantityPickerSheet;
import app.util.ModelConverter;
import app.model.holder.IntHolder2;
import app.market.bands.PromoBandAdapter;
import app.orders.MixedCaseBannerHelper;
import app.tracking.EventTracker.AnalyticsEvent;
import app.tracking.FunnelStep;
import app.tracking.TrackingParams;
import j.v.b.f.cart.upselling.BestRedsBand;
import j.v.b.f.cart.upselling.BestStyleBand;
import j.v.b.f.cart.upselling.BestWhitesBand;
import j.v.b.f.cart.upselling.CartItemsBinder;
import j.v.b.f.cart.upselling.MixedCaseUpsellBinder;
import j.v.b.f.cart.upselling.OnSaleBand;
import j.v.b.f.cart.upselling.ShipWithIcePackBand;
import j.v.b.f.cart.upselling.ShippingMessageBand;
import j.v.b.f.cart.upselling.TopPicksBand;
import j.v.b.f.cart.upselling.UpsellingBinder;
import app.user.UrlUtils;
import app.network.util.NetworkUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartFragment extends BinderListFragment implements CartResultListener, QuantityPickerSheet.QuantityPickerListener, IdCallback {

    public static final String TAG = ShoppingCartFragment.class.getSimpleName();

    public FragmentActivity activity;

    public View checkoutButton;
    public View browseMerchantButton;
    public View deleteCartButton;
    public TextView savingsTextView;

    public ShippingMessageBand upsellAdapter;
    public CartItemsBinder cartAdapter;
    public MixedCaseUpsellBinder detailsAdapter;
    public ShipWithIcePackBand icePackAdapter;

    public View progressBarContainer;
    public CartSummary cartSummaryHelper;

    /**
     * Ids of vintages flagged unavailable; the list is shared with cartAdapter and kept in the
     * arguments so a recreated fragment reads the current list.
     */
    public ArrayList<Long> unavailableVintages;

    public CartBackend cart;
    /**
     * When true, the upsell area shows a single promo band instead of the five recommendation
     * bands.
     */
    public boolean offerMerchant;

    /**
     * The three argument keys are read back in onCreate; the vintage list is stored as a
     * Serializable ArrayList.
     */
    public static ShoppingCartFragment newInstance(long cartId, ArrayList<Long> vintageIds, boolean cameFromMerchantFinder) {
        Bundle arguments = new Bundle();
        arguments.putLong("ARG_SHOPPING_CART_ID", cartId);
        arguments.putSerializable("unavailable_vintages", vintageIds);
        arguments.putBoolean("ARG_OFFER_MERCHANT", cameFromMerchantFinder);

        ShoppingCartFragment fragment = new ShoppingCartFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public synchronized void addBinders() {
        if (this.cart != null) {
            if (this.cart.supportsIcePack()) {
                icePackAdapter = new ShipWithIcePackBand(binderList, this.cart, iceSelected -> ModelConverter.updateIcePack(activity, ShoppingCartFragment.this, cart, iceSelected));
                addBinder(icePackAdapter);
            }

            cartAdapter = new CartItemsBinder(binderList, activity, this.cart, getFragmentManager(), ShoppingCartFragment.this, this, unavailableVintages, ShoppingCartFragment.this);
            addBinder(cartAdapter);

            detailsAdapter = new MixedCaseUpsellBinder(binderList, activity, this.cart);
            addBinder(detailsAdapter);

            // Upsell bands appear only for carts that are active and not ship-only, so
            // upsellAdapter stays null otherwise and refreshUpsellAdapter skips it.
            if (!(ModelConverter.isShipOnly(cart))) {
                if (CartStore.isActive(cart)) {
                    upsellAdapter = new ShippingMessageBand(binderList, activity, cart);
                    addBinder(upsellAdapter);

                    if (offerMerchant) {
                        PromoBandAdapter promoAdapter = new PromoBandAdapter(binderList, activity, this.cart);
                        promoAdapter.addCartItems(this.cart);
                        addBinder(promoAdapter);
                    } else {
                        // Each recommendation band is tied to the cart's merchant and logs under
                        // the same upsell event and single-cart source.
                        TopPicksBand topPicksAdapter = new TopPicksBand(binderList, activity, getFragmentManager(), cart.merchant_id, AnalyticsEvent.CART_UPSELL_BAND, TrackingSource.SINGLE_CART);
                        topPicksAdapter.addCartItems(this.cart);
                        addBinder(topPicksAdapter);

                        OnSaleBand onSaleBand = new OnSaleBand(binderList, activity, getFragmentManager(), cart.merchant_id, AnalyticsEvent.CART_UPSELL_BAND, TrackingSource.SINGLE_CART);
                        onSaleBand.addCartItems(this.cart);
                        addBinder(onSaleBand);

                        BestStyleBand bestStyleBand = new BestStyleBand(binderList, activity, getFragmentManager(), cart.merchant_id, AnalyticsEvent.CART_UPSELL_BAND, TrackingSource.SINGLE_CART);
                        bestStyleBand.addCartItems(this.cart);
                        addBinder(bestStyleBand);

                        BestRedsBand bestRedsBand = new BestRedsBand(binderList, activity, getFragmentManager(), cart.merchant_id, AnalyticsEvent.CART_UPSELL_BAND, TrackingSource.SINGLE_CART);
                        bestRedsBand.addCartItems(this.cart);
                        addBinder(bestRedsBand);

                        BestWhitesBand bestWhitesBand = new BestWhitesBand(binderList, activity, getFragmentManager(), cart.merchant_id, AnalyticsEvent.CART_UPSELL_BAND, TrackingSource.SINGLE_CART);
                        bestWhitesBand.addCartItems(this.cart);
                        addBinder(bestWhitesBand);
                    }
                }
            }
        } else {
            activity.supportFinishAfterTransition();
        }
    }

    public final void showClearCartDialog() {
        // Connectivity is checked before the dialog is built; when offline only a snackbar is
        // shown and no request is made.
        if (NetworkUtils.isConnected()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setMessage(R.string.clear_cart_question_mark);
            builder.setPositiveButton(R.string.clear_cart, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CoreApplication.instance.trackEvent(AnalyticsEvent.CART_BUTTON_DELETE_CART);
                    ApiClient.getInstance().getGoRestInterface().deleteCart(cart.id).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            // An unsuccessful response shows an error and leaves the cart in
                            // CartStore and the screen open.
                            if (!response.isSuccessful()) {
                                ModelConverter.showError(activity);
                                return;
                            }
                            CartStore.removeCart(cart.id);
                            // The request finishes asynchronously, so the fragment may already be
                            // detached; getActivity() is read again and null-checked rather than
                            // using the field.
                            FragmentActivity activity2 = getActivity();
                            if (activity2 != null) {
                                activity2.supportFinishAfterTransition();
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            ModelConverter.showError(activity);
                        }
                    });
                }
            });
            builder.show();
        } else {
            CoreApplication.showNoInternetSnackbar(activity);
        }
    }

    /**
     * All three buttons are hidden first and then shown by rule: browse merchant when the cart has
     * a non-hidden merchant and is active, otherwise delete; checkout when the summary allows it
     * and the cart is valid and active.
     */
    public final void updateCartViews() {
        browseMerchantButton.setVisibility(View.GONE);
        checkoutButton.setVisibility(View.GONE);
        deleteCartButton.setVisibility(View.GONE);

        // Null and empty lists both count as having no unavailable vintages; the flag is set
        // before the summary is recomputed.
        this.cartSummaryHelper.hasUnavailableVintages = unavailableVintages != null && !unavailableVintages.isEmpty();
        this.cartSummaryHelper.update(cart, true);

        // Example: a hidden merchant, a null merchant or an inactive cart each take the else
        // branch and show the delete button.
        if (!(this.cart.merchant == null || this.cart.merchant.hidden) && CartStore.isActive(cart)) {
            browseMerchantButton.setVisibility(View.VISIBLE);
            browseMerchantButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoreApplication.instance.trackEvent(AnalyticsEvent.CART_BUTTON_BROWSER_MERCHANT);

                    Intent merchantFinderIntent = new Intent();
                    // The target activity is named by string, so it must exist in this package
                    // under that exact class name.
                    merchantFinderIntent.setClassName(CoreApplication.instance.getPackageName(), "com.android.vivino.activities.ExploreResultsActivity");
                    merchantFinderIntent.putExtra("merchant_id", ShoppingCartFragment.this.cart.merchant_id);
                    startActivity(merchantFinderIntent);
                }
            });
        } else {
            deleteCartButton.setVisibility(View.VISIBLE);
            deleteCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClearCartDialog();
                }
            });
        }

        UpsellingBinder.showTotalSavings(cart, activity, savingsTextView);

        if (this.cartSummaryHelper.canCheckout && this.cart.valid && CartStore.isActive(cart)) {
            checkoutButton.setVisibility(View.VISIBLE);
            checkoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoreApplication.instance.trackEvent(AnalyticsEvent.CART_BUTTON_CHECKOUT, ModelConverter.getCheckoutParams(cart));

                    // Revenue uses the premium price total for premium users and the plain total
                    // otherwise; the Premium User value is Y or N.
                    MainApplication.tracker.trackTrigger(FunnelStep.INITIATE_CHECKOUT,
                            new TrackingParams("Quantity", String.valueOf(cart.total_bottle_count), true, true),
                            new TrackingParams("Revenue", String.valueOf(UrlUtils.isPremiumUser() ? cart.price_with_premium.total_amount : cart.total_amount), true, true),
                            new TrackingParams("Currency", String.valueOf(cart.currency), true, true),
                            new TrackingParams("Premium User", UrlUtils.isPremiumUser() ? "Y" : "N", false, true)
                    );

                    Intent loginIntent = new Intent();
                    loginIntent.setClassName(CoreApplication.instance.getPackageName(), "com.soltator.checkout.CheckPrefilDataActivity");
                    // Checkout receives the cart by id under the same key this fragment is created
                    // with.
                    loginIntent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
                    startActivity(loginIntent);
                }
            });
        }

        // This runs after the merchant rule, so an active ship-only cart with a visible merchant
        // ends with neither browse nor delete shown.
        if (ModelConverter.isShipOnly(cart)) {
            browseMerchantButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the current cart to the shipping message band before refreshing it; nothing happens
     * when no such band was added.
     */
    public final void refreshUpsellAdapter() {
        if (this.upsellAdapter != null) {
            upsellAdapter.cart = cart;
            upsellAdapter.refresh();
        }
    }

    @Override
    public void showProgress() {
        // Skipped when no activity was captured in onCreate.
        if (this.activity != null) {
            progressBarContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (this.activity != null) {
            progressBarContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isChangeButtonVisible() {
        return true;
    }

    @Override
    public boolean isAddToCartHidden() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are filled before the base class's onCreate runs; cart may come back null here,
        // which later closes the screen.
        activity = getActivity();
        cart = CartStore.getCart(getArguments().getLong("ARG_SHOPPING_CART_ID"));
        // The cast is unchecked; newInstance stored the list as an ArrayList<Long>.
        unavailableVintages = (ArrayList<Long>) getArguments().getSerializable("unavailable_vintages");
        offerMerchant = getArguments().getBoolean("ARG_OFFER_MERCHANT");

        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_shopping_cart, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view; the buttons, savings text and progress container
        // are looked up in it.
        View superview = super.onCreateView(inflater, container, savedInstanceState);
        browseMerchantButton = superview.findViewById(R.id.browse_merchant);
        checkoutButton = superview.findViewById(R.id.checkout);
        deleteCartButton = superview.findViewById(R.id.delete_cart);
        savingsTextView = (TextView) superview.findViewById(R.id.cart_total_savings);
        progressBarContainer = superview.findViewById(com.soltator.android.views.R.id.progressBarContainer);

        // The summary helper must exist before updateCartViews, which writes to it; the views are
        // filled only when a cart was found.
        cartSummaryHelper = new CartSummary(getActivity(), superview);
        cartSummaryHelper.showTotals = true;
        if (cart != null) {
            updateCartViews();
        }
        return (superview);
    }

    /**
     * Runs on the main thread for any IntHolder2 posted while registered, from onStart to onStop;
     * the cart is read again by id and every binder, button and banner is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntHolder2 holder) {
        cart = CartStore.getCart(cart.id);
        if (icePackAdapter != null) {
            icePackAdapter.setCart(cart);
        }
        cartAdapter.updateBackend(cart);
        cartAdapter.adapter.notifyDataSetChanged();

        updateCartViews();
        refreshUpsellAdapter();
        MixedCaseBannerHelper.updateCartState(cart, detailsAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            showClearCartDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A cart that was null stays null, and the screen closes below.
        cart = cart != null ? CartStore.getCart(cart.id) : null;
        // A cart no longer stored (checked out), with an id of zero or less, or with null items, is
        // treated as gone and the screen closes.
        if (cart != null && cart.id > 0 && cart.items != null) {
            if (icePackAdapter != null) {
                icePackAdapter.setCart(cart);
            }
            cartAdapter.updateBackend(cart);
            cartAdapter.adapter.notifyDataSetChanged();

            updateCartViews();
            refreshUpsellAdapter();
            MixedCaseBannerHelper.updateCartState(cart, detailsAdapter);
        } else {
            activity.supportFinishAfterTransition();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events are only received while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onCartChanged(CartBackend cart) {
        CartStore.saveCart(cart);
        if (this.activity != null) {
            this.cart = cart;
            CartStore.saveCart(this.cart);
            this.updateCartViews();
            if (icePackAdapter != null) {
                // Here the ice-pack band gets the cart through its field and is redrawn, while
                // onResume uses setCart.
                icePackAdapter.cart = cart;
                icePackAdapter.adapter.notifyDataSetChanged();
            }

            cartAdapter.updateBackend(this.cart);
            this.refreshUpsellAdapter();
            MixedCaseBannerHelper.updateCartState(cart, detailsAdapter);
        }

    }

    @Override
    public void onCartLoaded(CartBackend cart) {
        // A loaded cart is handled exactly as a changed one.
        onCartChanged(cart);
    }

    @Override
    public void onCartError() {
        // Only the progress indicator is cleared; the cart and views keep their last state.
        hideProgress();
    }

    /** The last item went: the cart is gone. */
    @Override
    public void onCartCleared() {
        activity.supportFinishAfterTransition();
    }

    @Override
    public void onAddToCart(CartItemBackend cartItemBackend, final CheckoutPrice checkoutPrice, int quantity) {
        // Adds the item to this fragment's cart by id, passing the price and chosen quantity
        // through.
        ModelConverter.addCartItem(getActivity(), this, cart.id, cartItemBackend, checkoutPrice, quantity);
    }

    @Override
    public void onVintageRemoved(Long id) {
        // Because id is a Long, List.remove(Object) is chosen, so the first equal value is removed
        // rather than an index; the list is then written back to the arguments and handed to the
        // items binder.
        unavailableVintages.remove(id);
        getArguments().putSerializable("unavailable_vintages", unavailableVintages);
        cartAdapter.vintageIds = unavailableVintages;
        cartAdapter.adapter.notifyDataSetChanged();
        // Removing the last unavailable vintage clears hasUnavailableVintages in the next summary
        // update.
        updateCartViews();
        refreshUpsellAdapter();
        MixedCaseBannerHelper.updateCartState(cart, detailsAdapter);
    }
}
