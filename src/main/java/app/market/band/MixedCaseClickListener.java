/*
 * Click handler for one mixed-case row. It finds the row's MixedCaseItem2 through
 * MixedCaseBand.resolveIndex and records an open event with the case's merchant, price, rating and
 * shipping fields. It then starts MixedCaseActivity with the case in the mixed_case extra.
 */
package app.market.band;

import android.content.Intent;
import android.view.View;

import com.android.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.activities.MixedCaseActivity;

import app.tracking.EventTracker;
import app.core.ThrottledClickListener;

import java.io.Serializable;

public class MixedCaseClickListener extends ThrottledClickListener {
    public final MixedCaseBand adapter;
    public final MixedCaseBand.MixedCaseHolder holder;

    public MixedCaseClickListener(MixedCaseBand adapter,
            MixedCaseBand.MixedCaseHolder holder) {
        super(1000L);
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The holder's position is read at click time, so a holder reused for another row opens that
     * row's case.
     */
    @Override public void onDebouncedClick(View v) {
        MixedCaseBand.MixedCaseItem2 item = (MixedCaseBand.MixedCaseItem2) adapter.getItem(MixedCaseBand.resolveIndex(adapter, holder
                .getAdapterPosition()));
        final MixedCase mixedCase =
                item.mixedCase;

        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_ACTION_BAND,
                new Serializable[]{"Band type", adapter.getBandName(),
                "Action", "Open",
                "style_id", adapter.styleId,
                "merchant_id", mixedCase.merchantId,
                "total_price", mixedCase.totalPrice,
                "average_rating", mixedCase.averageRating,
                "qualify_free_shipping", mixedCase.qualifyFreeShipping});
        Intent intent = new Intent(adapter.activity, MixedCaseActivity.class);
        intent.putExtra("mixed_case", mixedCase);
        adapter.activity.startActivity(intent);
    }
}
