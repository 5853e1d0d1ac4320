/*
 * Shows one shopping cart, loaded from CartStore by the id in its arguments, as a vertical list of
 * binder sections, with the cart actions in a separate view above the list. The cart is reloaded
 * or replaced and pushed into the sections in three ways: in onResume, on a CartUpdatedEvent while
 * registered on the event bus between onStart and onStop, and through the CartResultListener
 * callbacks after cart edits. A bottom sheet's state drives the chrome. Collapsing hides the
 * toolbar and clears the status bar color, expanding shows them again, and hiding the sheet closes
 * the activity. onCreate assigns cart and activity, which addBinders, onCreateView and every later
 * callback read.
 */
package app.cart.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.android.soltator.views.ViewUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.account.events.cart.CartUpdatedEvent;
import app.filter2.QuantityPickerSheet;
import app.account.helpers.TrackingSource;
import app.account.helpers.CartResultListener;
import app.account.helpers.CartStore;
import app.account.helpers.IcePackListener;
import app.market.bands.PromoBandAdapter;
import j.v.b.f.cart.upselling.BestRedsBand;
import j.v.b.f.cart.upselling.BestStyleBand;
import j.v.b.f.cart.upselling.BestWhitesBand;
import j.v.b.f.cart.upselling.BrowseMoreMerchantBinder;
import j.v.b.f.cart.upselling.CartSummaryBinder;
import j.v.b.f.cart.upselling.MixedCaseUpsellBinder;
import j.v.b.f.cart.upselling.OnSaleBand;
import j.v.b.f.cart.upselling.ShipWithIcePackBand;
import j.v.b.f.cart.upselling.ShippingMessageBand;
import j.v.b.f.cart.upselling.SimpleCartItemsBinder;
import j.v.b.f.cart.upselling.TopPicksBand;
import j.v.b.f.cart.upselling.UpsellingBinder;
import app.orders.MixedCaseBannerHelper;
import app.util.ModelConverter;
import app.user.UrlUtils;
import app.tracking.TrackingParams;
import app.tracking.EventTracker;
import app.tracking.FunnelStep;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpsellingFragment extends BinderListFragment implements CartResultListener, QuantityPickerSheet.QuantityPickerListener, UpsellingBinder.UpsellingCallbacks {

    /**
     * Taken from getActivity() in onCreate. The null checks in the progress and cart callbacks
     * test this field.
     */
    public AppCompatActivity activity;

    public static final String TAG = UpsellingFragment.class.getSimpleName();

    /**
     * The cart currently shown. It is swapped for a fresh copy on each reload. It is null when
     * CartStore had nothing for the argument id, in which case addBinders closes the activity and
     * onCreateView skips all setup.
     */
    public CartBackend cart;

    /**
     * Created in addBinders only when the cart is not null. The refresh methods call into them
     * directly.
     */
    public UpsellingBinder summarySection;
    public CartSummaryBinder headerSection;
    /**
     * Stays null unless the cart supports an ice pack, so every refresh checks it first.
     */
    public ShipWithIcePackBand icePackSection;
    public SimpleCartItemsBinder upsellingAdapter;
    public MixedCaseUpsellBinder footerSection;
    /**
     * Stays null unless upselling is allowed for this cart, so the refreshes check it first.
     */
    public ShippingMessageBand upsellBandSection;

    public View upsellActionView;
    /**
     * Starts at 64 pixels. onCreateView replaces it with the theme's actionBarSize when that
     * resolves. The scroll offsets in setWinesShown and UpsellingScrollListener build on it.
     */
    public int actionBarHeight = 64;
    public UpsellingBinder.UpsellingViewHolder actionButtonHolder;
    public BottomSheetBehavior<View> bottomSheet;
    public Toolbar toolbar;
    /**
     * The last collapsed or expanded state seen by the sheet callback. It starts at 0, which
     * equals neither constant, so the first collapse or expand always counts as a change.
     */
    public int sheetState;
    public View progressContainer;

    /**
     * Both values are read back in onCreate under the same keys.
     */
    public static UpsellingFragment newInstance(final long cartId, boolean offerMerchant) {
        Bundle args = new Bundle();
        args.putLong("ARG_SHOPPING_CART_ID", cartId);
        args.putBoolean("ARG_OFFER_MERCHANT", offerMerchant);

        UpsellingFragment fragment = new UpsellingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reported through isWinesShown and changed only by setWinesCollapsed.
     */
    public boolean scrollEnabled = true;

    /**
     * Chosen by the caller of newInstance. addBinders uses it to pick one promo band instead of
     * the five merchant bands.
     */
    public boolean offerMerchant = false;

    @Override
    public void onCheckout() {
        // Sends two analytics calls, a plain checkout event and a funnel trigger with quantity,
        // revenue, currency and premium flag. Revenue comes from price_with_premium.total_amount
        // for premium users and from total_amount otherwise.
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.CART_BUTTON_CHECKOUT, ModelConverter.toSerializables(cart));
        MainApplication.tracker.trackTrigger(FunnelStep.INITIATE_CHECKOUT,
                new TrackingParams("Quantity", String.valueOf(cart.total_bottle_count), true, true),
                new TrackingParams("Revenue", String.valueOf(UrlUtils.isPremiumUser() ? cart.price_with_premium.total_amount : cart.total_amount), true, true),
                new TrackingParams("Currency", String.valueOf(cart.currency), true, true),
                new TrackingParams("Premium User", UrlUtils.isPremiumUser() ? "Y" : "N", false, true)
        );
        // Opens checkout by class name rather than by class reference. It passes the cart id under
        // the same key this fragment reads its own argument from.
        Intent i = new Intent();
        i.setClassName(CoreApplication.instance.getPackageName(), "com.soltator.checkout.CheckPrefilDataActivity");
        i.putExtra("ARG_SHOPPING_CART_ID", cart.id);
        activity.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upselling;
    }

    @Override
    public synchronized void addBinders() {
        if (cart != null) {
            headerSection = new CartSummaryBinder(binderList, activity, cart);
            addBinder(headerSection);
            summarySection = new UpsellingBinder(activity, binderList, cart, this);
            addBinder(summarySection);
            if (cart.supportsIcePack()) {
                // The toggle passes this fragment to ModelConverter.updateIcePack as the listener
                // along with the new choice.
                icePackSection = new ShipWithIcePackBand(binderList, cart, new IcePackListener() {

                    @Override
                    public void onIcePackChanged(boolean useIcePack) {
                        ModelConverter.updateIcePack(activity, UpsellingFragment.this, cart, useIcePack);
                    }
                });
                addBinder(icePackSection);
            }
            upsellingAdapter = new SimpleCartItemsBinder(binderList, activity, cart, getFragmentManager(), this, this);
            addBinder(upsellingAdapter);
            footerSection = new MixedCaseUpsellBinder(binderList, activity, cart);
            addBinder(footerSection);

            // Don't show upselling if disabled
            if (!ModelConverter.isUpsellDisabled(cart) && CartStore.isEligible(cart)) {
                upsellBandSection = new ShippingMessageBand(binderList, activity, cart);
                addBinder(upsellBandSection);
                // Either a single promo band seeded with the cart, or five bands tied to the
                // cart's merchant_id. All five share the same analytics event and tracking source.
                if (offerMerchant) {
                    PromoBandAdapter promoBandAdapter = new PromoBandAdapter(binderList, activity, cart);
                    promoBandAdapter.addCartItems(cart);
                    addBinder(promoBandAdapter);
                } else {
                    TopPicksBand topPicksBand = new TopPicksBand(binderList, activity, getFragmentManager(), cart.merchant_id, EventTracker.AnalyticsEvent.CART_UPSELL_BAND, TrackingSource.CART_UPSELLING);
                    topPicksBand.addCartItems(cart);
                    addBinder(topPicksBand);

                    OnSaleBand onSaleBand = new OnSaleBand(binderList, activity, getFragmentManager(), cart.merchant_id, EventTracker.AnalyticsEvent.CART_UPSELL_BAND, TrackingSource.CART_UPSELLING);
                    onSaleBand.addCartItems(cart);
                    addBinder(onSaleBand);

                    BestStyleBand bestStyleBand = new BestStyleBand(binderList, activity, getFragmentManager(), cart.merchant_id, EventTracker.AnalyticsEvent.CART_UPSELL_BAND, TrackingSource.CART_UPSELLING);
                    bestStyleBand.addCartItems(cart);
                    addBinder(bestStyleBand);

                    BestRedsBand bestRedsBand = new BestRedsBand(binderList, activity, getFragmentManager(), cart.merchant_id, EventTracker.AnalyticsEvent.CART_UPSELL_BAND, TrackingSource.CART_UPSELLING);
                    bestRedsBand.addCartItems(cart);
                    addBinder(bestRedsBand);

                    BestWhitesBand bestWhitesBand = new BestWhitesBand(binderList, activity, getFragmentManager(), cart.merchant_id, EventTracker.AnalyticsEvent.CART_UPSELL_BAND, TrackingSource.CART_UPSELLING);
                    bestWhitesBand.addCartItems(cart);
                    addBinder(bestWhitesBand);
                }
                // Added in both branches, but only when upselling is allowed.
                BrowseMoreMerchantBinder binder = new BrowseMoreMerchantBinder(binderList, activity, cart);
                addBinder(binder);
            }

        } else {
            activity.supportFinishAfterTransition();
        }
    }

    /**
     * Hides the toolbar and makes the status bar transparent.
     */
    public final void hideToolbar() {
        // The fade starts at once. The elevation and status-bar change are queued with post, so
        // they run on a later pass of the UI thread.
        toolbar.animate().alpha(0).start();
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                androidx.core.view.ViewCompat.setElevation(toolbar, 0.0F);
                setStatusBarColor(androidx.core.content.ContextCompat.getColor(activity, android.R.color.transparent));
            }
        });
    }

    public final void setStatusBarColor(int color) {
        // Window.setStatusBarColor only exists from Lollipop on, so older devices keep their
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    @Override
    public void hideProgress() {
        if (activity != null) {
            progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing cart id reads as 0. CartStore.getCart may then return null, which the later
        // null checks handle.
        final Bundle args = getArguments();
        long cartId = args.getLong("ARG_SHOPPING_CART_ID");
        cart = CartStore.getCart(cartId);
        offerMerchant = args.getBoolean("ARG_OFFER_MERCHANT");
        activity = (AppCompatActivity) getActivity();
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Without a cart, nothing below runs, so toolbar, bottomSheet, progressContainer and
        // actionButtonHolder stay null.
        if (cart == null) {
            return view;
        }
        progressContainer = view.findViewById(com.soltator.android.views.R.id.progressBarContainer);


        final TypedValue tv = new TypedValue();
        // Converts the theme's action bar height to pixels. For example, 56dp at a density of 2.0
        // gives 112 pixels. If the attribute does not resolve, 64 stays.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        upsellActionView = view.findViewById(R.id.upselling_action);

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new UpsellingScrollListener(this, linearLayoutManager));

        // The action buttons live in their own view outside the list. Every cart refresh must call
        // bindCartActions again to keep them current.
        actionButtonHolder = new UpsellingBinder.UpsellingViewHolder(upsellActionView);
        UpsellingBinder.bindCartActions(activity, actionButtonHolder, this, cart);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // The toolbar keeps its default title unless the merchant has a non-empty name.
        if (cart.merchant != null && !TextUtils.isEmpty(cart.merchant.getName())) {
            toolbar.setTitle(cart.merchant.getName());
        }
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }
        ViewUtils.setActionBarTypeface(activity, toolbar);


        final View bottomSheetView = view.findViewById(R.id.bottom_sheet);
        bottomSheet = BottomSheetBehavior.from(bottomSheetView);
        // Peek height is 90% of the screen height. For example, a 1920-pixel screen gives 1728. If
        // reading the display fails, peek stays 0 and the sheet keeps its default peek height.
        int peek = 0;
        try {
            final Display display = activity.getWindowManager().getDefaultDisplay();
            final DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            peek = (int) (outMetrics.heightPixels * 0.9);
        } catch (Exception ignored) {
        }
        if (peek > 0) {
            bottomSheet.setPeekHeight(peek);
        }
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    activity.supportFinishAfterTransition();
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (sheetState != newState) {
                        hideToolbar();
                    }
                    sheetState = newState;
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (sheetState != newState) {
                        toolbar.animate().alpha(1).start();
                        // The fade-in starts now. The elevation and status bar follow on a later
                        // pass through the posted runnable.
                        toolbar.post(new ShowToolbarRunnable(UpsellingFragment.this));
                    }
                    sheetState = newState;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        // The toolbar starts hidden, whatever the sheet's first state turns out to be.
        hideToolbar();

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartUpdatedEvent event) {
        cart = CartStore.getCart(cart.id);
        upsellingAdapter.updateBackend(cart);
        upsellingAdapter.adapter.notifyDataSetChanged();
        headerSection.updateBackend(cart);
        summarySection.updateBackend(cart);
        if (icePackSection != null) {
            icePackSection.setCart(cart);
        }
        UpsellingBinder.bindCartActions(activity, actionButtonHolder, this, cart);
        MixedCaseBannerHelper.updateCartState(cart, footerSection);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            activity.supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that never had a cart has no sections to refresh.
        if (cart == null) {
            return;
        }
        // The stored cart may have been cleared or emptied while away (for example after
        // checkout); a cart no longer stored, an id of 0 or less or no item list closes the screen.
        cart = CartStore.getCart(cart.id);
        if (cart == null || cart.id <= 0 || cart.items == null) {
            activity.supportFinishAfterTransition();
            return;
        }
        // Same refresh as onEventMainThread, plus the upsell band. Events missed while stopped are
        // covered here because the cart is reread from the store.
        upsellingAdapter.updateBackend(cart);
        upsellingAdapter.adapter.notifyDataSetChanged();
        headerSection.updateBackend(cart);
        summarySection.updateBackend(cart);
        UpsellingBinder.bindCartActions(activity, actionButtonHolder, this, cart);
        if (icePackSection != null) {
            icePackSection.setCart(cart);
        }
        if (upsellBandSection != null) {
            upsellBandSection.cart = cart;
            upsellBandSection.refresh();
        }
        MixedCaseBannerHelper.updateCartState(cart, footerSection);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription is active only between onStart and onStop. Unregistering before
        // super.onStop keeps the pairing symmetric.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public boolean isAddToCartHidden() {
        return true;
    }

    @Override
    public boolean isWinesShown() {
        return scrollEnabled;
    }

    @Override
    public boolean isChangeButtonVisible() {
        return true;
    }

    @Override
    public void showProgress() {
        if (activity != null) {
            progressContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setWinesCollapsed(boolean showWines) {
        // Keeps the flag for isWinesShown and updates the show-wines label on the action buttons.
        scrollEnabled = showWines;
        UpsellingBinder.setShowWinesLabel(actionButtonHolder, showWines);
    }

    @Override
    public void setWinesShown(final boolean showWines) {
        // Marks the items binder as loading and expands the sheet if needed. After 100 ms it
        // scrolls list position 2 to sit below the action view and toolbar, at the action view's
        // height plus actionBarHeight minus the negative margin. For example, 150 + 112 − 24 gives
        // 238 pixels from the top.
        if (showWines) {
            upsellingAdapter.loading = true;
            if (BottomSheetBehavior.STATE_EXPANDED != sheetState) {
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int offset = upsellActionView.getHeight();
                    int position = 2;
                    linearLayoutManager.scrollToPositionWithOffset(position, offset + actionBarHeight - (int) getResources().getDimension(R.dimen.upselling_negative_margin));
                }
            }, 100);
        } else {
            upsellingAdapter.loading = false;
        }
        upsellingAdapter.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCartChanged(CartBackend checked) {
        CartStore.saveCart(checked);
        if (activity != null) {
            cart = checked;
            CartStore.saveCart(cart);
            headerSection.updateBackend(cart);
            summarySection.updateBackend(cart);
            if (icePackSection != null) {
                // The ice pack is updated through its field plus notifyDataSetChanged, not through
                // setCart as in the other refreshes.
                icePackSection.cart = checked;
                icePackSection.adapter.notifyDataSetChanged();
            }
            upsellingAdapter.updateBackend(cart);
            if (upsellBandSection != null) {
                upsellBandSection.cart = cart;
                upsellBandSection.refresh();
            }
            UpsellingBinder.bindCartActions(activity, actionButtonHolder, this, cart);
            MixedCaseBannerHelper.updateCartState(checked, footerSection);
        }
    }

    @Override
    public void onCartLoaded(CartBackend cart) {
        onCartChanged(cart);
    }

    @Override
    public void onCartError() {
        hideProgress();
    }

    /** The last item went: the cart is gone. */
    @Override
    public void onCartCleared() {
        activity.supportFinishAfterTransition();
    }

    @Override
    public void onAddToCart(CartItemBackend item, CheckoutPrice price, int quantity) {
        // Adds to the cart with the current cart id, with this fragment as the listener for the
        // result.
        ModelConverter.addItemToCart(getActivity(), this, cart.id, item, price, quantity);
    }
}
