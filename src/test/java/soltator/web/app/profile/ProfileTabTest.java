package soltator.web.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.android.vivino.profile.UserProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.db.WineDatabaseHelper;
import app.adventure2.AdventureManager;
import app.sync.jobs.SyncAdventuresJob;
import soltator.web.app.R;
import soltator.web.app.TestApp;

/**
 * The profile: one's own with header and wine styles (three until expanded), its shop bands and its started adventure; a private one
 * hides its styles.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the whole profile list is laid out.
@Config(application = TestApp.class, qualifiers = "w360dp-h2000dp")
public class ProfileTabTest {

    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }

    private static void awaitShown(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The own profile syncs the user's adventures, and a started one's ticker never ends: frames run only as the
     * clock moves on (awaitShown moves it), or a wait for the screen to settle never ends.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void resumeFrames() {
        for (ActivityController<UserProfileActivity> screen : opened) {
            screen.pause().stop().destroy();
        }
        AdventureManager.getInstance().clearAdventures();
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens a test opened: closed after it, so none of them still loads into the next test. */
    private final List<ActivityController<UserProfileActivity>> opened = new ArrayList<>();

    private UserProfileActivity open(Intent intent) {
        ActivityController<UserProfileActivity> screen = Robolectric.buildActivity(UserProfileActivity.class, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    @Test
    public void ownProfileShowsHeaderAndStylesThenAllOfThem() throws Exception {
        TestApp.awaitStartRefresh();
        View list = open(new Intent()).findViewById(R.id.recycler_view);
        awaitShown(() -> texts(list, R.id.style_name).size() == 3 && list.findViewById(R.id.profile_show_all_styles) != null);
        assertEquals(Arrays.asList("Ada Tester"), texts(list, R.id.profile_name));
        assertEquals(Arrays.asList("Bordeaux Red", "Burgundy White", "Rioja Red"), texts(list, R.id.style_name));
        assertEquals(Arrays.asList("Bordeaux Red"), texts(list, R.id.txtTopTenInCountryStyleNames));

        list.findViewById(R.id.profile_show_all_styles).performClick();
        awaitShown(() -> texts(list, R.id.style_name).size() == 4);
        assertEquals("Mosel Riesling", texts(list, R.id.style_name).get(3));
    }

    @Test
    public void ownProfileShowsTheShopBandsOfItsPricedWines() throws Exception {
        TestApp.awaitStartRefresh();
        // The user's wines, which the profile's own download stores.
        TestApp.run(new app.jobs.DownloadUserWineDataJob());
        // A country of the shop's markets.
        com.android.vivino.MainApplication.getPreferences().edit().putString("pref_key_country", "us").commit();
        app.config.RemoteConfigManager.getInstance().saveOverrides(java.util.Collections.singletonMap("shop_markets", "us,dk"));
        View list = open(new Intent()).findViewById(R.id.recycler_view);
        // Wishlisted 303 and 304, rated 301 and 304 (4 stars and up): all priced in the stand-in's market.
        awaitShown(() -> texts(list, R.id.similar_wine_title).size() == 2);
        assertEquals(Arrays.asList("Your wishlisted wines, ready to buy", "Restock your favorites"), texts(list, R.id.similar_wine_title));
    }

    @Test
    public void aShopBandPriceWithAnEqualEarlierPriceShowsTheCurrentPrice() {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        app.explore.results.VintagePriceAdapter band = new app.explore.results.VintagePriceAdapter(host, host.getSupportFragmentManager(),
                "From your wishlist", app.tracking.EventTracker.AnalyticsEvent.PROFILE_BAND_ACTION, app.account.helpers.TrackingSource.PROFILE);
        app.callbacks.WineItemViewHolder holder = band.onCreateViewHolder(new android.widget.FrameLayout(host), 0);
        // No discount to show: the price is as before.
        band.showPriceLabels(holder, 15f, 15f, java.util.Currency.getInstance("DKK"));
        assertEquals(View.VISIBLE, holder.buyButtonContainer.getVisibility());
        assertEquals(1, holder.buyButtonContainer.getChildCount());
        assertEquals("DKK15", ((TextView) holder.buyButtonContainer.getChildAt(0)).getText().toString());
    }

    @Test
    public void anotherUsersHeaderShowsTheCountsFetchedWithThatUser() throws Exception {
        TestApp.awaitStartRefresh();
        View list = open(new Intent().putExtra("arg_user_id", 2L)).findViewById(R.id.recycler_view);
        awaitShown(() -> texts(list, R.id.profile_name).equals(Arrays.asList("Bo Somm")) && !texts(list, R.id.profile_ratings_count).contains("-"));
        com.google.gson.JsonObject stats;
        int wines = 0;
        synchronized (TestApp.SERVER.store) {
            stats = TestApp.SERVER.store.byId("users", 2).getAsJsonObject("statistics");
            for (com.google.gson.JsonElement e : TestApp.SERVER.store.list("user_vintages")) {
                if (e.getAsJsonObject().get("user_id").getAsLong() == 2 && !e.getAsJsonObject().has("deleted_at")) {
                    wines++;
                }
            }
        }
        assertEquals(Arrays.asList(String.valueOf(wines)), texts(list, R.id.profile_wines_count));
        assertEquals(Arrays.asList(stats.get("ratings_count").getAsString()), texts(list, R.id.profile_ratings_count));
        assertEquals(Arrays.asList(stats.get("wishlist_count").getAsString()), texts(list, R.id.profile_wishlist_count));
        // The user's answer holds no cellar count.
        assertEquals(Arrays.asList("-"), texts(list, R.id.profile_cellar_count));
    }

    @Test
    public void ownProfileShowsTheRecentScansOnceItsFirstDownloadStoredThem() throws Exception {
        TestApp.awaitStartRefresh();
        View list = open(new Intent()).findViewById(R.id.recycler_view);
        // No wine is stored yet: the profile's download stores the user's wines, two of them scanned.
        awaitShown(() -> texts(list, R.id.scan_name).size() == 2);
        assertEquals(Arrays.asList("Rioja Crianza 2016", "Barolo Riserva 2013"), texts(list, R.id.scan_name));
    }

    @Test
    public void privateProfileShowsTheNoticeAndNoStyles() throws Exception {
        TestApp.awaitStartRefresh();
        Intent intent = new Intent().putExtra("arg_user_id", 3L).putExtra("ARG_USER_PRIVATE", true);
        View list = open(intent).findViewById(R.id.recycler_view);
        // The styles are stored before the sync job posts them to the screen.
        awaitShown(() -> WineDatabaseHelper.getUserWineStyleDao().queryBuilder()
                .where(UserWineStyleDao.Properties.User_id.eq(3L)).count() > 0 && texts(list, R.id.profile_name).size() == 1);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("Cy Private"), texts(list, R.id.profile_name));
        assertEquals(1, texts(list, R.id.profile_limited).size());
        assertEquals(0, texts(list, R.id.style_name).size() + texts(list, R.id.style_shares).size());
    }

    @Test
    public void ownProfileWithAStartedAdventureShowsIt() throws Throwable {
        TestApp.awaitStartRefresh();
        new SyncAdventuresJob().onRun();
        // The active adventures' ticker never ends: frames run only when the clock moves on.
        ShadowChoreographer.setPaused(true);
        ActivityController<UserProfileActivity> screen = Robolectric.buildActivity(UserProfileActivity.class, new Intent()).setup();
        try {
            View list = screen.get().findViewById(R.id.recycler_view);
            for (int i = 0; i < 200 && texts(list, R.id.adventure_title).isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertEquals(Arrays.asList("Bordeaux Basics"), texts(list, R.id.adventure_title));
        } finally {
            // The manager, the frame clock and the animations are one for the process: the other tests start without them.
            androidx.recyclerview.widget.RecyclerView active = screen.get().findViewById(R.id.profile_active_adventures_recycler_view);
            if (active != null) {
                ((app.adventure.ActiveAdventureAdapter) active.getAdapter()).cancelAnimator(0);
            }
            AdventureManager.getInstance().clearAdventures();
            ShadowChoreographer.setPaused(false);
            screen.pause().stop().destroy();
            // Events the screen was still to get are handed on now, or the event bus's main-thread poster waits on them.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
