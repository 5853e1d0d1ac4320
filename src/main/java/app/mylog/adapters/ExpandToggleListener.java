/*
 * Click handler for a wine style card that opens the wine style page through
 * WineStyleCardAdapter.launchWineStylePage. It passes true when either the expanded description
 * text or the rating-one description text is on screen in the bound holder, and false otherwise,
 * so the flag mirrors what the card shows at click time.
 */
package app.mylog.adapters;

import android.view.View;

public class ExpandToggleListener implements View.OnClickListener {
    public final WineStyleCardAdapter adapter;

    public final WineStyleCardAdapter.WineStyleViewHolder holder;

    public ExpandToggleListener(WineStyleCardAdapter wineStyleCardAdapter, WineStyleCardAdapter.WineStyleViewHolder wineStyleViewHolder) {
        this.adapter = wineStyleCardAdapter;
        this.holder = wineStyleViewHolder;
    }

    @Override
    public void onClick(View view) {
        boolean expanded;
        WineStyleCardAdapter.WineStyleViewHolder wineStyleViewHolder = this.holder;
        boolean textShown = false;
        // A view counts as shown only if it exists and is visible.
        if (!(wineStyleViewHolder.descriptionExpandedText == null || wineStyleViewHolder.descriptionExpandedText.getVisibility() != View.VISIBLE) || !(wineStyleViewHolder.descriptionRatingOneText == null || wineStyleViewHolder.descriptionRatingOneText.getVisibility() != View.VISIBLE)) {
            textShown = true;
        }
        WineStyleCardAdapter wineStyleCardAdapter = this.adapter;
        // One visible text view is enough; both being absent or hidden gives false.
        if (textShown) {
            expanded = true;
        } else {
            expanded = false;
        }
        WineStyleCardAdapter.launchWineStylePage(wineStyleCardAdapter, expanded);
    }
}
