/*
 * Builds a sectioned list adapter by creating one completed-adventures section and three card
 * sections, each constructed with this adapter and the activity, and appending each to binderList
 * as soon as it is made. The sections stay reachable through public final fields, so callers can
 * fill each one separately.
 */
package app.adventure;

import android.app.Activity;

import soltator.com.wine_adventure.R;

import app.adventure.section.AdventureCardAdapter;
import app.adventure.section.CompletedSectionAdapter;

import com.yqritc.recyclerviewmultipleviewtypesadapter.ListBindAdapter;

/**
 * Library screen made of stacked sections. The completed header comes first, then active,
 * available and coming-soon cards, in the order they are added to binderList.
 */
public class AdventureLibraryAdapter extends ListBindAdapter {

    public final AdventureCardAdapter activeSection;
    public final AdventureCardAdapter availableSection;
    public final AdventureCardAdapter comingSoonSection;
    public final CompletedSectionAdapter completedAdventuresAdapter;

    public AdventureLibraryAdapter(Activity activity) {
        super();
        completedAdventuresAdapter = new CompletedSectionAdapter(this, activity);
        binderList.add(completedAdventuresAdapter);

        // The three card sections share one class and differ only in badge drawable, title string
        // and subtitle string; the badges go from adventure to unlocked to locked.
        activeSection = new AdventureCardAdapter(this, activity, R.drawable.ic_badge_wa_adventure_36dp, R.string.wine_adventure_library_active_adventure_title, R.string.wine_adventure_library_active_adventure_subtitle);
        binderList.add(activeSection);

        availableSection = new AdventureCardAdapter(this, activity, R.drawable.ic_badge_wa_unlocked_36dp, R.string.wine_adventure_library_available_adventure_title, R.string.wine_adventure_library_available_adventure_subtitle);
        binderList.add(availableSection);

        comingSoonSection = new AdventureCardAdapter(this, activity, R.drawable.ic_badge_wa_locked_36dp, R.string.wine_adventure_library_coming_soon_adventure_title, R.string.wine_adventure_library_coming_soon_adventure_subtitle);
        binderList.add(comingSoonSection);
    }

}
