/*
 * Records analytics events and user data in two places: RemoteConfigManager and its
 * FirebaseAnalytics instance, and a Mixpanel client kept in a static field. The constructor
 * creates that Mixpanel client. Every Mixpanel path checks the client for null, so Firebase-only
 * calls still work without it. trackEvent turns alternating key/value arguments into a Firebase
 * Bundle of strings and a Mixpanel JSON object. It hands the event to RemoteConfigManager first,
 * then to Mixpanel unless tracking is opted out. The camera, scan, retailer and anchor helpers
 * raise a per-event counter stored in SharedPreferences and send it as "Event occurences". Other
 * methods identify, alias and profile the user, register super properties and log standard
 * Firebase events.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.ExpertReview;
import com.android.soltator.databasemanager.vivinomodels.ExpertReviewer;
import com.android.soltator.databasemanager.vivinomodels.Price;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.vivino.jsonModels.Membership;
import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.android.vivino.jsonModels.MerchantWithCheckoutPrices;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltator.android.CoreApplication;

import app.account.helpers.VintageUtils;
import app.checkout2.CheckoutPriceChecks;
import app.config.RemoteConfigManager;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.tracking.EventTracker;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.mixpanel.android.util.MPLog;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends analytics events to Firebase and, when it was created, to the Mixpanel client. Event properties
 * are given as alternating key/value varargs.
 */
public class AnalyticsTracker extends EventTracker {

    private static final String TAG = "j.c.c.j0.a";

    /**
     * The pattern carries no zone. The constructor sets it to UTC, so before any instance exists
     * it formats in the device's default zone.
     */
    public static DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    /**
     * Shared by every static method and replaced by each constructor call. It stays null if no
     * instance was built or if getInstance threw, and every Mixpanel call checks it first.
     */
    public static MixpanelAPI mixpanel = null;

    public static long lastIdentifiedId;

    /**
     * Each construction resets the date format zone and replaces the static Mixpanel client, so
     * the last instance built decides which client the static methods use.
     */
    public AnalyticsTracker(Context context) {

        isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // log level of the analytics library's logger
        MPLog.setLevel(6);

        // A failure is only logged, and mixpanel keeps its previous value: null on the first
        // construction.
        try {
            mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", false);
        } catch (Exception ex) {
            CommonHelpers.logWithException("Exception: ", ex, TAG, ex);
        }
    }

    /**
     * Maps the numeric sign-in code to a SignInMethod: 1 is EMAIL, 2 is FACEBOOK, 3 is GOOGLE, and
     * any other value, such as 0 or 4, becomes NONE. The WeChat, WeiBo, QQ and Unregistered labels
     * are never produced here.
     */
    public static void registerMembershipCode(Membership membership, int signInMethod) {
        SignInMethod signInMethodValue;
        switch (signInMethod) {
            case 2:
                signInMethodValue = SignInMethod.FACEBOOK;
                break;
            case 1:
                signInMethodValue = SignInMethod.EMAIL;
                break;
            case 3:
                signInMethodValue = SignInMethod.GOOGLE;
                break;
            default:
                signInMethodValue = SignInMethod.NONE;
        }
        registerSuperProperties(membership, signInMethodValue);
    }

    /**
     * A non-positive id skips Mixpanel identification, but Firebase still receives it. For example, 0
     * is set as the Firebase user id "0".
     */
    public static void identifyUser(long id) {
        if (mixpanel != null && id > 0) {
            mixpanel.identify(Long.toString(id));
            mixpanel.getPeople().identify(Long.toString(id));
        }

        // firebase
        String countryCode = CommonHelpers.getStringPref("pref_key_country", "us");
        // The email and country come from preferences and fall back to "" and "us" when unset.
        // They are read even when Firebase is absent and are then unused.
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        String email = MainApplication.getPreferences().getString("prefs_email", "");
        FirebaseAnalytics firebaseAnalytics = remoteConfigManager.analytics;
        // Firebase receives the same id as its user id and as the "soltator_user_id" property,
        // both in decimal string form.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserId(String.valueOf(id));
            remoteConfigManager.analytics.setUserProperty("soltator_user_id", String.valueOf(id));
            remoteConfigManager.analytics.setUserProperty("soltator_email", email);
            remoteConfigManager.analytics.setUserProperty("soltator_app_country", countryCode);
        }
    }

    /**
     * The counter is increased before sending, so the first tap reports 1. A send failure is
     * logged, and the stored count stays raised.
     */
    public static void trackDiscardButtonCount() {
        Integer count = null;
        count = incrementEventOccurrences(AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_DISCARD);

        try {
            CoreApplication.analyticsTracker.trackEvent(
                AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_DISCARD,
                "Event occurences", count);
        } catch (Exception ex) {
            Log.e("a", "error", ex);
        }
    }
    public static void trackUseButtonCount() {
        Integer count = null;
        count = incrementEventOccurrences(AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_USE);

        try {
            CoreApplication.analyticsTracker.trackEvent(
                    AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_USE,
                    "Event occurences", count);
        } catch (Exception ex) {
            Log.e("a", "error", ex);
        }
    }
    public static void trackRetakeButtonCount() {
        Integer count = null;
        count = incrementEventOccurrences(AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_RETAKE);

        try {
            CoreApplication.analyticsTracker.trackEvent(
                    AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_RETAKE,
                    "Event occurences", count);
        } catch (Exception ex) {
            Log.e("a", "error", ex);
        }
    }

    /**
     * Unlike its siblings, this packs the pair into a list and calls trackEvent directly. Integer
     * and String both fit the Serializable array.
     */
    public static void trackContinueButtonCount() {
        Integer count = null;
        count = incrementEventOccurrences(AnalyticsEvent.CAMERA_FLOW__BUTTON_CONTINUE);

        try {
            List<Object> params = new ArrayList<>();
            params.add("Event occurences");
            params.add(count);
            trackEvent(
                    AnalyticsEvent.CAMERA_FLOW__BUTTON_CONTINUE,
                    params.toArray(new Serializable[0]));
        } catch (Exception ex) {
            Log.e("a", "error", ex);
        }
    }

    /**
     * Nothing catches errors here, so any failure in trackEvent reaches the caller.
     */
    public static void trackCameraDiscard() {
        Integer count = null;
        AnalyticsEvent event = AnalyticsEvent.CAMERA_FLOW__BUTTON_DISCARD;
        count = incrementEventOccurrences(event);
        trackEvent(event, "Event occurences", count);
    }

    public static void trackCameraCancel() {
        try {
            CoreApplication.analyticsTracker.trackEvent(
                    AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_CANCEL);
        } catch (Exception ex) {
            Log.e("a", "error", ex);
        }
    }

    /**
     * The scan result text and the running count go out as two pairs. A null result arrives at
     * both services as the string "null".
     */
    public static void trackScanResult(String result) {
        Integer count = null;
        count = incrementEventOccurrences(AnalyticsEvent.WLS_CAMERA_FLOW_RESPONSE_SCAN_RESULT);
        try {
            trackEvent(AnalyticsEvent.WLS_CAMERA_FLOW_RESPONSE_SCAN_RESULT,
                    "Result", result,
                    "Event occurences", count
            );
        } catch (Exception ex) {
            Log.e("a", "error", ex);
        }
    }

    /**
     * Runs only when the merchant list is non-null and non-empty; otherwise no event is sent. It
     * summarises the merchant list into counts, names, ids and discount flags and sends them as
     * one WINE_RETAILERS_RESPONSE event.
     */
    public static void trackRetailersResponse(Vintage vintage,
                                              MerchantCheckoutPricesAndAvailability checkoutPricesAndAvailability, long responseTime) {
        boolean VCDiscount = false;
        boolean PPCDiscount = false;

        if (checkoutPricesAndAvailability != null
                && checkoutPricesAndAvailability.merchants_with_prices != null
                && !checkoutPricesAndAvailability.merchants_with_prices.isEmpty()) {

            String vintageYear = "";
            // The "U.V." and "N.V." labels are replaced by fixed numeric strings. For example,
            // year "N.V." is sent as "8888", year "2015" as "2015", and a null vintage leaves "".
            if (vintage != null) {
                String year = vintage.getYear();
                if ("U.V.".equals(year)) {
                    vintageYear = "9999";
                } else if ("N.V.".equals(year)) {
                    vintageYear = "8888";
                } else {
                    vintageYear = year;
                }
            }

            String currencyCode = "";
            // The currency comes from price availability when present, then from the local
            // verified price, and otherwise stays "".
            if (vintage != null
                    && vintage.getPriceAvailability() != null
                    && vintage.getPriceAvailability().getCurrency() != null) {
                currencyCode = vintage.getPriceAvailability().getCurrency().getCurrencyCode();
            } else if (vintage != null
                    && vintage.getLocal_verified_price() != null
                    && vintage.getLocal_verified_price().getCurrency() != null) {
                currencyCode = vintage.getLocal_verified_price().getCurrency().getCurrencyCode();
            }

            String countryCode = CommonHelpers.getStringPref("pref_key_country", "us");
            int status0Count = 0;
            int status1Count = 0;
            int status2Count = 0;
            int status3Count = 0;
            int countryCount = 0;
            int nonCountryCount = 0;

            List<String> merchantNames = new ArrayList<>();
            List<Long> merchantIds = new ArrayList<>();

            if (checkoutPricesAndAvailability.merchants_with_prices != null) {
                // A merchant with null status or a status outside 0..3 adds to none of the four
                // status counters. For example, statuses [0, 2, null, 5] give counts 1, 0, 1, 0,
                // while "Merchants count" is 4.
                for (MerchantWithCheckoutPrices merchantWithPrice : checkoutPricesAndAvailability.merchants_with_prices) {
                    if (merchantWithPrice.merchant.getStatus() != null && merchantWithPrice.merchant.getStatus() == 0) {
                        status0Count++;
                    }
                    if (merchantWithPrice.merchant.getStatus() != null && merchantWithPrice.merchant.getStatus() == 1) {
                        status1Count++;
                    }
                    if (merchantWithPrice.merchant.getStatus() != null && merchantWithPrice.merchant.getStatus() == 2) {
                        status2Count++;
                    }
                    if (merchantWithPrice.merchant.getStatus() != null && merchantWithPrice.merchant.getStatus() == 3) {
                        status3Count++;
                    }

                    merchantNames.add(merchantWithPrice.merchant.getName());
                    merchantIds.add(merchantWithPrice.merchant.getId());

                    // Compared with the stored app country, default "us". A merchant with a null
                    // country counts as different.
                    if (countryCode.equals(merchantWithPrice.merchant.getCountry())) {
                        countryCount++;
                    } else {
                        nonCountryCount++;
                    }

                    // Once a flag is true, the check is skipped for later merchants, so each flag
                    // reports whether any merchant matched.
                    if (!VCDiscount) {
                        VCDiscount = CheckoutPriceChecks.hasDiscountInCountry(merchantWithPrice);
                    }
                    if (!PPCDiscount) {
                        PPCDiscount = CheckoutPriceChecks.hasDiscountOutsideCountry(merchantWithPrice);
                    }
                }
            }

            List<Object> params = new ArrayList<>();

            params.add("Vintage id");
            params.add(vintage.getId());
            params.add("Vintage year");
            params.add(vintageYear);
            params.add("Currency");
            params.add(currencyCode);

            // Median and price pairs appear only when availability is present. A missing median or
            // price within it sends "" for its fields.
            if (checkoutPricesAndAvailability.availability != null) {
                params.add("Median type");
                params.add(checkoutPricesAndAvailability.availability.median != null ?
                        checkoutPricesAndAvailability.availability.median.type : "");
                params.add("Median amount");
                params.add(checkoutPricesAndAvailability.availability.median != null ?
                        checkoutPricesAndAvailability.availability.median.amount : "");
                params.add("Price id");
                params.add(checkoutPricesAndAvailability.availability.price != null ?
                        checkoutPricesAndAvailability.availability.price.id : "");
                params.add("Price amount");
                params.add(checkoutPricesAndAvailability.availability.price != null ?
                        checkoutPricesAndAvailability.availability.price.amount : "");
                params.add("Price type amount");
                params.add(checkoutPricesAndAvailability.availability.price != null ?
                        checkoutPricesAndAvailability.availability.price.type : "");
            }

            params.add("Merchants count");
            params.add(checkoutPricesAndAvailability.merchants_with_prices != null ?
                    checkoutPricesAndAvailability.merchants_with_prices.size() : "");
            params.add("Merchants type 0 count");
            params.add(status0Count);
            params.add("Merchants type 1 count");
            params.add(status1Count);
            params.add("Merchants type 2 count");
            params.add(status2Count);
            params.add("Merchants type 3 count");
            params.add(status3Count);

            params.add("Merchants same country count");
            params.add(countryCount);
            params.add("Merchants different country count");
            params.add(nonCountryCount);

            // The lists reach trackEvent as objects and are sent in their toString form, for
            // example "[12, 34]" for the ids.
            params.add("Merchants names");
            params.add(merchantNames);

            params.add("Merchants ids");
            params.add(merchantIds);


            params.add("API - Response time");
            params.add(responseTime);

            // The discount keys are added only when true; an absent key means no merchant matched.
            if (VCDiscount) {
                params.add("Discount price VC");
                params.add(true);
            }

            if (PPCDiscount) {
                params.add("Discount price PPC");
                params.add(true);
            }

            // The array is sized to the list, and every element added above is a String, boxed
            // number, Boolean or ArrayList, so all fit Serializable.
            CoreApplication.analyticsTracker.trackEvent(AnalyticsEvent.WINE_RETAILERS_RESPONSE, params.toArray(new Serializable[params.size()]));
        }
    }

    /**
     * Does nothing when the client is absent or when mixpanel.hasOptedOutTracking() is true. A JSON error still
     * registers whatever props were built. A null membership or signInMethod throws
     * NullPointerException before the try block.
     */
    public static void registerSuperProperties(Membership membership, SignInMethod signInMethod) {
        if (mixpanel != null) {
            JSONObject props = new JSONObject();
            // A JSONException is only logged. Keys put before the failure are still registered by
            // the next block.
            try {
                props.put("Membership type", membership.toString());
                props.put("Sign in method", signInMethod.toString());
            } catch (JSONException e) {
                Log.e(TAG, "JSONException: " + e);
            }
            try {
                // Super properties are attached by the Mixpanel client to later tracked events, so
                // this affects every event after it.
                if (!mixpanel.hasOptedOutTracking()) {
                    mixpanel.registerSuperProperties(props);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Registers one super property under the same rules as registerSuperProperties. The method is
     * synchronized on the class, so concurrent callers register one at a time.
     */
    public static synchronized void registerSuperProperty(String name, String value) {
        if (mixpanel != null) {
            JSONObject props = new JSONObject();
            try {
                props.put(name, value);
            } catch (JSONException e) {
                Log.e(TAG, "JSONException: " + e);
            }
            try {
                if (!mixpanel.hasOptedOutTracking()) {
                    mixpanel.registerSuperProperties(props);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }

    }

    /**
     * Like identifyUser, a non-positive id is ignored. The null second argument leaves the client
     * to pick the id being aliased.
     */
    public static void aliasUser(long userId) {
        if (mixpanel != null && userId > 0) {
            mixpanel.alias(Long.toString(userId), (String) null);
        }
    }

    /**
     * Writes one property to the Mixpanel people profile. Only ConcurrentModificationException and
     * OutOfMemoryError are caught and reported to Crashlytics; any other exception reaches the
     * caller.
     */
    public static synchronized void setUserProperty(String key, Object value) {
        if (mixpanel != null) {
            try {
                mixpanel.getPeople().set(key, value);
            } catch (ConcurrentModificationException e) {
                Crashlytics.logException(e);
            } catch (OutOfMemoryError e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * The single property is wrapped in a one-entry map because the people increment call used
     * here takes a map. No exceptions are caught.
     */
    public static void incrementUserProperty(String propertyName, double value) {
        // The field is copied to a local so the null check and the calls below use the same client
        // even if a constructor replaces it meanwhile.
        MixpanelAPI mixpanelApi = mixpanel;
        if (mixpanelApi != null) {
            MixpanelAPI.People people = mixpanelApi.getPeople();
            if (!mixpanelApi.hasOptedOutTracking()) {
                Map<String,Double> increment = new HashMap<>();
                increment.put(propertyName, value);
                people.increment(increment);
            }
        }
    }


    public void trackAction(ScanAction action) {
    }

    /**
     * toString returns the label, so the display label is what reaches Mixpanel super properties
     * and the Firebase sign-up and login events.
     */
    public enum SignInMethod {
        FACEBOOK("Facebook"), EMAIL("Email"), GOOGLE("Google"),
        WEIXIN("WeChat"), WEIBO("WeiBo"), QQ("QQ"),
        UNREGISTERED("Unregistered"), NONE("None");

        public String label;
        SignInMethod(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * trackEvent compares keys to these labels, ignoring case, to decide which values it sends to
     * Mixpanel as JSON arrays.
     */
    public enum EventSection {
        HIGHLIGHTS("Highlights"), FILTERS("Filters");

        public String label;
        EventSection(String label) {
            this.label = label;
        }
    }


    /**
     * Reads, increments and stores a counter under "eventOccurences" plus the event's string form,
     * starting from 0. A fresh install therefore returns 1. apply() writes in the background, and
     * the new value is returned at once.
     */
    public static int incrementEventOccurrences(AnalyticsEvent event) {
        SharedPreferences prefs = MainApplication.getPreferences();
        int current = prefs.getInt("eventOccurences" + event, 0);
        current++;
        prefs.edit().putInt("eventOccurences" + event, current).apply();
        return current;
    }

    public enum ScanAction {
        OPEN, CAMERA_SCAN, CLICK
    }

    /**
     * Sends an event with key/value pairs to Firebase and, when the client exists and tracking is
     * not opted out, to Mixpanel. A null event is logged and nothing is sent.
     */
    public static void trackEvent(AnalyticsEvent event, Serializable... keyValues) {
        if (event == null) {
            Log.w(TAG, "No event provided!");
            return;
        }

        String logString = "track: " + event.label;

        Bundle fBundle = new Bundle();
        JSONObject mixPanelProps = new JSONObject();

        if (keyValues != null) {
            // Arguments are read in pairs, and a trailing key with no value is dropped. For
            // example, ("a", 1, "b") sends a="1" and ignores "b". Keys and values are converted
            // with + "", so null becomes "null".
            for (int i = 0; i < keyValues.length; i += 2) {
                try {
                    if (i + 1 < keyValues.length) {
                        String key = keyValues[i] + "";
                        String value = keyValues[i + 1] + "";

                        // Firebase always gets the plain string, even for keys that the Mixpanel client
                        // receives as an array.
                        fBundle.putString(key, value);

                        // keys naming an event section carry a JSON array as value
                        boolean canBeList = false;
                        for (EventSection section : EventSection.class.getEnumConstants()) {
                            if (section.label.equalsIgnoreCase(key)) {
                                canBeList = true;
                                break;
                            }
                        }

                        // If the value is not valid JSON array text, the exception is caught and
                        // the pair is skipped for Mixpanel only. Firebase keeps the string.
                        if (canBeList) {
                            mixPanelProps.put(key, new JSONArray(value));
                        } else {
                            mixPanelProps.put(key, value);
                        }
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "Exception : ", ex);
                }
            }
        }

        // Both services get the event's label, not its enum name.
        String eventLabel = event.label;

        String tag = "track: " + eventLabel;
        String logString2 = tag + " -> " + mixPanelProps.toString();

        // Firebase receives the event even when the Mixpanel client is absent.
        RemoteConfigManager.getInstance().logEvent(eventLabel, fBundle);

        // Mixpanel is called last, so opting out or a missing client never stops the Firebase send
        // above.
        if (mixpanel != null) {
            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.track(eventLabel, mixPanelProps);
            }
        }
    }

    /**
     * Firebase only: the event name is the name argument, the id is sent under ITEM_CATEGORY, the
     * content type under "label", and the value as a long. Without a FirebaseAnalytics instance
     * nothing is logged.
     */
    public synchronized void logItemEvent(String id, String name, String contentType, long value) {
        Bundle fBundle = new Bundle();
        fBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, id);
        fBundle.putString("label", contentType);
        fBundle.putLong(FirebaseAnalytics.Param.VALUE, value);
        FirebaseAnalytics firebaseAnalytics = RemoteConfigManager.getInstance().analytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(name, fBundle);
        }
    }

    /**
     * Logs the standard Firebase view-item event with the type as item category. Mixpanel is not
     * involved.
     */
    public static synchronized void trackViewItem(String type) {
        Bundle fBundle = new Bundle();
        fBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, type);
        FirebaseAnalytics firebaseAnalytics = RemoteConfigManager.getInstance().analytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, fBundle);
        }
    }

    /**
     * Firebase sign-up event with the method's display label. A null signInMethod throws
     * NullPointerException before the Firebase check.
     */
    public static void trackSignUp(SignInMethod signInMethod) {

        Bundle fBundle = new Bundle();
        fBundle.putString(FirebaseAnalytics.Param.METHOD, signInMethod.toString());
        FirebaseAnalytics firebaseAnalytics = RemoteConfigManager.getInstance().analytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, fBundle);
        }
    }

    /**
     * Same as trackSignUp, except the standard login event is logged.
     */
    public static void trackLogin(SignInMethod signInMethod) {

        Bundle fBundle = new Bundle();
        fBundle.putString(FirebaseAnalytics.Param.METHOD, signInMethod.toString());
        FirebaseAnalytics firebaseAnalytics = RemoteConfigManager.getInstance().analytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, fBundle);
        }
    }

    /**
     * The label is sent as the "parent" property of the online merchants anchor event.
     */
    public enum AnchorType {
        TOP_ANCHOR_DISCOUNT("top anchor - discount"),
        TOP_ANCHOR("top anchor"),
        BUY_BUTTON_WINE_PAGE("buy default_button - wine page"),
        BUY_DISCOUNT_WINE_PAGE("buy discount - wine page"),
        BUY_BUTTON_FEED("buy default_button - feed"),
        BUY_BUTTON_USER_PROFILE("buy default_button - user profile"),
        BUY_BUTTON_MY_WINES("buy default_button - my wines"),
        BUY_BUTTON_TOP_LIST("buy default_button - top list"),
        AVERAGE_PRICE_WINE_PAGE("average price - wine page"),
        BUY_BUTTON_WINE_EXPLORER("buy button - wine explorer"),
        ;

        public final String label;
        AnchorType(String label){
            this.label = label;
        }
    }

    /**
     * Builds one WINE_ONLINE_MERCHANTS_ANCHOR event from the wine, the user's own price and
     * rating, expert scores, the merchant list and the user's rating count for the wine style. Any
     * exception in the body, such as a missing wine, winery or statistics, is logged and the event
     * is not sent.
     */
    public static void trackOnlineMerchantsAnchor(UserVintage userVintage, Vintage vintage, MerchantCheckoutPricesAndAvailability pricesAndAvailability, AnchorType anchorType, DiscountType topAnchorDiscountType) {
        {

            try {
                int wineStyleRatingCount = 0;
                Long styleId = vintage.getLocal_wine().getStyle_id();
                // Looks up the current user's row for this style in the local database, taking at
                // most one row. With no style id or no row, the count stays 0.
                if (styleId != null) {
                    QueryBuilder<UserWineStyle> query = WineDatabaseHelper.getUserWineStyleDao().queryBuilder();
                    WhereCondition userCondition = UserWineStyleDao.Properties.User_id.eq(Long.valueOf(CoreApplication.getCurrentUserId()));
                    WhereCondition[] moreConditions = {UserWineStyleDao.Properties.Style_id.eq(styleId)};
                    query.where(userCondition, moreConditions);
                    query.limit(1);
                    UserWineStyle wineStyle = query.unique();
                    if(wineStyle != null){
                        wineStyleRatingCount = wineStyle.getRatings_count();
                    }
                }
                vintage.getPriceAvailability();

                Review review = null;
                Price userPrice = null;
                // Without a user vintage, user_price is sent as 0.0, currency as "", and user_rate
                // as 0.0.
                if (userVintage != null) {
                    userPrice =  userVintage.getLocal_price();
                    review = userVintage.getLocal_review();
                }

                JSONArray expertArray = null;
                String expertRatings = "";
                List<ExpertReview> expertReviews = vintage.getExpertReviewList();
                // Each expert review becomes a one-key object from the reviewer's initials to
                // their points. A review without a reviewer adds an empty object, so two reviews
                // with one reviewer "AB" at 92 give [{"AB":92},{}]. With no reviews the value is
                // "".
                if (!expertReviews.isEmpty()) {
                    expertArray = new JSONArray();
                    for (ExpertReview expertReview : expertReviews) {
                        try {
                            JSONObject object = new JSONObject();
                            ExpertReviewer reviewer = expertReview.getExpertReviewer();
                            if (reviewer != null) {
                                object.put(reviewer.getInitials(), expertReview.getPoints());
                            }
                            expertArray.put(object);
                        } catch (JSONException e) {
                            Log.e("a", "Exception", e);
                        }
                    }
                    if (expertArray != null) {
                        expertRatings = expertArray.toString();
                    }
                }

                String merchantNames = "";
                String merchantIds = "";
                if (pricesAndAvailability != null
                        && pricesAndAvailability.merchants_with_prices != null
                        && !pricesAndAvailability.merchants_with_prices.isEmpty()) {
                    JSONArray merchantNameArray = new JSONArray();
                    JSONArray merchantIdArray = new JSONArray();
                    for (MerchantWithCheckoutPrices mp : pricesAndAvailability.merchants_with_prices) {
                        // Merchants with empty names are skipped in both arrays, so names and ids
                        // stay paired. The merchant count below counts all merchants, so three
                        // merchants with one unnamed send a count of 3 but only two names and ids.
                        if (!TextUtils.isEmpty(mp.merchant.getName())) {
                            merchantNameArray.put(mp.merchant.getName());
                            merchantIdArray.put(mp.merchant.getId());
                        }
                    }
                    merchantNames = merchantNameArray.toString();
                    merchantIds = merchantIdArray.toString();
                }

                String vintageCountry = VintageUtils.getVintageCountry(vintage);

                Wine wine = vintage.getLocal_wine();
                // The counter is increased while the arguments are evaluated, just before the
                // send, so an exception thrown earlier in the body leaves it unchanged.
                trackEvent(AnalyticsEvent.WINE_ONLINE_MERCHANTS_ANCHOR,
                    "wine_name", wine.getName(),
                    "winery_name", wine.getLocal_winery().getName(),
                    "vintage_name", vintage.getName(),
                    "avg_rate", vintage.getLocal_statistics().getRatings_average(),
                    "total_rating", vintage.getLocal_statistics().getRatings_count(),
                    "type", wine.getType_id(),
                    "user_price", userPrice != null ? userPrice.getAmount() : 0.0,
                    "currency", userPrice != null ? userPrice.getCurrency().getCurrencyCode() : "",
                    "user_rate", review != null ? review.getRating() : 0.0F,
                    "winery", wine.getLocal_winery().getName(),
                    "region", wine.getLocal_region() != null ? wine.getLocal_region().getName() : "",
                    "country", vintageCountry,
                    "winestyle", "",
                    "winestyle_ratings", wineStyleRatingCount,
                    "Expert ratings", expertRatings,
                    "Number of online merchants", pricesAndAvailability == null || pricesAndAvailability.merchants_with_prices == null ? 0 : pricesAndAvailability.merchants_with_prices.size(),
                    "Online merchants (name)", merchantNames,
                    "Online merchants (id)", merchantIds,
                    "Event occurences", incrementEventOccurrences(AnalyticsEvent.WINE_ONLINE_MERCHANTS_ANCHOR),
                    "parent", anchorType != null ? anchorType.label : "",
                    "top anchor type", topAnchorDiscountType != null ? topAnchorDiscountType.name() : ""
                );
            } catch (Exception ex) {
                Log.e("a", "error", ex);
            }
        }
    }
}
