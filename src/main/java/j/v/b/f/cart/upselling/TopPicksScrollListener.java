/*
 * Counts idle stops at the last item of one TopPicksBand holder's nested row in the band's
 * scrollState. It posts a loading flag to the default EventBus through CommonHelpers.setLoading:
 * false at the first such stop and true at the second. Later stops post nothing until an idle stop
 * elsewhere resets the count.
 */
package j.v.b.f.cart.upselling;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import org.greenrobot.eventbus.EventBus;

public class TopPicksScrollListener extends RecyclerView.OnScrollListener
{

    public final TopPicksBand band;
    public final TopPicksBand.TopPicksHolder holder;

    public TopPicksScrollListener(TopPicksBand band, TopPicksBand.TopPicksHolder holder)
    {
        this.band = band;
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        // Only the idle state is acted on; dragging and settling pass through.
        if(newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            LinearLayoutManager manager = (LinearLayoutManager) holder.recycler.getLayoutManager();
            int position = manager.findLastVisibleItemPosition();

            // Reports the first two idle stops at the last item; leaving it resets the count.
            if(position == TopPicksBand.getAdapter(band).getItemCount() - 1)
            {
                // With 6 items the last index is 5: idle at 5 posts false and sets 1, idle at 5
                // again posts true and sets 2, and further stops there match no case.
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
