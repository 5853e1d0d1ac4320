/*
 * Watches the nested wine row of one OnSaleBand holder and, at each idle stop, counts consecutive
 * stops at the last item in the band's scrollState. It posts a loading flag to the default
 * EventBus through CommonHelpers.setLoading: false at the first such stop and true at the second.
 * Later stops at the end post nothing until an idle stop elsewhere resets the count.
 */
package j.v.b.f.cart.upselling;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import org.greenrobot.eventbus.EventBus;

public class OnSaleScrollListener extends RecyclerView.OnScrollListener
{
    public final OnSaleBand band;
    public final OnSaleBand.OnSaleHolder holder;

    public OnSaleScrollListener(OnSaleBand band, OnSaleBand.OnSaleHolder holder)
    {
        this.band = band;
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        // Nothing happens until the band's load has built wineAdapter.
        if(OnSaleBand.getAdapter(band) != null)
        {
            if(newState == RecyclerView.SCROLL_STATE_IDLE)
            {
                // The holder's recycler is read rather than the recyclerView argument, and the
                // cast requires a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) holder.recycler.getLayoutManager();
                int position = manager.findLastVisibleItemPosition();

                // Reports the first two idle stops at the last item; leaving it resets the count.
                if(position == band.wineAdapter.getItemCount() - 1)
                {
                    // With 10 items the last index is 9: idle at 9 posts false and sets 1, idle at
                    // 9 again posts true and sets 2, a third idle at 9 matches no case.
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
