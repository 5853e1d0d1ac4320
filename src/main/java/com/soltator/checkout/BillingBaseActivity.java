/*
 * Checkout billing step. It builds a billing address form from the cart's shipping country,
 * prefills it from the shipping address of the order in the intent, and collects card number,
 * expiry and CVC. onPay runs every card and address check, builds a Stripe Card and asks Stripe
 * for a source. TokenResultCallback receives the result and can use the static helpers to hide the
 * progress view, show a decline message or bring back the card entry. fillPaymentFromForm and
 * attachCardState move the token, the form address and the card summary into the order and the
 * next intent.
 */
package com.soltator.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.vivino.databasemanager.othermodels.Address;
import com.android.vivino.jsonModels.PurchaseOrderBody;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.soltator.android.activities.BaseActivity;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.account.helpers.CartStore;
import app.checkout.address.AddressForm;
import app.checkout.pricing.CheckoutSettings;
import app.checkout2.TokenResultCallback;
import app.wine.model.AddressField;
import common.checkout.ModelConverter;
import sdk.NetworkUtils;

/**
 * The card and billing address step of checkout (extra ARG_BILLING_STATE carries a stored card).
 * The card is checked here, handed to Stripe for a source, and TokenResultCallback takes the
 * order on to PlaceOrderActivity.
 */
public class BillingBaseActivity extends BaseActivity {

    public static final String TAG = BillingBaseActivity.class.getSimpleName();

    /** The "remember this card" choice of the last card entered, saved once the order is placed. */
    public static Boolean rememberCardChecked;

    public CartBackend cart;
    public AddressForm addressForm;
    public View progressBarContainer;

    public View creditCardView, monthYearContainer, cvcContainer;
    public EditText creditCardNumber, monthEditText, yearEditText, cvcEditText;
    public TextInputLayout monthTil, yearTil;
    public ImageView creditCardTypeIcon;
    public CheckBox rememberCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        setTitle(R.string.billing);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The cart's shipping_country drives the address fields, the country prefill and the
        // address check in onPay.
        cart = CartStore.getCart(getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0));
        progressBarContainer = findViewById(R.id.progressBarContainer);
        creditCardView = findViewById(R.id.credit_card_view);
        monthYearContainer = findViewById(R.id.month_year_container);
        cvcContainer = findViewById(R.id.cvc_til);
        creditCardNumber = findViewById(R.id.credit_card_number);
        monthEditText = findViewById(R.id.month);
        yearEditText = findViewById(R.id.year);
        cvcEditText = findViewById(R.id.cvc);
        monthTil = findViewById(R.id.month_til);
        yearTil = findViewById(R.id.year_til);
        creditCardTypeIcon = findViewById(R.id.credit_card_type_icon);
        rememberCard = findViewById(R.id.remember_card);
        // The checkbox starts from the saved preference, and is checked when none has been saved.
        rememberCard.setChecked(app.helpers.CommonHelpers.getBooleanPreference("REMEMBER_THIS_CARD", true));

        LinkedHashMap<String, List<CheckoutSettings>> sections = new LinkedHashMap<>();
        List<CheckoutSettings> fields = new ArrayList<>();
        // Email is left out, so the billing form holds every address field for the country except
        // that one.
        for (CheckoutSettings field : app.util.address.NetworkUtils.getAddressFields(cart.shipping_country)) {
            if (field.order != AddressField.EMAIL) {
                fields.add(field);
            }
        }
        // A single section keyed "billing"; LinkedHashMap keeps insertion order for the form.
        sections.put("billing", fields);
        addressForm = new AddressForm((LinearLayout) findViewById(R.id.address_container), sections);
        addressForm.setFieldText(addressForm.countryLayout, cart.shipping_country);
        PurchaseOrderBody order = (PurchaseOrderBody) getIntent().getSerializableExtra("PURCHASE_ORDER");
        if (order != null && order.shipping != null && order.shipping.address != null) {
            // billing starts as the shipping address
            Address a = order.shipping.address;
            // A split limit of 2 keeps everything after the first space as the last name. Example:
            // "Ana Maria Lopez" gives "Ana" and "Maria Lopez", and a single word leaves the last
            // name null.
            String[] names = a.name != null ? a.name.split(" ", 2) : new String[0];
            addressForm.setFieldText(addressForm.firstNameLayout, names.length > 0 ? names[0] : null);
            addressForm.setFieldText(addressForm.lastNameLayout, names.length > 1 ? names[1] : null);
            addressForm.setFieldText(addressForm.addressLine1Layout, a.street);
            addressForm.setFieldText(addressForm.addressLine2Layout, a.street2);
            addressForm.setFieldText(addressForm.cityLayout, a.city);
            addressForm.setFieldText(addressForm.stateLayout, a.state);
            addressForm.setFieldText(addressForm.zipLayout, a.zip);
            addressForm.setFieldText(addressForm.phoneLayout, a.phone);
        }
        creditCardNumber.addTextChangedListener(new app.checkout2.FieldAdvanceWatcher(this));
        monthEditText.addTextChangedListener(new app.checkout2.ExpiryFocusWatcher(this));
        yearEditText.addTextChangedListener(new app.checkout2.CvcFocusWatcher(this));
        addressForm.addTextWatcherToAll(new app.checkout2.SummaryVisibilityWatcher(this));
        findViewById(R.id.next).setOnClickListener(v -> onPay());
        // Called last, once every view field above has been assigned.
        onBillingReady();
    }

    /** Subclasses add to the screen once the form, the cart and the progress view exist. */
    public void onBillingReady() {
    }

    /** Card and address must pass their checks before Stripe is asked for a source. */
    public void onPay() {
        // Every check runs before the combined test, so each field shows its own error in one
        // pass; only the expiry date is skipped when the month already fails.
        boolean number = NetworkUtils.validateCardNumber(this, creditCardNumber, monthYearContainer, true, creditCardTypeIcon, cvcEditText, null);
        boolean expiry = NetworkUtils.validateExpiryMonth(this, monthEditText, yearEditText, cvcContainer, true, monthTil, yearTil)
                && NetworkUtils.validateExpiryDate(this, monthEditText, yearEditText, cvcContainer, true, null);
        boolean cvc = NetworkUtils.validateCvc(this, cvcEditText, true);
        boolean address = addressForm.validate(this, cart.shipping_country).isEmpty();
        if (!(number && expiry && cvc && address)) {
            return;
        }
        // Set only once all inputs pass, so a rejected attempt keeps the earlier choice in the
        // static field.
        rememberCardChecked = rememberCard.isChecked();
        // A year below 100 has 2000 added, so a two-digit yy becomes 20yy; a four-digit year is
        // kept as entered.
        int year = Integer.parseInt(yearEditText.getText().toString().trim());
        Card card = new Card(creditCardNumber.getText().toString(), Integer.parseInt(monthEditText.getText().toString().trim()),
                year < 100 ? 2000 + year : year, cvcEditText.getText().toString());
        // Shown before the asynchronous Stripe call; hideProgressBarFor, which showStripeError
        // also uses, hides it again.
        progressBarContainer.setVisibility(View.VISIBLE);
        new Stripe(this, getString(R.string.stripe_publishable_key)).createSource(card, new TokenResultCallback(this, card));
    }

    /** The token pays; the billing address is the form's. */
    public void fillPaymentFromForm(String token, PurchaseOrderBody order) {
        // Gson maps the form's key-value pairs onto the Address fields whose names match the keys;
        // keys with no matching field are dropped.
        Map<String, String> values = addressForm.getFormValues(cart.shipping_country);
        Address address = new Gson().fromJson(new Gson().toJsonTree(values), Address.class);
        // Trimmed so that a blank part leaves no stray space; example: "Ana" and "" give "Ana".
        address.name = (values.get(AddressField.FIRST_NAME.value) + " " + values.get(AddressField.LAST_NAME.value)).trim();
        // order.payment must already exist; only its token and address are written here.
        order.payment.stripe_token = token;
        order.payment.address = address;
    }

    public void attachCardState(Intent intent, Card card) {
        // Only last4, expiry and brand go into the extra, never the full number or the CVC.
        intent.putExtra("ARG_BILLING_STATE", new BillingState(new CardSummary(card.getLast4(), card.getExpMonth(), card.getExpYear(), card.getBrand())));
    }

    /**
     * The exception is not inspected: every failure routed here shows the card-declined message.
     */
    public static void showStripeError(BillingBaseActivity activity, Exception error) {
        hideProgressBarFor(activity);
        ModelConverter.showMessage(activity, R.string.error_card_declined);
    }

    public static void hideProgressBarFor(BillingBaseActivity activity) {
        activity.progressBarContainer.setVisibility(View.GONE);
    }

    /** Brings the card entry back in place of the stored card's summary. */
    public static void onEditCardRequested(BillingBaseActivity activity, boolean focus) {
        activity.creditCardView.setVisibility(View.VISIBLE);
        if (focus) {
            activity.creditCardNumber.requestFocus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the place-order step returns here when it closes; the flow ends with it
        if (requestCode == 1) {
            // The place-order result code is passed through unchanged, so whoever started billing
            // sees the same outcome.
            setResult(resultCode);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this step, with any shared-element transition, instead of navigating to a
        // parent screen.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The card the user chose or has on file, handed from screen to screen. */
    public static class BillingState implements Serializable {
        public final CardSummary cardSummary;

        public BillingState(CardSummary cardSummary) {
            this.cardSummary = cardSummary;
        }
    }

    /** A stored card as the prefill describes it; number is what the payment row shows. */
    public static class CardSummary implements Serializable {
        public final String last4;
        public final int expMonth;
        public final int expYear;
        public final String brand;
        public final String number;

        public CardSummary(String last4, int expMonth, int expYear, String brand) {
            this.last4 = last4;
            this.expMonth = expMonth;
            this.expYear = expYear;
            this.brand = brand;
            // Built once from last4; example: "1234" gives "•••• 1234".
            this.number = "•••• " + last4;
        }
    }
}
