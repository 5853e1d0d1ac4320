/*
 * On tap, starts VCLandingActivity from the adapter's activity with an explicit intent that
 * carries no extras.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.soltator.vclandingpage.VCLandingActivity;

/**
 * The "tell me more" of a top list card's promotion hint: opens the promotion's landing page
 * (whose visit stops the hint from showing again).
 */
public class TopListVintageClickListenerBanner implements View.OnClickListener {

    public final TopListAdapter adapter;
    public final TopListAdapter.ViewHolder holder;

    public TopListVintageClickListenerBanner(TopListAdapter adapter, TopListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The adapter's activity is the launching context, so the landing page opens in that
        // activity's task.
        adapter.activity.startActivity(new Intent(adapter.activity, VCLandingActivity.class));
    }
}
