/*
 * Collects and checks the shipping address of a checkout. onCreate builds an AddressForm with one
 * address section whose fields follow the cart's shipping country, presets country and zip from
 * the cart, and then lays a prefilled address over them if the intent has one. onNext validates
 * locally, sends the form values to verifyAddress, builds a Shipping from them into purchaseOrder
 * and puts country, state and zip on the cart. ShippingCartCallback handles that reply with this
 * activity. openBillingActivity forwards the order, and a RESULT_OK from billing closes this
 * screen with RESULT_OK as well.
 */
package com.soltator.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.android.soltator.jsonModels.Shipping;
import com.android.soltator.jsonModels.VerifyAddressResponse;
import com.android.soltator.requestbodies.PutCartBody;
import com.android.vivino.databasemanager.othermodels.Address;
import com.android.vivino.jsonModels.PurchaseOrderBody;
import com.android.vivino.jsonModels.PurchaseOrderPreFill;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.google.gson.Gson;
import com.soltator.android.activities.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.account.helpers.CartStore;
import app.api.ApiClient;
import app.checkout.address.AddressForm;
import app.checkout.pricing.CheckoutSettings;
import app.checkout2.ShippingCartCallback;
import app.util.address.NetworkUtils;
import app.wine.model.AddressField;
import common.checkout.ModelConverter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The shipping address step of checkout: the address form of the cart's country, checked field by
 * field, verified by the server and put on the cart before billing opens.
 */
public class ShippingBaseActivity extends BaseActivity {

    public CartBackend cart;
    public PurchaseOrderBody purchaseOrder;
    public AddressForm addressForm;
    public View progressBarContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping);
        setTitle(R.string.shipping_address);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing cart id becomes 0; the cart's country is read right after, so a cart must be
        // stored for this id.
        cart = CartStore.getCart(getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0));
        purchaseOrder = (PurchaseOrderBody) getIntent().getSerializableExtra("PURCHASE_ORDER");
        // A first visit starts from an empty order, so onNext always has an order to set the
        // shipping on.
        if (purchaseOrder == null) {
            purchaseOrder = new PurchaseOrderBody();
        }
        progressBarContainer = findViewById(R.id.progressBarContainer);
        // LinkedHashMap keeps the sections in insertion order; here there is only the address
        // section.
        LinkedHashMap<String, List<CheckoutSettings>> sections = new LinkedHashMap<>();
        // A new ArrayList is made from the fields NetworkUtils returns, so the form gets its own
        // list.
        sections.put("address", new ArrayList<>(NetworkUtils.getAddressFields(cart.shipping_country)));
        addressForm = new AddressForm((LinearLayout) findViewById(R.id.address_container), sections);
        // Country and zip start from the cart; a prefilled address below sets the zip again.
        addressForm.setFieldText(addressForm.countryLayout, cart.shipping_country);
        addressForm.setFieldText(addressForm.zipLayout, cart.shipping_zip);
        PurchaseOrderPreFill prefill = (PurchaseOrderPreFill) getIntent().getSerializableExtra("PURCHASE_ORDER_PREFILL");
        if (prefill != null && prefill.shipping != null) {
            // Prefill runs after the cart's values, so its zip replaces the cart's.
            fill(prefill.shipping);
        }
        findViewById(R.id.next).setOnClickListener(v -> onNext());
    }

    /** Puts a stored shipping address and email into the form. */
    public void fill(Shipping shipping) {
        // The email is set even when the stored shipping has no address.
        addressForm.setFieldText(addressForm.emailLayout, shipping.email);
        Address a = shipping.address;
        if (a != null) {
            // Splits at the first space only: "Anna Maria Berg" gives first name "Anna" and last
            // name "Maria Berg". A one-word name leaves the last name null, and a null name leaves
            // both null.
            String[] names = a.name != null ? a.name.split(" ", 2) : new String[0];
            addressForm.setFieldText(addressForm.firstNameLayout, names.length > 0 ? names[0] : null);
            addressForm.setFieldText(addressForm.lastNameLayout, names.length > 1 ? names[1] : null);
            addressForm.setFieldText(addressForm.companyLayout, a.company);
            addressForm.setFieldText(addressForm.addressLine1Layout, a.street);
            addressForm.setFieldText(addressForm.addressLine2Layout, a.street2);
            addressForm.setFieldText(addressForm.cityLayout, a.city);
            addressForm.setFieldText(addressForm.stateLayout, a.state);
            addressForm.setFieldText(addressForm.zipLayout, a.zip);
            addressForm.setFieldText(addressForm.phoneLayout, a.phone);
        }
    }

    /** Every field must pass the form's checks before the server sees the address. */
    public void onNext() {
        // validate returns the failing fields; any failure stops here without a request.
        if (!addressForm.validate(this, cart.shipping_country).isEmpty()) {
            return;
        }
        // The values are read once and captured as final, so the response handler builds the
        // address from exactly what was verified.
        final Map<String, String> values = addressForm.getFormValues(cart.shipping_country);
        showProgress();
        ApiClient.getInstance().getGoRestInterface().verifyAddress(values).enqueue(new Callback<VerifyAddressResponse>() {
            @Override
            public void onResponse(Call<VerifyAddressResponse> call, Response<VerifyAddressResponse> response) {
                // A non-2xx answer counts as a rejected address; progress is hidden and the user
                // stays on the form.
                if (!response.isSuccessful()) {
                    hideProgress();
                    ModelConverter.showMessage(ShippingBaseActivity.this, R.string.error_address);
                    return;
                }
                Shipping shipping = new Shipping();
                shipping.email = values.get(AddressField.EMAIL.value);
                // Gson maps the value map onto Address by matching keys to JSON field names, so
                // form keys must equal Address's names to be copied; unmatched keys are ignored.
                shipping.address = new Gson().fromJson(new Gson().toJsonTree(values), Address.class);
                // First "Anna" and last "Berg" give "Anna Berg"; trim drops the edge space when
                // one of the two values is empty.
                shipping.address.name = (values.get(AddressField.FIRST_NAME.value) + " " + values.get(AddressField.LAST_NAME.value)).trim();
                purchaseOrder.shipping = shipping;
                // Only country, state and zip go on the cart, and the other PutCartBody slots are
                // null. Progress stays visible while ShippingCartCallback handles the reply.
                ApiClient.getInstance().getGoRestInterface().updateCart(cart.id, new PutCartBody(null, cart.shipping_country,
                        shipping.address.state, null, shipping.address.zip, null)).enqueue(new ShippingCartCallback(ShippingBaseActivity.this));
            }

            @Override
            public void onFailure(Call<VerifyAddressResponse> call, Throwable t) {
                // A network failure hides progress and shows the generic error, leaving the form
                // as filled.
                hideProgress();
                ModelConverter.showMessage(ShippingBaseActivity.this, R.string.error);
            }
        });
    }

    public void showProgress() {
        progressBarContainer.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBarContainer.setVisibility(View.GONE);
    }

    /** Billing gets the order so far and everything the review step handed on. */
    public void openBillingActivity() {
        Intent intent = new Intent(this, BillingActivity.class);
        // All of this screen's extras are copied first, so the order and cart id put below replace
        // older values under the same keys.
        intent.putExtras(getIntent());
        intent.putExtra("PURCHASE_ORDER", purchaseOrder);
        intent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
        // Request code 1 is the one onActivityResult matches.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing returns OK once the order is placed; the flow ends with it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Passing RESULT_OK on lets the screen before this one close too, unwinding the
            // checkout.
            setResult(RESULT_OK);
            finish();
        } else {
            // Any other result, such as backing out of billing, leaves this screen open on the
            // filled form.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
