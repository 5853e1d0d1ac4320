/*
 * Shows a promo-coupon banner row built from the VCPromoCoupon given at construction. The text is
 * set once, when the view holder is created. It formats the save_on_any_order string with the
 * coupon's discount and code and renders the result as HTML. The same step records an
 * App_Banner_Show analytics event for the wine page.
 */
package app.mylog.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;
import app.tracking.EventTracker;

import com.soltator.android.CoreApplication;
import com.soltator.android.models.VCPromoCoupon;

import soltator.web.app.R;

public class PromoCouponAdapter extends CollapsibleSection {

    /**
     * Read only in onCreateViewHolder, so an already created row keeps the text it was built with.
     */
    public final VCPromoCoupon coupon;

    public PromoCouponAdapter(ui.sections.BaseContext baseContext, VCPromoCoupon promoCoupon) {
        super(baseContext);
        coupon = promoCoupon;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromoViewHolder promoViewHolder = (PromoViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        PromoViewHolder viewHolder = new PromoViewHolder(CommonHelpers.inflateView(parent,R.layout.vc_coupon_code,parent,false));
        TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.clippy);
        Context context = viewHolder.itemView.getContext();
        textView.setText(Html.fromHtml(context.getString(R.string.save_on_any_order, coupon.coupon_discount, coupon.coupon_code)));
        // Logged when a view is created, not when it is bound, so a recycled holder that is
        // rebound logs no second event.
        com.android.vivino.MainApplication.tracker.trackEvent(EventTracker.AnalyticsEvent.App_Banner_Show,
            "Screen","Wine-page","Type","Promo-code");

        return viewHolder;
    }

    public static class PromoViewHolder extends RecyclerView.ViewHolder {

        public PromoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
