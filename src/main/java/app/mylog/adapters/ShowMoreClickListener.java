/*
 * Click handler that opens the wine style page through WineStyleCardAdapter.launchWineStylePage,
 * always passing true as the flag.
 */
package app.mylog.adapters;

import android.view.View;

public class ShowMoreClickListener implements View.OnClickListener {
    public final WineStyleCardAdapter adapter;

    public ShowMoreClickListener(WineStyleCardAdapter wineStyleCardAdapter) {
        this.adapter = wineStyleCardAdapter;
    }

    @Override
    public void onClick(View view) {
        WineStyleCardAdapter.launchWineStylePage(this.adapter, true);
    }
}
