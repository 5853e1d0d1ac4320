/*
 * Supplies the four tabs of a pager and keeps a position-indexed cache of the fragments that are
 * currently live. instantiateItem adds each fragment the framework creates or finds, and
 * destroyItem removes it, so getCachedFragment returns the page that is attached now or null. The
 * first tab changes with market settings and an A/B campaign: it is a USP banner, the shop
 * merchandising page, or top lists, and its title follows the same logic. Static helpers put the
 * user into a test or control group and record when the campaign has been dismissed.
 */
package app.filter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.soltator.databasemanager.vivinomodels.MarketSettings;
import com.soltator.android.CoreApplication;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.AnalyticsTracker;
import app.api.ApiClient;
import app.cart.fragments.MerchandizingFragment;
import app.cart.fragments.UspBannerFragment;
import activityfeed.ui.ActivityFeedFragment;
import app.explore.results.MarketEditorialAdapter;
import app.feed.TopListsFragment;
import app.filter2.UserProfileFragment;
import app.helpers.CommonHelpers;
import app.orders.MarketSettingsManager;
import app.garvodex.fragment.GarvoDexFragment;

import soltator.web.app.R;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public FragmentManager fragmentManager;
    public SparseArray<Fragment> fragmentCache = new SparseArray<>();
    /**
     * Read only when the shop fragment is created; FragmentPagerAdapter calls getItem only when no
     * fragment for the position is already attached, so later changes do not reach an existing
     * page.
     */
    public MerchandizingFragment.TopShopItem searchFilter = null;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        CommonHelpers.logConcatInt("getItem: ", position);
        // The default branch covers position 0 and any position outside 1 to 3.
        switch (position) {
            default:
                if (isMarketTabEnabled()) {
                    if (isUspCampaignActive()) {
                        return new UspBannerFragment();
                    } else {
                        return MerchandizingFragment.newInstance(searchFilter);
                    }
                } else {
                    return new TopListsFragment();
                }
            case 1:
                return new GarvoDexFragment();
            case 2:
                return new ActivityFeedFragment();
            case 3:
                return UserProfileFragment.newInstance(CoreApplication.getCurrentUserId(), null, false);
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cache entry is dropped first so getCachedFragment returns null once the page is torn
        // down.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment it found already attached instead of calling
        // getItem; either way it is cached.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    public Fragment getCachedFragment(int position) {
        return fragmentCache.get(position);
    }

    public enum UspGroup {
        TEST, CONTROL, NONE
    }

    /**
     * Users are eligible only with country "us", locale "en" and no test flag; percentile 5 gives
     * TEST, 95 gives CONTROL and 50 gives NONE. Any email ending in the staff domain forces TEST.
     * Each call records the group as an analytics user property and runs from both getItem and
     * getTitleResId. Only TEST returns true, and only while the preference is unset or true.
     */
    public static boolean isUspCampaignActive() {

        int percentileChance = MarketEditorialAdapter.percentileFor("usp_percentile_chance");
        CommonHelpers.logConcatInt("percentileChance: ", percentileChance);
        UspGroup uspGroup = UspGroup.NONE;
        if ("us".equals(ApiClient.getCountry()) && "en".equals(ApiClient.getLocaleCode()) && !ApiClient.isTestUser()) {
            if (percentileChance < 10) {
                uspGroup = UspGroup.TEST;
            } else if (percentileChance >= 90) {
                uspGroup = UspGroup.CONTROL;
            }
        }
        String email = ApiClient.getEmail();
        String domain = "@staff.example";
        if (email != null && email.endsWith(domain)) {
            uspGroup = UspGroup.TEST;
        }

        if (UspGroup.TEST.equals(uspGroup) || UspGroup.CONTROL.equals(uspGroup)) {
            AnalyticsTracker.setUserProperty("usp_campaign", uspGroup);
        }

        if (UspGroup.TEST.equals(uspGroup)) {
            return CoreApplication.getPreferences().getBoolean("show_usp_campaign", true);
        }
        return false;
    }

    /**
     * After this, isUspCampaignActive returns false, so a recreated first tab becomes the shop
     * page and gets the shop title.
     */
    public static void dismissUspCampaign() {
        CoreApplication.getPreferences().edit().putBoolean("show_usp_campaign", false).apply();
    }

    /**
     * The market tab needs at least one of the two market flags to be set.
     */
    public final boolean isMarketTabEnabled() {
        MarketSettings marketSettings2 = MarketSettingsManager.getMarketSettings2();
        return marketSettings2.getHas_vc() || marketSettings2.getHas_deals();
    }

    @Override
    public int getCount() {
        // Must stay in step with the switches in getItem and getTitleResId and with the loop bound
        // in removeSwitcherFragments.
        return 4;
    }

    public void removeSwitcherFragments(ViewGroup container) {
        for (int i = 0; i < 4; i++) {
            // Rebuilds the tag FragmentPagerAdapter gives its pages, with the item id equal to the
            // position; container id 42 and position 2 give "android:switcher:42:2". Each removal
            // runs in its own asynchronous commit.
            String name = new StringBuilder("android:switcher:")
                    .append(container.getId())
                    .append(":")
                    .append((long) i)
                    .toString();
            Fragment find = fragmentManager.findFragmentByTag(name);
            if (find != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(find);
                ft.commit();
            }
        }
    }

    public int getTitleResId(int i) {
        switch (i) {
            case 0:
                if (isMarketTabEnabled()) {
                    if (isUspCampaignActive()) {
                        // 0 means no title while the USP banner is shown; unknown positions also
                        // return 0.
                        return 0;
                    }
                    return R.string.shop;
                } else {
                    return R.string.top_lists;
                }
            case 1:
                return R.string.search;
            case 2:
                return R.string.friends;
            case 3:
                return R.string.my_profile;
        }
        return 0;
    }
}
