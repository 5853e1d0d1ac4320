/*
 * Sectioned adapter with stable ids whose sections are added as BandTask objects, each of which
 * must also be a Section for the cast to succeed.
 */
package app.explore.results;

import app.helpers.CommonHelpers;
import app.market.bands.BandTask;
import ui.sections.Section;
import ui.sections.SectionedAdapter;

public class StableIdAdapter extends SectionedAdapter {

    public StableIdAdapter() {

        super();
        setHasStableIds(true);
    }

    public void addItem(final BandTask bandTask) {

        sections.add((Section) bandTask);
    }

    @Override
    public long getItemId(int position) {
        String message = "getItemId: " + position;
        // Example: view type 3 at section offset 7 gives id 307.
        final int itemId = getItemViewType(position) * 100 + getSectionOffset(position);
        CommonHelpers.concatWithInt("itemId: ", itemId, "");
        return itemId;
    }
}
