/*
 * Reads a mixed case from the Intent, shows its price and bottle count, pages through its wines
 * and adds the whole case to the cart with one request per wine. The add chain passes the cart
 * from each response to the next step and stores it when the chain ends or fails, so the stored
 * cart matches what the server has accepted so far. The static helpers format prices and a
 * type-region-country line.
 */
package com.soltator.android.marketsection.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.requestbodies.PostCartBody;
import com.android.soltator.restmanager.jsonModels.MixedCase;
import com.android.soltator.restmanager.jsonModels.MixedContent;
import com.android.vivino.MainApplication;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.marketsection.ParallaxViewPager;
import com.soltator.android.marketsection.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import app.account.helpers.CartStore;
import app.account.helpers.PriceFormatter;
import app.api.ApiClient;
import app.market.section.features.mixedcase.MixedCaseItemFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A merchant's mixed case (extra "mixed_case"): one page per wine over a parallax background
 * ("mixed_case_background"), the case price, and a button that puts the whole case in the cart.
 */
public class MixedCaseActivity extends BaseActivity {
    public MixedCase mixedCase;
    public ParallaxViewPager viewPager;
    public View addToCart;
    public View progress;
    /**
     * Kept in a field because Picasso holds Targets weakly; a local variable could be
     * garbage-collected before the image arrives.
     */
    public Target backgroundTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mixed_case);
        mixedCase = (MixedCase) getIntent().getSerializableExtra("mixed_case");
        viewPager = findViewById(R.id.view_pager);
        addToCart = findViewById(R.id.add_to_cart);
        progress = findViewById(R.id.progress_container);
        // Clears the background first; the image below replaces it only if it loads.
        viewPager.setParallax(null, false);
        // Leaves on a missing or empty case, because the steps below read contents.get(0).
        if (mixedCase == null || mixedCase.contents == null || mixedCase.contents.isEmpty()) {
            finish();
            return;
        }
        String background = getIntent().getStringExtra("mixed_case_background");
        if (background != null) {
            backgroundTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    viewPager.setParallax(bitmap, false);
                    // Redraws at once so the new background shows without waiting for a scroll.
                    viewPager.invalidate();
                }

                // A failed load leaves the plain background.
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            Picasso.get().load(background).into(backgroundTarget);
        }
        // Uses the first wine's currency for the whole case total.
        setPriceText(findViewById(R.id.symbol_left), findViewById(R.id.price), findViewById(R.id.symbol_right),
                mixedCase.totalPrice, mixedCase.contents.get(0).item.price.currency);
        ((TextView) findViewById(R.id.mixed_case_content)).setText(getResources().getQuantityString(R.plurals.mixed_case_bottles, bottleCount(mixedCase), bottleCount(mixedCase)));
        // The parallax pager measures the first page on every layout, so every page keeps its view.
        viewPager.setOffscreenPageLimit(Math.max(1, mixedCase.contents.size()));
        viewPager.setAdapter(new MixedCasePagerAdapter(getSupportFragmentManager(), mixedCase));
        // Each tap starts the chain at the first wine with no cart yet.
        addToCart.setOnClickListener(v -> addCaseToCart(0, null));
    }

    /**
     * Sums quantities, not wines: two wines of 3 bottles each give 6.
     */
    public static int bottleCount(MixedCase mixedCase) {
        int count = 0;
        for (MixedContent content : mixedCase.contents) {
            count += content.quantity;
        }
        return count;
    }

    /** Adds the case's wines one after the other; the cart the last one returns is stored. */
    public void addCaseToCart(final int index, CartBackend cart) {
        // Ends the chain; index reaches size only after the last success, so cart is the last
        // response's cart.
        if (index >= mixedCase.contents.size()) {
            progress.setVisibility(View.GONE);
            CartStore.saveCart(cart);
            Toast.makeText(this, R.string.mixed_case_added_to_cart, Toast.LENGTH_LONG).show();
            return;
        }
        // Progress stays shown through every request of the chain.
        progress.setVisibility(View.VISIBLE);
        MixedContent content = mixedCase.contents.get(index);
        ApiClient api = ApiClient.getInstance();
        // Country and state come from saved preferences and may be null; the source extra is
        // passed on as given.
        api.getGoRestInterface().addItemToCart(new PostCartBody(content.item.price.id, content.quantity),
                api.getPreferences().getString("pref_key_country", null), api.getPreferences().getString("pref_key_state", null),
                null, getIntent().getStringExtra("mixed_case_source")).enqueue(new Callback<CartBackend>() {
            @Override
            public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Recurses with the next index and this response's cart; Retrofit on Android
                    // calls back on the main thread, so views can be touched here.
                    addCaseToCart(index + 1, response.body());
                } else {
                    // An error status or an empty body goes down the failure path, with the status
                    // code in the message.
                    onFailure(call, new IllegalStateException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<CartBackend> call, Throwable t) {
                progress.setVisibility(View.GONE);
                // Stores the cart from the previous success. With three wines where the second
                // fails, that cart holds only the first; when the first wine fails, cart is null
                // and nothing is stored.
                if (cart != null) {
                    CartStore.saveCart(cart);
                }
                Toast.makeText(MixedCaseActivity.this, R.string.add_to_cart_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void setPriceText(TextView symbolLeft, TextView price, TextView symbolRight, float amount, Currency currency) {
        // Formatting is left entirely to PriceFormatter.
        PriceFormatter.setPriceText(symbolLeft, price, symbolRight, amount, currency);
    }

    public static void setPrice(TextView symbolLeft, TextView price, TextView symbolRight, double amount, Currency currency) {
        // Narrows the double to float, which loses precision beyond about seven digits.
        setPriceText(symbolLeft, price, symbolRight, (float) amount, currency);
    }

    /** "Red · Region, Country" in the app's language. */
    public static void setTypeRegionCountry(TextView view, String countryCode, String regionName, WineType type) {
        StringBuilder text = new StringBuilder();
        // Null and UNKNOWN add no type; otherwise the constant's name is lowercased with its first
        // letter raised, so a name such as ROSE would give "Rose · ".
        if (type != null && type != WineType.UNKNOWN) {
            String name = type.name().toLowerCase(Locale.ROOT);
            text.append(Character.toUpperCase(name.charAt(0))).append(name.substring(1)).append(" · ");
        }
        if (regionName != null) {
            text.append(regionName);
        }
        if (countryCode != null) {
            // The country name comes from the code in the app's default locale, e.g. "ES" under
            // English gives "Spain"; the comma appears only after a region.
            String country = new Locale(MainApplication.defaultLocale.getLanguage(), countryCode).getDisplayCountry(MainApplication.defaultLocale);
            text.append(regionName != null ? ", " : "").append(country);
        }
        view.setText(text.toString());
    }

    /** One MixedCaseItemFragment per wine of the case; ParallaxViewPager reads the fragments. */
    public static class MixedCasePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Built in full in the constructor; getItem returns these same instances.
         */
        public final List<Fragment> fragments = new ArrayList<>();

        public MixedCasePagerAdapter(FragmentManager fm, MixedCase mixedCase) {
            // Only the page on screen is resumed; the others stay at most started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            for (int i = 0; i < mixedCase.contents.size(); i++) {
                // Each fragment gets the whole case and its own index.
                fragments.add(MixedCaseItemFragment.newInstance(mixedCase, i));
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
