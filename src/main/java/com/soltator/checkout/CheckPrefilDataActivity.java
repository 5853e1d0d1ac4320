/*
 * Routes a cart into checkout. It resolves a cart id from the intent extras or a deep-link path,
 * makes sure the cart is cached in CartStore, then requests the user's saved purchase-order
 * prefill. It goes straight to PlaceOrderActivity with a ready PurchaseOrderBody when the prefill
 * is complete, matches the cart's shipping country, and both the remember-card and save-address
 * preferences are on. Otherwise, or when the request fails, it opens YourOrderActivity. Either
 * screen is started with request code 1, and its result finishes this activity, so this screen
 * only routes. Preference keys written during the flow are removed in onDestroy.
 */
package com.soltator.checkout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.Address;
import com.android.vivino.jsonModels.Billing;
import com.android.vivino.jsonModels.Payment;
import com.android.vivino.jsonModels.PurchaseOrderBody;
import com.android.vivino.jsonModels.PurchaseOrderPreFill;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.OptionBackend;
import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;

import app.helpers.CommonHelpers;
import app.api.ApiClient;
import app.account.helpers.CartStore;
import app.tracking.EventTracker.AnalyticsEvent;
import app.checkout.flags.Flags;
import app.checkout.pricing.CheckoutSettings;
import app.util.address.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckPrefilDataActivity extends BaseActivity {

    public static final String TAG = CheckPrefilDataActivity.class.getSimpleName();
    /**
     * Held only while the prefill request is in flight so onDestroy can cancel it; cleared when a
     * response arrives.
     */
    public Call<PurchaseOrderPreFill> purchaseOrderCall;
    public long cartId;

    /**
     * Set by onNewIntent and posted in a Flags event when this activity is destroyed.
     */
    public boolean hasNewIntent;
    public OrderPriceFragment.PaymentMethod paymentMethod;

    /**
     * Static trampoline used from the cart callback so the prefill fetch runs on the given
     * activity instance.
     */
    public static void startPrefill( CheckPrefilDataActivity activity, CartBackend cartBackend ) {
        activity.fetchPurchaseOrderPrefill( cartBackend );
    }

    public final void fetchPurchaseOrderPrefill( final CartBackend cart ) {
        CommonHelpers.newBuilderWith( "checkout_flow_start_time" ).append( System.currentTimeMillis() ).toString();
        // Records the flow start time; onDestroy removes this key again.
        ApiClient.getInstance().getPreferences().edit().putLong( "checkout_flow_start_time", System.currentTimeMillis() ).apply();
        purchaseOrderCall = ApiClient.getInstance().getGoRestInterface().getPurchaseOrderPrefill();

        purchaseOrderCall.enqueue( new Callback<PurchaseOrderPreFill>() {
            @Override
            public void onResponse( Call<PurchaseOrderPreFill> call, Response<PurchaseOrderPreFill> response ) {
                purchaseOrderCall = null;
                // An unsuccessful HTTP response is treated the same as no prefill, so
                // returning_customer is stored as false.
                PurchaseOrderPreFill purchaseOrder = response.isSuccessful() ? response.body() : null;
                ApiClient.getInstance().getPreferences().edit().putBoolean( "returning_customer", purchaseOrder != null ).apply();
                String email = ApiClient.getInstance().getPreferences().getString( "prefs_email", null );
                // An email ending in the storefront domain is swapped for the prefs_vc_email
                // preference, which may be null. It is used only to fill an empty shipping email.
                if ( !TextUtils.isEmpty( email ) && email.endsWith( "@storefront.example" ) ) {
                    email = CommonHelpers.getStringPref( "prefs_vc_email", null );
                }

                // only a prefill address in another country than the cart's counts as a mismatch
                boolean sameCountry = !( purchaseOrder != null && purchaseOrder.shipping != null && purchaseOrder.shipping.address != null && !TextUtils.isEmpty( cart.shipping_country ) && !TextUtils.isEmpty( purchaseOrder.shipping.address.country ) && !cart.shipping_country.equalsIgnoreCase( purchaseOrder.shipping.address.country ) );
                // Reads returning_customer straight after writing it; apply() updates the
                // in-memory preferences at once, so the value just stored is the one tracked.
                CoreApplication.instance.trackEvent( AnalyticsEvent.CHECKOUT_FLOW_SHOW_REVIEW_ORDER_SCREEN, "Cart Id", cartId, "Existing customer", ApiClient.getInstance().getPreferences().getBoolean( "returning_customer", false ), "Merchant id", cart != null ? cart.merchant_id : null );
                // All five conditions must hold for the direct route. Example: a prefill shipping
                // to DE for a cart shipping to DE, with both preferences unset (defaulting to
                // true) and every required field filled, goes to PlaceOrderActivity. The same
                // prefill for a cart shipping to FR fails sameCountry and falls through to
                // YourOrderActivity. isPrefillComplete also guarantees that prefill.shipping and
                // prefill.billing are non-null inside this branch.
                if ( purchaseOrder != null && sameCountry && CommonHelpers.getBooleanPreference( "REMEMBER_THIS_CARD", true ) && CommonHelpers.getBooleanPreference( "save_address", true ) && isPrefillComplete( cart, purchaseOrder ) ) {
                    // populate purchase order
                    PurchaseOrderBody purchaseOrderBody = new PurchaseOrderBody();
                    // The prefill's shipping object is shared, not copied, so filling its email
                    // below also changes the shipping later put as PURCHASE_ORDER_PREFILL.
                    purchaseOrderBody.shipping = purchaseOrder.shipping;
                    if ( TextUtils.isEmpty( purchaseOrderBody.shipping.email ) ) {
                        purchaseOrderBody.shipping.email = email;
                    }
                    purchaseOrderBody.payment = new Payment();
                    purchaseOrderBody.payment.address = purchaseOrder.billing.address;
                    Intent intent = new Intent( CheckPrefilDataActivity.this, PlaceOrderActivity.class );
                    // A card summary is attached only when last4, brand and both expiry fields are
                    // set; unlike hasCompleteBilling, no Stripe customer id is required here.
                    if ( purchaseOrder.billing != null && !TextUtils.isEmpty( purchaseOrder.billing.last4 ) && purchaseOrder.billing.exp_month != 0 && purchaseOrder.billing.exp_year != 0 && !TextUtils.isEmpty( purchaseOrder.billing.brand ) ) {
                        intent.putExtra( "ARG_BILLING_STATE", new BillingBaseActivity.BillingState( new BillingBaseActivity.CardSummary( purchaseOrder.billing.last4, purchaseOrder.billing.exp_month, purchaseOrder.billing.exp_year, purchaseOrder.billing.brand ) ) );
                    }
                    if ( purchaseOrder.billing != null ) {
                        // Stored globally for the following screens; onCreate resets it to null at
                        // the start of each flow.
                        CartStore.stripeCustomerId = purchaseOrder.billing.stripe_customer_id;
                    }
                    intent.putExtra( "PURCHASE_ORDER", purchaseOrderBody );
                    intent.putExtra( "ARG_IS_PROMO", getIntent().getBooleanExtra( "ARG_IS_PROMO", false ) );
                    intent.putExtra( "ARG_SHOPPING_CART_ID", CheckPrefilDataActivity.this.cartId );
                    intent.putExtra( "ARG_PAYMENT_METHOD", paymentMethod );
                    intent.putExtra( "PURCHASE_ORDER_PREFILL", purchaseOrder );
                    putDeliveryInstructions( cart, intent );
                    // Request code 1 makes onActivityResult finish this router when the next
                    // screen returns; the zero animations make the hop invisible.
                    startActivityForResult( intent, 1 );
                    overridePendingTransition( 0, 0 );
                } else {
                    Intent intent = new Intent( CheckPrefilDataActivity.this, YourOrderActivity.class );
                    intent.putExtra( "ARG_IS_PROMO", getIntent().getBooleanExtra( "ARG_IS_PROMO", false ) );
                    intent.putExtra( "ARG_SHOPPING_CART_ID", CheckPrefilDataActivity.this.cartId );
                    intent.putExtra( "ARG_PAYMENT_METHOD", paymentMethod );
                    // YourOrderActivity still receives the prefill when the country matches and
                    // the billing address has a city; a country mismatch drops the prefill
                    // entirely.
                    if ( sameCountry && purchaseOrder != null && purchaseOrder.billing != null && purchaseOrder.billing.address != null && purchaseOrder.billing.address.city != null ) {
                        intent.putExtra( "PURCHASE_ORDER_PREFILL", purchaseOrder );
                        if ( purchaseOrder.billing != null && !TextUtils.isEmpty( purchaseOrder.billing.last4 ) && purchaseOrder.billing.exp_month != 0 && purchaseOrder.billing.exp_year != 0 && !TextUtils.isEmpty( purchaseOrder.billing.brand ) ) {
                            intent.putExtra( "ARG_BILLING_STATE", new BillingBaseActivity.BillingState( new BillingBaseActivity.CardSummary( purchaseOrder.billing.last4, purchaseOrder.billing.exp_month, purchaseOrder.billing.exp_year, purchaseOrder.billing.brand ) ) );
                        }
                    }
                    if ( purchaseOrder != null && purchaseOrder.billing != null ) {
                        CartStore.stripeCustomerId = purchaseOrder.billing.stripe_customer_id;
                    }
                    putDeliveryInstructions( cart, intent );
                    startActivityForResult( intent, 1 );
                    overridePendingTransition( 0, 0 );
                }
            }

            @Override
            public void onFailure( Call<PurchaseOrderPreFill> call, Throwable t ) {
                // On request failure the user goes to YourOrderActivity without payment method,
                // prefill or card extras.
                Intent intent = new Intent( CheckPrefilDataActivity.this, YourOrderActivity.class );
                intent.putExtra( "ARG_IS_PROMO", getIntent().getBooleanExtra( "ARG_IS_PROMO", false ) );
                intent.putExtra( "ARG_SHOPPING_CART_ID", CheckPrefilDataActivity.this.cartId );
                putDeliveryInstructions( cart, intent );
                startActivityForResult( intent, 1 );
                overridePendingTransition( 0, 0 );
            }
        } );
    }

    @Override
    public void onActivityResult( final int requestCode, final int resultCode, final Intent data ) {
        // Any result code, including cancel, ends this activity, so backing out of the next screen
        // does not land back on this router.
        if ( requestCode == 1 ) {
            supportFinishAfterTransition();
        } else {
            super.onActivityResult( requestCode, resultCode, data );
        }
    }

    @Override
    public void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        Intent intent = getIntent();
        if ( intent != null && intent.getData() != null ) {
            Uri data = intent.getData();
            // The pattern must match the whole path: /checkout/42 yields cart id 42, while
            // /checkout/42/extra matches nothing and leaves the extras unchanged.
            Matcher matcher = Pattern.compile( "\\/checkout\\/(\\d+)" ).matcher( data.getPath() );
            if ( matcher.matches() && matcher.groupCount() == 1 ) {
                // Writing into getIntent()'s extras lets the checks below treat a deep link the
                // same as an explicit cart id extra.
                intent.putExtra( "ARG_SHOPPING_CART_ID", Long.parseLong( matcher.group( 1 ) ) );
            }
        }
        MainApplication.getPreferences().edit().putBoolean( "pref_vc_flow_visited", true ).apply();
        CartStore.stripeCustomerId = null;
        Bundle extras = getIntent().getExtras();
        // With no extras, with arg_close set, or with no cart id, the activity closes before
        // inflating any layout.
        if ( extras == null ) {
            supportFinishAfterTransition();
            return;
        }

        if ( extras.getBoolean( "arg_close", false ) ) {
            supportFinishAfterTransition();
            return;
        }
        if ( !extras.containsKey( "ARG_SHOPPING_CART_ID" ) ) {
            supportFinishAfterTransition();
            return;
        }
        cartId = extras.getLong( "ARG_SHOPPING_CART_ID" );
        // May be null when the extra is absent; it is passed on to the next screen on the response
        // path.
        paymentMethod = (OrderPriceFragment.PaymentMethod) extras.getSerializable( "ARG_PAYMENT_METHOD" );
        setContentView( R.layout.activity_check_prefil_data );

        CartBackend cartBackend = CartStore.getCart( cartId );
        // A missing or empty cached cart is fetched from the server first; on failure it is only
        // logged and the screen stays open.
        if ( cartBackend == null || cartBackend.items.isEmpty() ) {
            ApiClient.getInstance().getGoRestInterface().getCart( cartId ).enqueue( new Callback<CartBackend>() {

                @Override
                public void onFailure( final Call<CartBackend> call, final Throwable error ) {
                    Log.e( TAG, "onFailure: " + error );
                }

                @Override
                public void onResponse( final Call<CartBackend> pCall, final Response<CartBackend> pResponse ) {
                    // The callback can arrive after the user has left; a finishing activity must
                    // not start the next screen.
                    if ( isFinishing() ) {
                        return;
                    }
                    if ( pResponse.isSuccessful() ) {
                        CartBackend body = pResponse.body();
                        CartStore.storeCart( body );
                        startPrefill( CheckPrefilDataActivity.this, body );
                    }
                }
            } );
        } else {
            fetchPurchaseOrderPrefill( cartBackend );
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps the prefill callback from starting a screen after this activity is
        // destroyed.
        if ( purchaseOrderCall != null ) {
            purchaseOrderCall.cancel();
            purchaseOrderCall = null;
        }
        // Clears the flow's temporary preference keys so a later flow starts without them.
        ApiClient.getInstance().getPreferences().edit().remove( "checkout_flow_start_time" ).remove( "returning_customer" ).remove( "activity_start_time" ).apply();
        EventBus.getDefault().post( new Flags( hasNewIntent ) );
        super.onDestroy();
    }

    @Override
    public void onNewIntent( final Intent intent ) {
        super.onNewIntent( intent );
        // Finishing is requested, but hasNewIntent is still set so the Flags event posted on
        // destroy reports it.
        if ( intent.getBooleanExtra( "arg_close", false ) ) {
            supportFinishAfterTransition();
        }
        hasNewIntent = true;
    }

    /**
     * Stricter than the inline card checks in the prefill callback: a card also needs a Stripe
     * customer id to count as complete.
     */
    public static boolean hasCompleteBilling( Billing billing ) {
        return billing != null && !TextUtils.isEmpty( billing.brand ) && billing.exp_month != 0 && billing.exp_year != 0 && !TextUtils.isEmpty( billing.last4 ) && !TextUtils.isEmpty( billing.stripe_customer_id );
    }

    /**
     * Builds required-field flags from the address field settings of the cart's shipping country,
     * then checks the shipping and billing addresses against them. Fields not listed for the
     * country stay optional. The billing address is checked with phone never required. The
     * shipping email is checked only when its flag is set.
     */
    public static boolean isPrefillComplete( CartBackend cart, PurchaseOrderPreFill prefill ) {
        boolean email = false, name = false, phone = false, street = false, city = false, zip = false, state = false;
        // each field setting of the cart's country tells, by AddressField ordinal, which value must be present
        for ( CheckoutSettings setting : NetworkUtils.getAddressFields( cart.shipping_country ) ) {
            // Each flag takes the setting's taxable value. Ordinals not listed are ignored, and a
            // later setting with the same ordinal overwrites an earlier one.
            switch ( setting.order.ordinal() ) {
                case 11:
                    email = setting.taxable;
                    break;
                case 0:
                    name = setting.taxable;
                    break;
                case 9:
                    phone = setting.taxable;
                    break;
                case 3:
                    street = setting.taxable;
                    break;
                case 10:
                    zip = setting.taxable;
                    break;
                case 6:
                    city = setting.taxable;
                    break;
                case 7:
                    state = setting.taxable;
                    break;
                default:
                    break;
            }
        }
        return prefill != null && prefill.shipping != null && ( !email || !TextUtils.isEmpty( prefill.shipping.email ) ) && isAddressComplete( prefill.shipping.address, name, phone, street, city, zip, state ) && prefill.billing != null && isAddressComplete( prefill.billing.address, name, false, street, city, zip, state );
    }

    public static boolean isAddressComplete( Address address, boolean name, boolean phone, boolean street, boolean city, boolean zip, boolean state ) {
        // The country is required whatever the flags say, so an address with every flag false
        // still fails on an empty country.
        return address != null && ( !name || !TextUtils.isEmpty( address.name ) ) && ( !phone || !TextUtils.isEmpty( address.phone ) ) && ( !street || !TextUtils.isEmpty( address.street ) ) && ( !city || !TextUtils.isEmpty( address.city ) ) && ( !zip || !TextUtils.isEmpty( address.zip ) ) && !TextUtils.isEmpty( address.country ) && ( !state || !TextUtils.isEmpty( address.state ) );
    }

    /**
     * Passes the cart's previously stored delivery instruction option, if there is one, to the
     * next screen as the selected_option extra.
     */
    public final void putDeliveryInstructions( CartBackend cart, Intent intent ) {
        if ( cart != null ) {
            OptionBackend previousOption = cart.getPreviouslyStoredDeliveryInstructions();
            if ( previousOption != null ) {
                intent.putExtra( "selected_option", previousOption );
            }
        }
    }
}
