/*
 * Scroll listener for the promo band's nested list that counts how often scrolling settles on the
 * last item. The first time it posts a scroll event with false, and the second consecutive time it
 * posts one with true, both through the default EventBus. Settling anywhere else resets the band's
 * shared loadState to idle.
 */
package app.market.band;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import org.greenrobot.eventbus.EventBus;

public class PromosScrollListener extends RecyclerView.OnScrollListener {

    public final PromoOffersBand band;

    public final PromoOffersBand.PromosViewHolder viewHolder;

    public PromosScrollListener(PromoOffersBand band, PromoOffersBand.PromosViewHolder viewHolder) {
        this.band = band;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only settled scrolling is evaluated; drag and fling states are ignored.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        final int lastVisibleItem = ((LinearLayoutManager) viewHolder.wines.getLayoutManager()).findLastVisibleItemPosition();
        // Index of the last item: with 5 items it is 4, so a last visible position of 4 counts as
        // at the end. An empty list gives -1, which matches the NO_POSITION value that
        // findLastVisibleItemPosition returns.
        final int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;
        final boolean atLastItem = lastVisibleItem == totalItemCount;
        if (atLastItem) {
            PromoOffersBand.getLogTag();

            // A third or later settle at the end finds the twice state and posts nothing more
            // until the user scrolls away.
            if (band.loadState == PromoOffersBand.STATE_USER_INTERACTION_IDLE) {
                CommonHelpers.postScrollEvent(false, org.greenrobot.eventbus.EventBus.getDefault());
                band.loadState = PromoOffersBand.STATE_AT_END_ONCE;
            } else if (band.loadState == PromoOffersBand.STATE_AT_END_ONCE) {
                CommonHelpers.postScrollEvent(true, org.greenrobot.eventbus.EventBus.getDefault());
                band.loadState = PromoOffersBand.STATE_AT_END_TWICE;
            }

        } else {
            PromoOffersBand.getLogTag();
            band.loadState = PromoOffersBand.STATE_USER_INTERACTION_IDLE;
        }
    }
}
