/*
 * Tracks idle stops at the last item of one WineTypeBand holder's wine row in the band's
 * scrollState. It posts a loading flag to the default EventBus through CommonHelpers.setLoading:
 * false at the first such stop and true at the second. Later stops post nothing until an idle stop
 * away from the end sets the count back to 0.
 */
package j.v.b.f.cart.upselling;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import org.greenrobot.eventbus.EventBus;

public class WineTypeScrollListener extends RecyclerView.OnScrollListener
{
    public final WineTypeBand band;
    public final WineTypeBand.WineTypeHolder holder;

    public WineTypeScrollListener(WineTypeBand band, WineTypeBand.WineTypeHolder holder)
    {
        this.band = band;
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        // Does nothing until a load has built the band's wineAdapter.
        if(WineTypeBand.getAdapter(band) != null)
        {
            if(newState == RecyclerView.SCROLL_STATE_IDLE)
            {
                // Reads the holder's wines list, the one this listener was added to; the cast
                // requires a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) holder.wines.getLayoutManager();
                int position = manager.findLastVisibleItemPosition();

                // Reports the first two idle stops at the last item; leaving it resets the count.
                if(position == band.wineAdapter.getItemCount() - 1)
                {
                    // With 8 items the last index is 7: idle at 7 posts false and sets 1, idle at
                    // 7 again posts true and sets 2, and a third idle at 7 matches no case.
                    switch (band.scrollState)
                    {
                    case 0:
                        CommonHelpers.setLoading(false, EventBus.getDefault());
                        band.scrollState = 1;
                        break;
                    case 1:
                        CommonHelpers.setLoading(true, EventBus.getDefault());
                        band.scrollState = 2;
                        break;
                    }
                }
                else
                {
                    band.scrollState = 0;
                }
            }
        }

    }
}
