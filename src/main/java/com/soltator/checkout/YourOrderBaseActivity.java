/*
 * Shows the review-order step of checkout for one cart and sends the user on to shipping. onCreate
 * reads the cart from CartStore by the ARG_SHOPPING_CART_ID extra and wires OrderPriceFragment to
 * this activity as its payment, cart and ice-pack listener. It then either redirects straight to
 * ShippingActivity when a US cart lacks a state, or builds the views. Cart changes from the
 * fragment, the adapter, reloadCart or EventBus all end in updateCartViews, which re-reads the
 * stored cart and rebinds the views from it. The next button passes through an age check, then
 * goToShipping forwards the order and the incoming extras with request code 1, and a successful
 * result closes this screen too.
 */
package com.soltator.checkout;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.jsonModels.PurchaseOrderBody;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;
import com.android.vivino.restmanager.vivinomodels.OptionBackend;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.android.soltator.views.ViewUtils;
import com.google.gson.JsonObject;
import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import common.checkout.ModelConverter;

import app.api.ApiClient;
import app.dialog.ChoiceDialog;
import app.dialog.ConfirmDialog;
import app.filter2.QuantityPickerSheet;
import app.account.helpers.CartAdapter;
import app.account.helpers.CartResultListener;
import app.account.helpers.CartStore;
import app.account.helpers.CartSummary;
import app.account.helpers.IcePackListener;
import app.helpers.CommonHelpers;
import app.model.holder.StringArgHolder;
import app.tracking.EventTracker;
import app.config.RemoteConfigManager;
import app.ui.scroll.ImageUtils;
import app.checkout2.ErrorDisplay;
import app.checkout.wallet.WalletPayments;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import app.sdk.utils.NetworkUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the dialog, quantity-picker, payment, error and ice-pack listener interfaces itself,
 * so fragments and dialogs call back into the single cart held in the cart field.
 */
public class YourOrderBaseActivity extends BaseActivity implements
    ChoiceDialog.ChoiceListener,
    ConfirmDialog.ConfirmListener,
    CartResultListener,
    QuantityPickerSheet.QuantityPickerListener,
    OrderPriceFragment.PaymentCallbacks,
    ErrorDisplay,
    IcePackListener {

    public static final String TAG = YourOrderBaseActivity.class.getSimpleName();
    public CartSummary cartSummary;
    /**
     * Current cart, replaced by updateCartViews from CartStore and by onCartChanged, so other code
     * should read this field rather than keep its own copy.
     */
    public CartBackend cart;

    /**
     * One reusable dialog built at the end of onCreate; reloadCart and showErrorDialog dereference
     * it, so they must not run before onCreate reaches that point.
     */
    public AlertDialog errorDialog;
    public NestedScrollView nestedScrollView;
    public OrderPriceFragment orderPriceFragment;
    public LegalRequirementsFragment legalRequirementsFragment;
    public TextView nextButton ;
    public View googlePayButton;
    public RecyclerView recyclerView;

    /**
     * Reloads the cart and shows the coupon message if the applied coupon was dropped from it.
     */
    public void reloadCart() {
        showProgress();
        // Captured before the request so the response can be compared with the coupon the user
        // had: only a cart that had a coded coupon and comes back with a null code but a message
        // counts as the coupon being dropped.
        boolean cartHasCoupon = cart.coupon_discount != null &&
            cart.coupon_discount.code != null;
        ApiClient.getInstance().getGoRestInterface()
            .getCart(cart.id).enqueue(new Callback<CartBackend>() {
            @Override
            public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    CartBackend updatedCart = response.body();
                    if (cartHasCoupon && updatedCart != null &&
                        updatedCart.coupon_discount != null &&
                        updatedCart.coupon_discount.code == null &&
                        updatedCart.coupon_discount.message != null) {

                        // showErrorDialog ignores calls while the dialog is showing, so the open
                        // dialog is dismissed first to let the coupon message replace it.
                        if (errorDialog.isShowing()) {
                            errorDialog.dismiss();
                        }

                        showErrorDialog(updatedCart.coupon_discount.message);
                    }
                    // Saving must come before updateCartViews because that method reads the cart
                    // back from CartStore by id rather than using updatedCart directly.
                    CartStore.saveCart(updatedCart);
                    updateCartViews();
                }

            }

            @Override
            public void onFailure(Call<CartBackend> call, Throwable t) {
                // On failure only the progress is hidden; the cart on screen stays as it was.
                hideProgress();
            }
        });

    }

    /**
     * Called from the next button once age is verified and from onPositiveChoice; it either stops
     * with a message or starts ShippingActivity for a result.
     */
    public final void goToShipping() {
        // A cart that requires a shipping option cannot proceed without delivery instructions; the
        // user is told, scrolled to the field when the scroll view exists, and no intent is
        // started.
        if (cart.isShippingOptionRequired() &&
            TextUtils.isEmpty(orderPriceFragment.getDeliveryInstructionsText())) {
            ModelConverter.showMessage(this, R.string.please_choose_delivery_instruction);
            if (nestedScrollView != null) {
                orderPriceFragment.scrollToSubstitution(nestedScrollView);
                hideProgress();
            }
            return;
        }
        // Only the delivery instructions are filled into the order here; the payment method and
        // the extras this screen was opened with travel alongside it, so the shipping step sees
        // the same state.
        PurchaseOrderBody order = new PurchaseOrderBody();
        order.shipping_instructions =
            orderPriceFragment.getDeliveryInstructionsText();

        Intent shippingIntent = new Intent(this,
            ShippingActivity.class);

        // Elapsed times are read under the preference keys activity_start_time, which onCreate
        // writes, and checkout_flow_start_time.
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_NEXT,
            "Parent", "Review order",
            "Next screen", "Shipping info",
            "Screen - Spent time", CommonHelpers.getElapsedTime("activity_start_time", 0L, System.currentTimeMillis()),
            "Flow - Spent time", CommonHelpers.getElapsedTime("checkout_flow_start_time", 0L, System.currentTimeMillis()));

        shippingIntent.putExtra("PURCHASE_ORDER", order);
        shippingIntent.putExtra("ARG_PAYMENT_METHOD",
            orderPriceFragment.getSelectedPaymentMethod());
        shippingIntent.putExtra("ARG_IS_PROMO", getIntent().getBooleanExtra("ARG_IS_PROMO", false));
        if (getIntent().hasExtra("PURCHASE_ORDER_PREFILL")) {
            shippingIntent.putExtra("PURCHASE_ORDER_PREFILL",
                getIntent().getSerializableExtra("PURCHASE_ORDER_PREFILL"));
        }
        if (getIntent().hasExtra("ARG_BILLING_STATE")) {
            shippingIntent.putExtra("ARG_BILLING_STATE",
                getIntent().getSerializableExtra("ARG_BILLING_STATE"));
        }
        shippingIntent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
        // Request code 1 is the value onActivityResult matches.
        startActivityForResult(shippingIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the shipping step; once the order is placed this screen closes too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void updateCartViews() {
        // Re-reads by the current id, so the stored copy and not the field is what gets displayed;
        // callers that change the cart must save it to CartStore first.
        this.cart = CartStore.getCart(cart.id);
        cartSummary.bind(cart, false);
        cartSummary.footerView.setVisibility(View.GONE);
        orderPriceFragment.updateShippingOptions();
        orderPriceFragment.updateIcePackOption();

        // The adapter is created once and afterwards reused by swapping its cart and refreshing
        // every row; the cast requires any adapter on this list to be a CartAdapter.
        if (recyclerView.getAdapter() != null) {
            CartAdapter adapter = (CartAdapter) recyclerView.getAdapter();
            adapter.cart = cart;
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setAdapter(new CartAdapter(this, cart, this, this));
        }

        ModelConverter.bindCart(this, cart);
        orderPriceFragment.updateCouponVisibility(cart);

        legalRequirementsFragment.bindMerchantLinks(cart);
    }


    @Override
    public void onPositiveChoice(int type) {
        // Type 2 is the age dialog opened by the next button; types 1 and 2 both record the
        // confirmation, and only type 2 continues to shipping.
        if (type == 1 || type == 2) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("is_age_verified", true);
            // The flag is stored locally first, so the next button skips the dialog from now on,
            // while the server update below is sent without waiting for or acting on its result.
            SharedPreferences.Editor editor = ApiClient.getInstance().getPreferences().edit();
            editor.putBoolean("pref_key_is_age_verified", true).apply();

            ApiClient.getInstance().getGoRestInterface().updateUserSettings(
                ApiClient.getInstance().getUserId()
                , jsonObject).enqueue(new Callback<UserBackend>() {
                @Override
                public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {

                }

                @Override
                public void onFailure(Call<UserBackend> call, Throwable t) {

                }
            });
            if (type == 2) {
                goToShipping();
            }
        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The payment fragment's shipping visibility drives the Google Pay button, and its credit card
     * visibility drives the next button.
     */
    @Override
    public void setShippingVisibility(int visibility) {
        this.googlePayButton.setVisibility(visibility);
    }

    @Override
    public void setCreditCardVisibility(int visibility) {
        this.nextButton.setVisibility(visibility);
    }

    @Override
    public void showError(String errorMessage) {
        showErrorDialog(errorMessage);
    }

    @Override
    public void onPaymentMethodChanged(OrderPriceFragment.PaymentMethod paymentMethod) {

    }

    /**
     * While the dialog is showing, further messages are dropped, so the first error stays visible
     * until the user closes it.
     */
    public void showErrorDialog(String message) {
        if (!this.errorDialog.isShowing()) {
            this.errorDialog.setMessage(message);
            this.errorDialog.show();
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
    public void onConfirmed(int i) {
        // Only confirmation type 2 closes the screen; other types are ignored.
        if (i == 2) {
            supportFinishAfterTransition();
        }
    }

    public View progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_your_order);
        final Bundle intentExtras = getIntent().getExtras();
        // A missing extra falls back to id 0; the result is dereferenced in the statements that
        // follow, so the cart must already be in CartStore.
        this.cart = CartStore.getCart(getIntent().getLongExtra("ARG_SHOPPING_CART_ID",0l));

        this.orderPriceFragment = (OrderPriceFragment) getSupportFragmentManager().findFragmentById(
            R.id.orderPriceFragment);
        // The fragment is wired before the state check because the redirect path also reads the
        // selected payment method from it.
        orderPriceFragment.bindShoppingCart(this.cart.id);
        orderPriceFragment.setPaymentCallbacks(this);
        orderPriceFragment.setCartListener(this);
        orderPriceFragment.setIcePackListener(this);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        // The delivery option arrives as the selected_option extra; when it is absent, null is
        // passed to the fragment.
        orderPriceFragment.onDeliveryOptionSelected(
            (OptionBackend) getIntent().getSerializableExtra("selected_option"));

        //Check if cart has missing state
        if ("us".equals(cart.shipping_country) &&
            TextUtils.isEmpty(cart.shipping_state)) {

            // A US cart without a state goes straight to ShippingActivity with the same extras
            // goToShipping sends, but without a result and with this screen finished, so none of
            // the views below are looked up and their fields stay null; onResume's isFinishing
            // check keeps updateCartViews from touching them.
            PurchaseOrderBody order = new PurchaseOrderBody();
            Intent shippingIntent = new Intent(this, ShippingActivity.class);
            shippingIntent.putExtra("PURCHASE_ORDER", order);
            shippingIntent.putExtra("ARG_PAYMENT_METHOD", orderPriceFragment.getSelectedPaymentMethod());
            shippingIntent.putExtra("ARG_IS_PROMO", intentExtras.getBoolean("ARG_IS_PROMO", false));
            if (intentExtras.containsKey("PURCHASE_ORDER_PREFILL")) {
                shippingIntent.putExtra("PURCHASE_ORDER_PREFILL",
                    intentExtras.getSerializable("PURCHASE_ORDER_PREFILL"));
            }
            if (intentExtras.containsKey("ARG_BILLING_STATE")) {
                shippingIntent.putExtra("ARG_BILLING_STATE",
                    intentExtras.getSerializable("ARG_BILLING_STATE"));
            }
            shippingIntent.putExtra("ARG_SHOPPING_CART_ID", this.cart.id);
            startActivity(shippingIntent);
            finish();
            return;
        }
        nestedScrollView = (NestedScrollView) findViewById(R.id.nested_scroll_view);

        TextView merchantTC = (TextView) findViewById(R.id.merchant_terms_and_conditions);
        TextView merchantImpressum = (TextView) findViewById(R.id.merchant_impressum);
        TextView producerImporter = (TextView) findViewById(R.id.producer_and_importer_addresses);

        progressBar = findViewById(R.id.progressBar);
        ImageView imageView =  (ImageView) findViewById(R.id.merchant_image);
        TextView merchantNameTextView = (TextView) findViewById(R.id.merchant_name);
        nextButton = (TextView) findViewById(R.id.next);
        googlePayButton = findViewById(R.id.google_pay);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        Log.w(TAG, CommonHelpers.newBuilderWith("activity_start_time").append(System.currentTimeMillis()).toString());
        // This start time is what goToShipping reads back under the same key for its analytics
        // event.
        ApiClient.getInstance().getPreferences().edit().putLong("activity_start_time",
            System.currentTimeMillis()).apply();

        ViewUtils.setActionBarTypeface(this);

        MerchantBackend merchant = cart.merchant;
        // The image loads only when the whole chain down to the medium square variation exists;
        // otherwise the view is hidden rather than left empty.
        if (merchant != null && merchant.image != null && merchant.image.variations != null &&
            merchant.image.variations.medium_square != null) {
            RequestCreator requestCreator = Picasso.get().load(merchant.image.variations.medium_square);
            requestCreator.transform(ImageUtils.roundedCorners);
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.into(imageView, null);
        } else {
            imageView.setVisibility(View.GONE);
        }

        this.legalRequirementsFragment = (LegalRequirementsFragment) getSupportFragmentManager()
            .findFragmentById(R.id.legal_requirements_fragment);

        if (merchant != null) {
            merchantNameTextView.setText(merchant.getName());
        }

        cartSummary = new CartSummary(this, findViewById(R.id.cart_summary));
        cartSummary.hideImageAndName = false;
        cartSummary.quickAction = false;
        cartSummary.hideBuyButton = false;

        // Age confirmation is remembered in the pref_key_is_age_verified preference, so the dialog
        // appears only until the user answers yes once; answering no reaches onNegativeChoice and
        // closes the screen.
        nextButton.setOnClickListener((View v) -> {
            boolean isAgeVerified = CommonHelpers.getBooleanPreference("pref_key_is_age_verified", false);
            if (isAgeVerified) {
                goToShipping();
            } else {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Any earlier dialog under the same tag is removed in the same transaction that
                // shows the new one, so repeated taps do not stack age dialogs.
                Fragment prev = getSupportFragmentManager().findFragmentByTag("notificationDialog");
                if (prev != null) {
                    ft.remove(prev);
                }

                String body = "us"
                    .equals(cart.shipping_country) ? getString(R.string.i_am_of_legal_drinking_age_us)
                    : getString(R.string.i_am_of_legal_drinking_age);
                // The last argument, 2, is the type later passed to onPositiveChoice, and it is
                // what makes yes continue to goToShipping.
                ChoiceDialog dialog = ChoiceDialog.newInstance(
                    getString(R.string.confirm_your_age)
                    , body,
                    getString(R.string.yes),
                    getString(R.string.no),
                    2);

                dialog.show(ft, "notificationDialog");
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error);
        // The OK button only cancels the dialog; its message is set on each use in
        // showErrorDialog.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        this.errorDialog = builder.create();

        // Google Pay is offered only when the wallet says it is ready; the payment tabs are
        // requested once it has answered.
        WalletPayments.checkReadyToPay(this, new WalletPayments.ReadyToPayListener() {
            @Override
            public void onReady() {
                orderPriceFragment.enableGooglePay();
                requestPaymentSection();
            }

            @Override
            public void onFailure() {
                requestPaymentSection();
            }
        });
    }

    /**
     * Payment tabs are requested only when the cart supports PayPal and the remote flag at
     * feature_flip_config/paypal_payment reads 1; with a missing reference, a cancelled read or
     * any other value, nothing is requested.
     */
    public void requestPaymentSection() {
        if (NetworkUtils.supportsPaypal(cart)) {
            DatabaseReference paypalPaymentFeatureFlip =
                RemoteConfigManager.getInstance().getReference("feature_flip_config/paypal_payment");
            if (paypalPaymentFeatureFlip != null) {
                paypalPaymentFeatureFlip.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Comparing from Integer.valueOf(1) keeps a null value from throwing; the
                        // default tab is Google Pay only when the wallet check enabled it, which
                        // onReady does before calling this method.
                        if (Integer.valueOf(1).equals(
                            RemoteConfigManager.getInstance().fromValue(dataSnapshot, Integer.class))) {

                            orderPriceFragment.requestPaymentTabs(
                                orderPriceFragment.isGooglePayEnabled() ?
                                    OrderPriceFragment.PaymentMethod.GOOGLE_PAY :
                                    OrderPriceFragment.PaymentMethod.CREDIT_CARD);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        }

    }

    /**
     * Events arrive only between onStart and onStop, because registration follows those callbacks;
     * any StringArgHolder event triggers a full rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringArgHolder e) {
        updateCartViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so changes made on other screens, such as shipping, appear
        // when the user comes back; a screen closing after the order was placed has no cart left.
        if (!isFinishing()) {
            updateCartViews();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onIcePackChanged(boolean checked) {
        // The checked state is handed to ModelConverter with this activity passed both as context
        // and as listener.
        ModelConverter.setPaymentPreference(this, this, cart, checked);
    }

    @Override
    public void onNegativeChoice(int i) {
        // Any negative choice closes the screen, so for the age dialog a user who answers no
        // cannot continue to shipping.
        supportFinishAfterTransition();
    }

    @Override
    public void onCartChanged(CartBackend cartBackend) {
        // The incoming cart is saved before rebinding, since updateCartViews displays what
        // CartStore holds under this id.
        this.cart = cartBackend;
        CartStore.saveCart(cart);
        updateCartViews();
    }

    @Override
    public void onAddToCart(CartItemBackend cartItem, CheckoutPrice checkoutPrice, int i) {
        // The cart id, not the cart object, is passed, so the add goes against the cart this
        // screen shows.
        ModelConverter.addToCart(YourOrderBaseActivity.this, this, cart.id, cartItem, checkoutPrice, i);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onCartLoaded(CartBackend cartBackend) {
        // A loaded cart is handled exactly like a changed one.
        onCartChanged(cartBackend);
    }

    @Override
    public void onCartError() {
        // An error only stops the progress indicator; the cart on screen is left unchanged.
        hideProgress();
    }

    /** The last item went: there is nothing left to order. */
    @Override
    public void onCartCleared() {
        supportFinishAfterTransition();
    }
}
