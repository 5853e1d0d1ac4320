/*
 * Supplies the pager with one ChapterFragment per chapter of the adventure found by id at
 * construction time. The framework calls getCount, instantiateItem, getItem and destroyItem, and
 * the public fragments map is updated in instantiateItem and destroyItem, so other code can reach
 * the page fragments that currently exist.
 */
package app.adventure;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.soltator.jsonModels.WineAdventure.Adventure;
import com.android.soltator.jsonModels.WineAdventure.Chapter;

import app.adventure.fragment.ChapterFragment;
import app.adventure2.AdventureManager;
import app.helpers.CommonHelpers;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per chapter of the adventure. It keeps live fragments by position in fragments.
 */
public class ChapterPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Keyed by 0-based page position. An entry is added when a page is instantiated and removed
     * before it is destroyed.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();
    public List<Chapter> chapters;
    public long adventureId;

    /**
     * The chapter list is read once here, so chapters added to the adventure later do not appear
     * in the pager.
     */
    public ChapterPagerAdapter(FragmentManager fm, Context context, long adventureId) {
        super(fm, 0);
        this.adventureId = adventureId;

        // If the adventure is not found, chapters stays null and getCount reports 0 pages.
        final Adventure adventure = AdventureManager.getInstance().findAdventure(adventureId);
        if (adventure != null) {
            chapters = adventure.chapters;
        }
    }

    @Override
    public Fragment getItem(final int position) {
        CommonHelpers.logConcat("getItem: ", position);

        // Chapter numbers passed to the fragment are 1-based. Position 0 becomes chapter 1.
        return ChapterFragment.newInstance(adventureId, position + 1, chapters.get(position).id, false);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry before the superclass destroys the page keeps fragments limited to
        // pages that are currently instantiated.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing for an unknown adventure.
        return chapters != null ? chapters.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(final int i) {
        // The title is just the 0-based position as text.
        return "" + i;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Records both a fragment the superclass creates and one it restores, so fragments always
        // matches what is attached.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }
}
