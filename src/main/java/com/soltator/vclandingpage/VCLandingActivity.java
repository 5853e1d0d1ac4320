/*
 * Landing screen that marks itself visited, shows a toolbar with up navigation, and fills a
 * RecyclerView once a Google Pay readiness check answers. Both answers build the same
 * LandingAdapter of four sections, refresh the popular-search section and log a screen-show event.
 * Only the success path first sets googlePayVisible, which switches the checkout feature row to
 * its Android Pay text and image. The presenter field is assigned inside the LandingAdapter
 * constructor, so the adapter must be built before refreshItems is called.
 */
package com.soltator.vclandingpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.garvodex.R;

import app.tracking.EventTracker.AnalyticsEvent;
import core.app.data.explore.adapters.PopularSearchAdapter;
import app.filter.adapter.PopularSearchAdapter.PopularSearchSource;
import app.modules.explorer.filter.data.PopularSearch;
import app.checkout.wallet.WalletPayments;
import app.helpers.CommonHelpers;
import ui.sections.BaseContext;
import ui.sections.Section;
import ui.sections.SectionedAdapter;

import java.io.Serializable;

public class VCLandingActivity extends BaseActivity {
    /**
     * False until the readiness check reports ready; it is read when feature rows are bound and
     * when the screen event is logged.
     */
    public boolean googlePayVisible;
    /**
     * Popular-search section; it stays null until a LandingAdapter is constructed.
     */
    public PopularSearchAdapter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The visited flag is written on every creation, whatever the readiness check later
        // returns.
        CommonHelpers.putBooleanPref("pref_vc_landing_visited", true);

        setContentView(R.layout.activity_vc_landing);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // An empty title means no title text is shown next to the up arrow.
            ab.setTitle("");
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        final RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // The adapter is built only once it is known whether Google Pay can be offered
        WalletPayments.checkReadyToPay(this, new WalletPayments.ReadyToPayListener() {

            @Override
            public void onReady() {
                // Set before the adapter is attached, so the first bind of the checkout row
                // already sees it.
                googlePayVisible = true;

                // Building the adapter assigns presenter; swapping these two lines would call
                // refreshItems on null.
                recyclerView.setAdapter(new LandingAdapter());
                presenter.refreshItems();

                // The payload alternates label and value, and the Apple Pay variation is always
                // reported as false.
                CoreApplication.instance.trackEvent(AnalyticsEvent.VC_Landing_Page_Screen_Show, new Serializable[]{
                        "Variation - Apple Pay", false,
                        "Variation - Google Pay",googlePayVisible
                });
            }

            @Override
            public void onFailure() {
                // googlePayVisible keeps its false default here, so the standard checkout row is
                // shown and the event reports false.
                recyclerView.setAdapter(new LandingAdapter());
                presenter.refreshItems();

                CoreApplication.instance.trackEvent(AnalyticsEvent.VC_Landing_Page_Screen_Show, new Serializable[]{
                        "Variation - Apple Pay", false,
                        "Variation - Google Pay",googlePayVisible
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Up navigation closes the activity, running any shared-element exit transition.
            supportFinishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Sections are added in display order: the card, the three feature rows, the how-it-works
     * card, then popular searches.
     */
    public class LandingAdapter extends SectionedAdapter {
        public LandingAdapter() {
            {
                Section section = new VcCardAdapter(this);
                sections.add(section);
            }
            {
                Section section = new FeaturesAdapter(this);
                sections.add(section);
            }
            {
                Section section = new HowItWorksAdapter(this);
                sections.add(section);
            }

            {
                // LandingAdapter itself is passed as the BaseContext, as for the other sections.
                // The new section is also kept in presenter for the refresh in the readiness
                // callback.
                presenter = new PopularSearchAdapter(this, PopularSearch.getInstance(), PopularSearchSource.VC_LANDING);
                sections.add(presenter);
            }
        }
    }

    /**
     * A single static card; binding does nothing because the inflated layout has no per-row data.
     */
    public class VcCardAdapter extends Section {
        public VcCardAdapter(final BaseContext context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(VCLandingActivity.this).inflate(R.layout.vc_card, viewGroup, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        }
    }

    public class FeaturesAdapter extends Section {
        /**
         * The three arrays are indexed by row position and must each hold as many entries as
         * getItemCount returns, which is 3 here; row 1 is the checkout row.
         */
        public int[] imageIds = new int[]{
                R.drawable.vc_img_prices,
                R.drawable.vc_img_checkout,
                R.drawable.vc_img_selection
        };
        public int[] titleIds = new int[]{
                R.string.get_the_right_price,
                R.string.easy_checkout,
                R.string.worlds_largest_selection
        };
        public int[] descriptionIds = new int[]{
                R.string.get_the_right_price_description,
                R.string.easy_checkout_description,
                R.string.worlds_largest_selection_description
        };

        public FeaturesAdapter(final BaseContext context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
            final View view = LayoutInflater.from(VCLandingActivity.this).inflate(R.layout.middle_card, viewGroup, false);
            return new FeatureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final FeatureViewHolder featureViewHolder = (FeatureViewHolder) holder;

            // The checkout card shows the Android Pay variant when Google Pay is available
            if (position == 1 && googlePayVisible) {
                featureViewHolder.titleView.setText(getString(titleIds[position]));
                featureViewHolder.descriptionView.setText(R.string.android_pay_description);
                featureViewHolder.imageView.setImageResource(R.drawable.vc_img_checkout_android);
            } else {
                featureViewHolder.titleView.setText(getString(titleIds[position]));
                featureViewHolder.descriptionView.setText(getString(descriptionIds[position]));
                featureViewHolder.imageView.setImageResource(imageIds[position]);
            }

            // Holders are recycled, so the separator is set both ways; the last row, position 2,
            // hides it, and INVISIBLE keeps its space.
            if (position == 2) {
                featureViewHolder.separatorView.setVisibility(View.INVISIBLE);
            } else {
                featureViewHolder.separatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Caches the title, description, image and separator views of one middle_card row.
     */
    public class FeatureViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final ImageView imageView;
        public final View separatorView;

        public FeatureViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            descriptionView = itemView.findViewById(R.id.description);
            imageView = itemView.findViewById(R.id.image);
            separatorView = itemView.findViewById(R.id.separator);
        }
    }

    /**
     * A single static how-it-works card with nothing to bind.
     */
    public class HowItWorksAdapter extends Section {
        public HowItWorksAdapter(final BaseContext context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(VCLandingActivity.this).inflate(R.layout.how_does_it_work_card, viewGroup, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        }
    }
}
