/*
 * A view holder that adds nothing to the state adapter's own holder.
 */
package app.callbacks;

import android.view.View;

import com.android.soltator.activities.SelectShippingDestinationActivity;

public class DestinationViewHolder extends SelectShippingDestinationActivity.StateAdapter.StateViewHolder {

    public DestinationViewHolder(final SelectShippingDestinationActivity.StateAdapter adapter, View itemView) {
        // A qualified super call is required because StateViewHolder is an inner class bound to an
        // adapter instance.
        adapter.super(itemView);
    }
}
