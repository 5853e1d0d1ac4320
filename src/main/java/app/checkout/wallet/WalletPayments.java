/*
 * Builds Google Pay API request JSON and uses it for two flows: a readiness check reported through
 * ReadyToPayListener, and a payment sheet launched from an activity. getBaseRequest and
 * getBaseCardPaymentMethod supply the shared parts; createPaymentDataRequest adds Stripe
 * tokenization, the cart total and the merchant name, and loadPaymentData hands the task to
 * AutoResolveHelper, so the outcome returns to the activity under request code 4456. fillOrderBody
 * maps the returned payment-method JSON onto a PurchaseOrderBody's shipping and payment addresses.
 */
package app.checkout.wallet;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.vivino.databasemanager.othermodels.Address;
import com.android.vivino.jsonModels.Payment;
import com.android.vivino.jsonModels.PurchaseOrderBody;
import com.android.soltator.jsonModels.Shipping;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.stripe.android.GooglePayConfig;
import com.stripe.android.model.Token;
import com.soltator.android.CoreApplication;
import com.soltator.checkout.R;
import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.soltator.checkout.jsonModels.google.PaymentMethodData;

import app.api.ApiClient;
import app.user.UrlUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import wallet.PaymentsClient;
import wallet.Wallet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletPayments {
    public WalletPayments() {
    }

    /**
     * Parses stringField3 of the payment method token with Stripe's Token.fromString and returns
     * that token's id.
     */
    public static String getStripeTokenId(PaymentData data) {
        return Token.fromString(data.paymentMethodToken.stringField3).getId();
    }

    /**
     * Card method shared by the readiness check and the payment request; it asks for the full
     * billing address with a phone number, which fillOrderBody then reads as the phone for both
     * addresses.
     */
    public static JSONObject getBaseCardPaymentMethod() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("type", "CARD");
        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"));
        parameters.put("allowedCardNetworks",
                new JSONArray().put("AMEX").put("DISCOVER").put("INTERAC").put("JCB").put("MASTERCARD").put("VISA"));
        parameters.put("billingAddressRequired", true);
        parameters.put("billingAddressParameters", new JSONObject().put("format", "FULL").put("phoneNumberRequired", true));
        object.put("parameters", parameters);
        return object;
    }

    /**
     * Version fields every Google Pay request carries, here 2.0; callers add their own keys to the
     * returned object.
     */
    public static JSONObject getBaseRequest() throws JSONException {
        return new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0);
    }

    /**
     * Creates a fresh client and checks readiness for the card method alone, without tokenization;
     * a null or false result counts as not ready.
     */
    public static void checkReadyToPay(Activity activity, final ReadyToPayListener listener) {
        PaymentsClient client = createPaymentsClient(activity);
        JSONObject object;
        try {
            object = getBaseRequest();
            object.put("allowedPaymentMethods", new JSONArray().put(getBaseCardPaymentMethod()));
        } catch (JSONException e) {
            Log.e("j.v.c.g1.e", "JSONException", e);
            object = new JSONObject();
        }
        String requestJson = object.toString();
        Preconditions.checkNotNull((Object) requestJson, (Object) "isReadyToPayRequestJson cannot be null!");
        IsReadyToPayRequest request = new IsReadyToPayRequest(null, null, null, null, false, requestJson);
        client.isReadyToPay(request).addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                try {
                    Boolean ready = task.getResult(ApiException.class);
                    WalletPayments.getTag();
                    String resultMessage = "result: " + ready;
                    if (ready != null && ready) {
                        listener.onReady();
                    } else {
                        listener.onFailure();
                    }
                } catch (ApiException | RuntimeException e) {
                    Log.e(WalletPayments.getTag(), "ApiException", e);
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Each call builds a new client with environment value 1; checkReadyToPay and loadPaymentData
     * each call it rather than sharing one.
     */
    public static PaymentsClient createPaymentsClient(Context context) {
        new StringBuilder().append("googlePayEnvironment: ").append(1).toString();
        Wallet.WalletOptions.Builder optionsBuilder = new Wallet.WalletOptions.Builder();
        optionsBuilder.environment = 1;
        return Wallet.createClient(context, new Wallet.WalletOptions(optionsBuilder));
    }

    /**
     * Reads the Stripe publishable key from string resources; if building the request throws
     * JSONException, the error is only logged, no payment sheet appears and the caller gets no
     * signal.
     */
    public static void requestPayment(Activity activity, CartBackend backend) {
        try {
            loadPaymentData(activity, createPaymentDataRequest(backend, activity.getString(R.string.STRIPE_PUBLISHABLE_KEY)));
        } catch (JSONException e) {
            Log.e("e", "JSONException", e);
        }
    }

    public static void loadPaymentData(Activity activity, PaymentDataRequest request) {
        // AutoResolveHelper shows the payment sheet and delivers its outcome to the activity's
        // onActivityResult with request code 4456, which the activity must match.
        AutoResolveHelper.resolveTask(createPaymentsClient(activity).loadPaymentData(request), activity, 4456);
    }

    public static PaymentDataRequest createPaymentDataRequest(CartBackend backend, String publishableKey) throws JSONException {
        // Stripe's GooglePayConfig supplies the tokenization block for the publishable key,
        // attached to the card method below.
        JSONObject tokenizationSpecification = new GooglePayConfig(publishableKey).getTokenizationSpecification();
        // Premium users are charged price_with_premium.total_amount and everyone else
        // total_amount, converted with String.valueOf.
        String totalPrice = String.valueOf(UrlUtils.isPremiumUser() ? backend.price_with_premium.total_amount : backend.total_amount);
        String currencyCode = backend.currency.getCurrencyCode();
        String name = backend.merchant.getName();
        JSONObject object = getBaseCardPaymentMethod();
        object.put("tokenizationSpecification", tokenizationSpecification);
        // Email and shipping address are required so the response carries the email and
        // shippingAddress that fillOrderBody reads; FINAL marks the total as fixed.
        String requestJson = getBaseRequest().put("allowedPaymentMethods", new JSONArray().put(object))
                .put("transactionInfo",
                new JSONObject().put("totalPrice", totalPrice).put("totalPriceStatus", "FINAL")
                .put("currencyCode", currencyCode)).put("merchantInfo", new JSONObject().put("merchantName", name))
                .put("emailRequired", true).put("shippingAddressRequired", true).toString();
        Preconditions.checkNotNull((Object) requestJson, (Object) "paymentDataRequestJson cannot be null!");
        PaymentDataRequest request = new PaymentDataRequest(false, false, null, false, null, null, null, null, false, requestJson);
        // These checks run only when stringField10 is null; each failed checkNotNull throws with
        // the given message.
        if (request.stringField10 == null) {
            Preconditions.checkNotNull((Object) request.integerList,
                    (Object) "Allowed payment methods must be set! You can set it through addAllowedPaymentMethod() or addAllowedPaymentMethods() in the PaymentDataRequest Builder.");
            Preconditions.checkNotNull((Object) request.cardRequirements, (Object) "Card requirements must be set!");
            if (request.tokenizationParameters != null) {
                Preconditions.checkNotNull((Object) request.transactionInfo,
                        (Object) "Transaction info must be set if paymentMethodTokenizationParameters is set!");
            }
        }
        return request;
    }

    /**
     * Replaces body.shipping and body.payment with new objects holding empty addresses before
     * parsing, so earlier values are lost and, after a failure, the body keeps only the fields set
     * before the error.
     */
    public static void fillOrderBody(JSONObject object, PurchaseOrderBody body) {
        body.shipping = new Shipping();
        body.shipping.address = new Address();
        body.payment = new Payment();
        body.payment.address = new Address();
        try {
            String dataMessage = "paymentMethodData: " + object.toString();
            GooglePaymentMethod method = ApiClient.gson.fromJson(object.toString(), GooglePaymentMethod.class);
            com.soltator.checkout.jsonModels.google.Address shippingAddress = method.shippingAddress;
            PaymentMethodData paymentMethodData = method.paymentMethodData;
            com.soltator.checkout.jsonModels.google.Address billingAddress;
            if (paymentMethodData != null && paymentMethodData.info != null
                    && paymentMethodData.info.billingAddress != null) {
                billingAddress = paymentMethodData.info.billingAddress;
            } else {
                // Without a billing address in paymentMethodData.info, the shipping address serves
                // for both, and a Crashlytics breadcrumb records it.
                Crashlytics.log("Use shipping address as billing address");
                billingAddress = shippingAddress;
            }
            Shipping shipping = body.shipping;
            shipping.email = method.email;
            // A missing shippingAddress throws NullPointerException here and lands in the catch
            // below, leaving only the shipping email filled in.
            shipping.address.country = shippingAddress.countryCode;
            String countryMessage = "body.shipping.address.country: " + shippingAddress.countryCode;
            Shipping shippingDetails = body.shipping;
            shippingDetails.address.state = shippingAddress.administrativeArea;
            shippingDetails.address.city = shippingAddress.locality;
            shippingDetails.address.street = shippingAddress.address1;
            shippingDetails.address.street2 = shippingAddress.address2;
            shippingDetails.address.zip = shippingAddress.postalCode;
            shippingDetails.address.name = shippingAddress.name;
            // The shipping phone comes from the billing address, since only
            // billingAddressParameters requests a phone number.
            shippingDetails.address.phone = billingAddress.phoneNumber;
            Payment payment = body.payment;
            payment.address.country = billingAddress.countryCode;
            payment.address.state = billingAddress.administrativeArea;
            payment.address.city = billingAddress.locality;
            payment.address.street = billingAddress.address1;
            payment.address.street2 = billingAddress.address2;
            payment.address.zip = billingAddress.postalCode;
            payment.address.name = billingAddress.name;
            payment.address.phone = billingAddress.phoneNumber;
        } catch (Exception e) {
            Log.e("e", "Exception", e);
            Crashlytics.setString("paymentMethodData", object.toString());
            Crashlytics.logException(e);
        }
    }

    /**
     * Shows a long toast with the unavailable message and the error code on a second line.
     */
    public static void showUnavailableToast(Context context, int errorCode) {
        Toast.makeText(context,
                context.getString(R.string.google_wallet_unavailable) + "\n"
                + context.getString(R.string.error_code, Integer.valueOf(errorCode)), Toast.LENGTH_LONG).show();
    }

    public static String getTag() {
        return "e";
    }

    /**
     * Receives the readiness outcome from checkReadyToPay: onReady for a true result, onFailure
     * for false, null or an exception.
     */
    public interface ReadyToPayListener {
        void onReady();

        void onFailure();
    }
}
