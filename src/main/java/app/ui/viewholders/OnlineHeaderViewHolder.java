/*
 * Inflates the header of the online shops list and keeps its divider, its close cross and its
 * external shop message. Hiding the message both stores a preference flag and removes the view
 * from the layout.
 */
package app.ui.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import soltator.web.app.R;

public class OnlineHeaderViewHolder extends RecyclerView.ViewHolder
{
    public View divider;
    public View cross;
    public View externalShopMessage;
    public OnlineHeaderViewHolder(ViewGroup parent)
    {
        super(CommonHelpers.inflateView(parent, R.layout.buying_option_online_header,
                parent, false));
        divider = itemView.findViewById(R.id.divider);
        cross = itemView.findViewById(R.id.cross);
        externalShopMessage = itemView.findViewById(R.id.external_shop_message);
    }
    
    /**
     * Stores PREF_HIDE_EXTERNAL_SHOP_MESSAGE as true before hiding the view, so code that reads
     * the flag can keep the message hidden later. GONE also frees the space the message took.
     */
    public void hideExternalShopMessage(View v) {
        CommonHelpers.putBooleanPref("PREF_HIDE_EXTERNAL_SHOP_MESSAGE", true);
        externalShopMessage.setVisibility(View.GONE);
    }
}
