/*
 * Shows a promo coupon band in the market list when promotions are enabled and a coupon exists for
 * the user's country. handleError reads the coupon once from the remote config database under
 * vc_promo_coupon/ plus the country code and hands it to the load callback; onBindViewHolder
 * renders its discount and code as HTML text and copies the code to the clipboard on tap. Each
 * path that finds no coupon calls onError instead.
 */
package app.market.band;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.CountryHelper;
import app.api.ApiClient;
import app.config.RemoteConfigManager;
import app.cart.fragments.LoadCallback;
import app.market.bands.VintageListAdapter;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.model.ModelConverter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DataSnapshot;
import app.tracking.EventTracker.AnalyticsEvent;
import app.utils.NetworkUtils;

import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;
import com.soltator.android.models.VCPromoCoupon;

import java.io.IOException;

public class PromoCouponAdapter extends VintageListAdapter {

    public final String country;
    public final FragmentActivity activity;

    public PromoCouponAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter v, FragmentActivity activity) {
        super(v);
        // The country code is read once, at construction, and used both for the title text and for
        // the coupon lookup path.
        this.country = ApiClient.getCountry();
        this.activity = activity;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder vh = (CouponViewHolder) holder;

        final VCPromoCoupon promoCoupon = (VCPromoCoupon) getItem(position);

        // The string is filled with the discount and code and then parsed as HTML, so markup in
        // the resource is rendered.
        vh.clippy.setText(Html.fromHtml(activity.getString(R.string.save_on_any_order, promoCoupon.coupon_discount, promoCoupon.coupon_code)));

        // Tapping anywhere on the row copies only the coupon code, not the displayed text.
        vh.itemView.setOnClickListener(v -> NetworkUtils.copyToClipboard(activity, "code", promoCoupon.coupon_code, R.string.coupon_code_copied_to_clipboard));
    }

    @Override public BandType getBandType() {
        return BandType.WHY_BUY_ON_SOLTATOR;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        CouponViewHolder holder = new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.why_buy_on_soltator, parent, false));
        // The code "us" selects the hundreds wording and any other code the dozens wording; both
        // get the code and its country name as format arguments.
        holder.title.setText(parent.getContext().getString(
                "us".equals(country) ? R.string.the_best_wine_from_hundreds_ : R.string.the_best_wine_from_dozens_,
                country, CountryHelper.getCountryName(country)
        ));
        return holder;
    }

    @Override public synchronized void handleError(LoadCallback loadCallback) throws IOException {
        if (ModelConverter.isPromoEnabled()) {
            DatabaseReference apiCall = RemoteConfigManager.getInstance().getReference("vc_promo_coupon/" + country);
            if (apiCall != null) {
                // The listener fires a single time; a snapshot that does not convert to a coupon,
                // or a cancelled read, ends in onError.
                apiCall.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override public void onDataChange(DataSnapshot result) {
                        final VCPromoCoupon promoCoupon = RemoteConfigManager.getInstance().fromValue(result, VCPromoCoupon.class);
                        if (promoCoupon != null) {
                            // The banner show event is sent only when a coupon was found, just
                            // before the band receives it.
                            CoreApplication.instance.trackEvent(
                                    AnalyticsEvent.App_Banner_Show, "Screen", "Market", "Type", "Promo-code");
                            loadCallback.execute(promoCoupon);
                        } else {
                            loadCallback.onError();
                        }
                    }

                    @Override public void onCancelled(DatabaseError error) {
                        loadCallback.onError();
                    }
                });
            } else {
                loadCallback.onError();
            }
        } else {
            loadCallback.onError();
        }
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView clippy;

        public CouponViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.the_best_wine_from_hundreds);
            clippy = itemView.findViewById(R.id.clippy);
        }
    }

    @Override public String getBandName() {
        return "Promo-code";
    }

}
