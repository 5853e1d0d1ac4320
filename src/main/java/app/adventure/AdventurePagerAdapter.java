/*
 * Pager that builds one FlurpFragment per user adventure, pairing it with the challenge and flurp
 * type at the same index in parallel lists.
 */
package app.adventure;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.soltator.jsonModels.WineAdventure.Challenge;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import java.util.ArrayList;
import java.util.List;

import app.adventure.fragment.FlurpFragment;
import soltator.com.wine_adventure.models.FlurpType;

public class AdventurePagerAdapter extends FragmentPagerAdapter {
    public final List<UserAdventure> adventures;
    /**
     * Parallel to adventures: getItem reads the same position from all three lists, so each must
     * hold at least as many entries as adventures.
     */
    public final ArrayList<Challenge> challenges;
    public final ArrayList<FlurpType> flurpTypes;
    public final boolean completed;

    public AdventurePagerAdapter(FragmentManager manager, ArrayList<UserAdventure> adventures, ArrayList<Challenge> challenges, ArrayList<FlurpType> flurpTypes, boolean completed) {
        super(manager, 0);
        this.adventures = adventures;
        this.challenges = challenges;
        this.flurpTypes = flurpTypes;
        this.completed = completed;
    }

    @Override
    public Fragment getItem(int position) {
        // Also gives the fragment its page position, the total page count and the completed flag
        // shared by all pages.
        return FlurpFragment.newInstance(adventures.get(position), challenges.get(position), flurpTypes.get(position), position, adventures.size(), completed);
    }

    @Override
    public int getCount() {
        return adventures.size();
    }
}
