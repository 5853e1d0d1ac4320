/*
 * Market band of machine-learning recommendations, enabled only when the remote-config flag equals
 * 1. handleError does the load: it synchronously fetches up to 20 recommended wines in the default
 * price range and puts them into a PerfectBottleAdapter. It then requests their prices and reviews
 * and passes the adapter to the callback. onCreateViewHolder builds a header with the user's first
 * name and profile picture and logs the band as shown, while RecommendedScrollListener drives
 * loadState.
 */
package app.market.band;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.cart.fragments.LoadCallback;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.explore.results.PerfectBottleAdapter;
import app.market.bands.BestOfSection;
import app.market.bands.VintageListAdapter;
import app.review.repository.ReviewRepository;
import app.tracking.EventTracker;
import app.web.urls.UrlUtils;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecommendedForYouBand extends VintageListAdapter {

    public static String getLogTag() {
        return "d1";
    }

    /**
     * One transformation instance is shared by every profile-image request this band makes.
     */
    public static com.squareup.picasso.Transformation imageTransform = new j.c.c.z.RoundedSquareTransformation(5, -1);

    public final FragmentActivity activity;

    /**
     * Same three states as in PromoOffersBand; RecommendedScrollListener reads and writes
     * loadState directly.
     */
    final static int STATE_USER_INTERACTION_IDLE = 0;

    final static int STATE_AT_END_ONCE = 1;

    final static int STATE_AT_END_TWICE = 2;

    public int loadState = STATE_USER_INTERACTION_IDLE;


    public RecommendedForYouBand(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter recyclerViewComposingAdapter, FragmentActivity activity) {
        super(recyclerViewComposingAdapter);
        this.activity = activity;
    }

    @Override
    public String getBandName() {
        return "Recommended for you - ML";
    }

    @Override
    public BandType getBandType() {
        return BandType.RECOMMENDED_FOR_YOU;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RecommendedViewHolder recommendedViewHolder = (RecommendedViewHolder) holder;
        // The item is cast to PerfectBottleAdapter, the type that handleError delivers.
        final PerfectBottleAdapter adapter = (PerfectBottleAdapter) getItem(position);
        recommendedViewHolder.wines.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final RecommendedViewHolder holder = new RecommendedViewHolder(inflater.inflate(R.layout.market_promos, parent, false));
        holder.wines.setNestedScrollingEnabled(false);
        holder.wines.setHasFixedSize(true);
        holder.wines.addOnScrollListener(new RecommendedScrollListener(this, holder));

        // A generic title is set first, then replaced by the personalised one when a first name is
        // stored; for example, "Ana" produces the recommended_for_you_user_title string with that
        // name.
        holder.title.setText(activity.getString(R.string.recommended_for_you_title));
        holder.subtitle.setText(activity.getString(R.string.recommended_for_you_subtitle));
        // The fallback image stays when there is no current user or no image URL, and it also
        // serves as Picasso's placeholder while the profile picture loads.
        holder.image.setImageResource(R.drawable.market_recommendations_fallback);

        String firstName = MainApplication.getPreferences().getString("pref_key_first_name", "");
        if (!TextUtils.isEmpty(firstName)) {
            holder.title.setText(activity.getString(R.string.recommended_for_you_user_title, firstName));
        }

        // Show the current user's profile picture, if there is one.
        User currentUser = MainApplication.getCurrentUser();
        if (currentUser != null) {
            String profile_image = UrlUtils.prepareImageUrl(currentUser.getImage_id());
            if (profile_image != null) {
                // fit and centerCrop scale the picture to the ImageView's bounds before the
                // rounded transformation is applied.
                RequestCreator request = Picasso.get().load(profile_image);
                request.fit();
                request.centerCrop();
                request.placeholder(R.drawable.market_recommendations_fallback);
                request.transform(imageTransform);
                request.into(holder.image, null);
            }
        }

        // Tracked once each time a holder is created, not on each bind.
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_SHOW_BAND,
                "Band type", "Recommended for you - ML", "Position of the band", holder.getAdapterPosition(), "Layout", "Perfect Bottles");

        return holder;
    }

    @Override
    public synchronized void handleError(LoadCallback loadCallback) throws IOException {
        // Any flag value other than 1 reports an error without making a network request.
        if (RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.market_ml_recommendations) != 1) {
            loadCallback.onError();
            return;
        }

        PriceRange priceRange = BestOfSection.buildPriceRange();
        // Blocking call. When no price range exists, both bounds are sent as null, and at most 20
        // recommendations are requested.
        retrofit2.Response vintageResponse = ApiClient.getInstance().getGoRestInterface().getUserRecommendations(CoreApplication.getCurrentUserId(),
                priceRange != null ? Float.valueOf(priceRange.defaults.minimum) : null,
                priceRange != null ? Float.valueOf(priceRange.defaults.maximum) : null,
                20).execute();
        if (vintageResponse.isSuccessful()) {
            final List vintages = (List) vintageResponse.body();
            // An empty list, like an unsuccessful response, falls through to onError below.
            if (vintages.size() > 0) {
                final app.callbacks.VintageListAdapter adapter = new PerfectBottleAdapter(activity, EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, TrackingSource.MARKET_RECOMMENDED_FOR_YOU_ML, false, activity.getSupportFragmentManager());
                final List<Vintage> recVintages = VintageUtils.toVintages(vintages);
                List adapterVintages = adapter.vintages;
                // Vintages are appended only when the adapter's list exists; otherwise the adapter
                // is still delivered, but empty.
                if (adapterVintages != null) {
                    adapterVintages.addAll(recVintages);
                    adapter.notifyDataSetChanged();
                }
                // Collects the ids of the converted vintages for the price-availability lookup.
                List<Long> vintageIds = new ArrayList<>(recVintages.size());
                for (Vintage vintage : recVintages) {
                    vintageIds.add(vintage.getId());
                }

                CheckoutPriceMapper.fetchPriceAvailabilities(vintageIds);
                adapter.showReviews = true;

                // Reviews are fetched synchronously before the adapter is passed on, and
                // showReviews is set above so that they are displayed.
                ReviewRepository.fetchReviewsForVintagesSync(recVintages);
                loadCallback.execute(adapter);
                return;
            }
        }
        loadCallback.onError();
    }

    /**
     * Holder for the market_promos layout, which must contain the wines, promos_title,
     * promos_subtitle and expert_picture ids.
     */
    public static class RecommendedViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView wines;
        public ImageView image;
        public TextView title;
        public TextView subtitle;

        public RecommendedViewHolder(View view) {
            super(view);
            wines = (RecyclerView) view.findViewById(R.id.wines);
            title = (TextView) view.findViewById(R.id.promos_title);
            subtitle = (TextView) view.findViewById(R.id.promos_subtitle);
            image = (ImageView) view.findViewById(R.id.expert_picture);
            TextView showAll = (TextView) view.findViewById(R.id.show_all);
        }
    }
}
