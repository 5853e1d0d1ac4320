/*
 * Drives the shop screens and the cart store under Robolectric against one StandInServer, which
 * the custom Runner starts once and whose URL it writes into system properties before any
 * Application is created. Before each test, signIn stores user 1 and pumps the main looper through
 * await until the app reports a current user; after each test, reset clears Picasso's static
 * singleton and drops subscription "1". Tests that change the server's store do so inside
 * synchronized (server.store) blocks, and several undo their changes in finally blocks so later
 * tests see the seed again. loadShopTab and bandRow are shared helpers that attach the shop tab
 * and fetch a bound row for a band.
 */
package soltator.web.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.restmanager.jsonModels.MarketEditorial;
import com.android.vivino.MainApplication;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.google.gson.JsonArray;
import com.soltator.android.models.CardType;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.activities.AllMerchantsActivity;
import com.soltator.android.marketsection.activities.MixedCaseActivity;
import com.soltator.android.marketsection.activities.SoltatorPremiumActivity;
import com.soltator.android.marketsection.activities.SoltatorPremiumConfirmationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.account.helpers.CartStore;
import app.cart.fragments.LoadCallback;
import app.cart.fragments.MerchandizingFragment;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.api.ApiClient;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.market.band.SuperCardAdapter;
import app.market.band.TopBandAdapter;
import app.jobs.UserWineDownloadJob;
import app.db.WineDatabaseHelper;
import soltator.web.app.R;
import standin.StandInServer;

/** Shop jobs against the stand-in server: the shop tab's bands, all merchants, premium offer and cancel, the cart store. */
@RunWith(ShopTest.Runner.class)
public class ShopTest {

    /** Loaded outside the sandbox, so every test sees the one server the runner started. */
    public static class Shared {
        /**
         * Shared is kept out of the sandbox class loader by createClassLoaderConfig, so this
         * static value outlives each test's sandbox; it stays null until the first Runner
         * constructor runs.
         */
        public static StandInServer server;
    }

    /**
     * signIn copies Shared.server into this field before each test, and the tests and helpers read
     * the server from here.
     */
    static StandInServer server;

    /** Starts the stand-in server and points the app at it before any Application is created. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws Exception {
            super(testClass);
            // JUnit may build a Runner more than once, so the null check makes only the first one
            // start the server; later runners reuse it, and the properties keep pointing at the
            // same URL.
            if (Shared.server == null) {
                Shared.server = StandInServer.start();
                // The API and database base URLs both point at the one server, and they are set in
                // the constructor so they exist before Robolectric creates any Application.
                System.setProperty("soltator.api.url", Shared.server.url());
                System.setProperty("firebase.database.url", Shared.server.url());
            }
        }

        /** The test and the server share one stand-in (and its Gson), so a test can set the store. */
        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Shared is excluded by name because it sits in this test's own package, which the
            // sandbox would otherwise load afresh for each test, leaving a fresh null field there.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("standin").doNotAcquirePackage("com.google.gson")
                    .doNotAcquireClass(Shared.class.getName()).build();
        }
    }

    @Before
    public void signIn() {
        server = Shared.server;
        // commit writes synchronously, so the user id is in place before await starts polling for
        // the current user.
        CoreApplication.getPreferences().edit().putLong("userId", 1).commit();
        // await never fails on timeout, so a user that never loads only shows up later, in the
        // test's own assertions.
        await(() -> MainApplication.getCurrentUser() != null);
    }

    @After
    public void reset() throws Exception {
        // each test's Application sets the image loader singleton again
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        // The lock matches the one the tests take, and removing subscription "1" undoes the record
        // cancellingATrialStopsItsRenewal adds, so
        // premiumOfferShowsThePlanAndGoingPremiumPaysNothing can assert it is absent whatever the
        // test order.
        synchronized (server.store) {
            server.store.table("subscriptions").remove("1");
        }
    }

    /**
     * Polls up to 250 rounds of 20 ms, about 5 s, and returns without failing if the condition
     * never holds. Passing () -> false therefore always waits the full 5 s, which tests use to let
     * pending work finish.
     */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            // Idling before each check runs the main-thread posts that background loads have
            // queued; the sleep gives the server and worker threads time to reply.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle runs whatever was posted during the final sleep or just after the
        // condition came true, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allMerchantsListsTheCountrysShopsAndSearchesByName() {
        // The country is stored before the activity is built, so its first merchant request
        // already uses "dk".
        ApiClient.getInstance().getPreferences().edit().putString("pref_key_country", "dk").commit();
        AllMerchantsActivity activity = Robolectric.buildActivity(AllMerchantsActivity.class).setup().get();
        await(() -> activity.recyclerView.getAdapter().getItemCount() == 8);
        // active Danish shops only: the closed one and the Norwegian one are left out
        assertEquals(8, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // Passing false only sets the query text without submitting it; the full wait that follows
        // lets any posted filtering complete before merchants is read.
        activity.searchView.setQuery("VIN", false);
        await(() -> false);
        // Four of the eight Danish shops match "VIN".
        assertEquals(4, activity.merchants.size());
        activity.searchView.setQuery("no such shop", false);
        // No wait is needed here: the empty view is already visible when the assertion runs.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void allMerchantsFetchesEveryPageFromTheFirst() {
        synchronized (server.store) {
            for (int i = 0; i < 60; i++) {
                // Adds 60 Swedish merchants with ids 1000 to 1059 and status 3.
                server.store.list("merchants").add(JsonParser.parseString(
                        "{\"id\":" + (1000 + i) + ",\"name\":\"Shop " + i + "\",\"country\":\"se\",\"status\":3}"));
            }
        }
        ApiClient.getInstance().getPreferences().edit().putString("pref_key_country", "se").commit();
        AllMerchantsActivity activity = Robolectric.buildActivity(AllMerchantsActivity.class).setup().get();
        // The count of 60 only holds if every page the server returns is fetched and merged,
        // starting from the first.
        await(() -> activity.merchants.size() == 60);
        assertEquals(60, activity.merchants.size());
        // The fetched merchants are also written to the local database, so the first added id can
        // be loaded back from the merchant DAO.
        assertNotNull(WineDatabaseHelper.getMerchantDao().load(1000L));
    }

    @Test
    public void premiumOfferShowsThePlanAndGoingPremiumPaysNothing() {
        // The go_premium extra opens the offer for buying rather than the settings view the other
        // premium test uses.
        Intent intent = new Intent(CoreApplication.instance, SoltatorPremiumActivity.class).putExtra("go_premium", true);
        SoltatorPremiumActivity activity = Robolectric.buildActivity(SoltatorPremiumActivity.class, intent).setup().get();
        // The button only turns visible once the plan has loaded, so this wait also covers the
        // price text checked next.
        await(() -> activity.goPremiumButton.getVisibility() == View.VISIBLE);
        assertEquals("Try 30 days free", activity.goPremiumButton.getText().toString());
        assertTrue(activity.premiumCostText.getText().toString().contains("349"));

        activity.goPremiumButton.performClick();
        // Robolectric records the started intent instead of launching the activity, so the shadow
        // is asked for it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoltatorPremiumConfirmationActivity.class.getName(), next.getComponent().getClassName());
        // the purchase happens at checkout: the user is not made a member here
        assertEquals("Free", MainApplication.getPreferences().getString("pref_key_membership", null));
        // No subscription record exists for user 1 on the server after the click.
        assertNull(server.store.table("subscriptions").get("1"));
    }

    @Test
    public void cancellingATrialStopsItsRenewal() {
        // a test may give the user a subscription; the stand-in never sells one
        synchronized (server.store) {
            // Keyed "1" for user 1 with auto_renewable true, so the screen offers to cancel; reset
            // removes this record after the test.
            server.store.table("subscriptions").add("1", JsonParser.parseString("{\"name\":\"Premium Trial\","
                    + "\"auto_renewable\":true,\"valid_until\":\"2027-01-31T00:00:00Z\",\"available_plans\":"
                    + "[{\"id\":\"y\",\"price_with_tax\":349.0,\"currency\":\"DKK\",\"renewal_period\":\"YEAR\"}]}"));
        }
        // The "settings" action opens the screen that manages an existing subscription rather than
        // the offer.
        Intent intent = new Intent(CoreApplication.instance, SoltatorPremiumActivity.class).setAction("settings");
        SoltatorPremiumActivity activity = Robolectric.buildActivity(SoltatorPremiumActivity.class, intent).setup().get();
        await(() -> activity.cancelPremiumText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.cancelPremiumText.getVisibility());
        assertTrue(activity.renewNoticeText.getText().toString().contains("renews"));

        activity.cancelPremiumText.performClick();
        // The cancel click opens a confirmation dialog, and its positive button confirms the
        // cancellation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The activity finishes only after the cancellation has completed, so the checks that
        // follow see its results.
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Both the server's record and the local subscription row with id 1 now have
        // auto_renewable set to false.
        JsonObject stored = server.store.table("subscriptions").getAsJsonObject("1");
        assertFalse(stored.get("auto_renewable").getAsBoolean());
        assertFalse(WineDatabaseHelper.getPremiumSubscriptionDao().load(1L).getAuto_renewable());
    }

    @Test
    public void cartStoreReplacesRemovesAndPersistsCarts() {
        CartBackend cart = new CartBackend();
        cart.id = 7;
        cart.total_bottle_count = 2;
        CartStore.saveCart(cart);
        CartBackend changed = new CartBackend();
        changed.id = 7;
        changed.total_bottle_count = 5;
        // changed has the same id 7 as the saved cart, so updateCart replaces that cart rather
        // than adding one: the count stays 1 and the bottle count goes from 2 to 5.
        CartStore.updateCart(changed);
        assertEquals(1, CartStore.getCartCount());
        assertEquals(5, CartStore.getCart(7).total_bottle_count);
        assertTrue(CartStore.isActive(changed));
        assertFalse(CartStore.isEligible(changed));

        // Clearing the in-memory list and reloading proves the replaced cart, with its 5 bottles,
        // was persisted.
        CartStore.carts.clear();
        CartStore.loadCarts();
        assertEquals(5, CartStore.getCart(7).total_bottle_count);

        CartStore.removeCart(7);
        assertNull(CartStore.getCart(7));
        assertFalse(CartStore.isActive(changed));
        // Reloading after removeCart yields no carts, so the removal reached storage as well as
        // memory.
        CartStore.loadCarts();
        assertEquals(0, CartStore.getCartCount());
    }

    /** The shop tab in a host screen, scrolled on until every band has loaded. */
    static MerchandizingFragment loadShopTab(FragmentActivity host) {
        // commitNow attaches the fragment synchronously, so its recyclerView and adapter exist
        // before await starts polling.
        MerchandizingFragment tab = MerchandizingFragment.newInstance(null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // each bind of the trailing loading row loads the next band; scrolling to it keeps that going
        await(() -> {
            // Every poll scrolls to the last row; loading is done once bandOrder has no bands left
            // and no LOADING row remains, or once await's 5 s run out.
            tab.recyclerView.scrollToPosition(tab.adapter.getItemCount() - 1);
            return tab.adapter.bandOrder.isEmpty() && !tab.adapter.items.contains(BandType.LOADING);
        });
        return tab;
    }

    /** The shown row of the band, scrolled into view. */
    static RecyclerView.ViewHolder bandRow(MerchandizingFragment tab, BandType band) {
        // indexOf gives the band's first row, so for SUPER_CARD, which can appear several times,
        // this is the first card.
        int position = tab.adapter.items.indexOf(band);
        tab.recyclerView.scrollToPosition(position);
        // The holder exists only after a layout pass, which the looper idling inside await runs.
        await(() -> tab.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return tab.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void servedRemoteConfigSwitchesOnTheShopBandsAndAMixedCaseGoesIntoTheCart() throws Exception {
        // This property points the remote config fetch at the server's remote_config path; the
        // finally clears it, so other tests do not fetch from there.
        System.setProperty("firebase.remote_config.url", server.url() + "remote_config");
        try {
            RemoteConfigManager.getInstance().fetch(true);
            // Waits until the served flag for the mixed-case shop has been applied.
            await(() -> RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.mixed_case_shop) == 1);
        } finally {
            System.clearProperty("firebase.remote_config.url");
        }
        // four 4+ ratings of Rioja Red wines, the user's style that the mixed-case band offers a case of
        JsonArray added = new JsonArray();
        synchronized (server.store) {
            // Vintage 2290 has wine 2202 with style 3; the rated array adds it to 2212, 2213 and
            // 2214.
            server.store.list("vintages").add(JsonParser.parseString("{\"id\":2290,\"name\":\"Rioja Joven 2020\",\"year\":\"2020\",\"wine\":{\"id\":2202,\"style_id\":3}}"));
            long[] rated = {2212, 2213, 2214, 2290};
            for (int i = 0; i < rated.length; i++) {
                // The rows get ids 2291 to 2294 and reviews 7691 to 7694, each rated 4.5, for user
                // 1.
                added.add(JsonParser.parseString("{\"id\":" + (2291 + i) + ",\"user_id\":1,\"vintage_id\":" + rated[i]
                        + ",\"created_at\":\"2019-06-01T10:00:00Z\",\"review\":{\"id\":" + (7691 + i) + ",\"rating\":4.5}}"));
            }
            server.store.list("user_vintages").addAll(added);
        }
        try {
            // Downloads the user's vintages from offset 0 into the local database; the finally
            // then removes the added rows and vintage 2290 from the server, while the local copies
            // stay for the band.
            UserWineDownloadJob.downloadFrom(0);
        } finally {
            synchronized (server.store) {
                // JsonArray.remove matches these elements by equality, so only the added rows are
                // removed.
                added.forEach(server.store.list("user_vintages")::remove);
                server.store.list("vintages").remove(server.store.byId("vintages", 2290));
            }
        }
        // Starts with no local carts, so the count of 1 awaited later is the mixed case alone.
        CartStore.carts.clear();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MerchandizingFragment tab = loadShopTab(host);
        for (BandType band : new BandType[]{BandType.MIXED_CASES, BandType.RECOMMENDED_FOR_YOU, BandType.COMPUTATIONAL_TOP_LISTS,
                BandType.PRICE_AGENT_TOP_LIST, BandType.SOLTATOR_CHECKOUT_SPECIFIC_TOP_LISTS, BandType.OFFERS_SUBSCRIBE,
                BandType.MERCHANT, BandType.SUPER_CARD}) {
            assertTrue(band.name(), tab.adapter.items.contains(band));
        }
        // a super card for each seeded card whose wine Denmark's shops sell; the first is the top list's best ranked one
        assertEquals(3, java.util.Collections.frequency(tab.adapter.items, BandType.SUPER_CARD));
        assertEquals("Barolo 2016", ((TextView) bandRow(tab, BandType.SUPER_CARD).itemView.findViewById(R.id.wine_name)).getText().toString());
        // the computational band is titled with the user's country
        RecyclerView.ViewHolder charts = bandRow(tab, BandType.COMPUTATIONAL_TOP_LISTS);
        assertEquals("Top charts in Denmark", ((TextView) charts.itemView.findViewById(R.id.title)).getText().toString());

        bandRow(tab, BandType.MIXED_CASES).itemView.findViewById(R.id.whats_in_the_case).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MixedCaseActivity.class.getName(), open.getComponent().getClassName());
        // The recorded intent is started by hand, because the shadow only records it.
        MixedCaseActivity mixedCase = Robolectric.buildActivity(MixedCaseActivity.class, open).setup().get();
        assertEquals(3, mixedCase.viewPager.getAdapter().getCount());
        // After paging to the third page, the full wait gives that page's fragment time to create
        // its view.
        mixedCase.viewPager.setCurrentItem(2);
        await(() -> false);
        View page = ((MixedCaseActivity.MixedCasePagerAdapter) mixedCase.viewPager.getAdapter()).fragments.get(2).getView();
        assertEquals("Rioja Reserva Vega 2016", ((TextView) page.findViewById(R.id.wine_name)).getText().toString());
        mixedCase.addToCart.performClick();
        await(() -> CartStore.getCartCount() == 1);
        CartBackend cart = CartStore.carts.get(0);
        // The case went to merchant 102 with 6 bottles at a subtotal of 674; removing the server's
        // whole "carts" entry afterwards leaves no cart behind for later tests.
        assertEquals(102L, cart.merchant_id);
        assertEquals(6, cart.total_bottle_count);
        assertEquals(674f, cart.subtotal_amount, 0.01f);
        synchronized (server.store) {
            server.store.data.remove("carts");
        }
    }

    @Test
    public void superCardRowsKeepTheirCardsWhileTheCardsReloadOnAWorker() throws Exception {
        System.setProperty("firebase.remote_config.url", server.url() + "remote_config");
        try {
            RemoteConfigManager.getInstance().fetch(true);
            await(() -> RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.supercards) == 1);
        } finally {
            System.clearProperty("firebase.remote_config.url");
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MerchandizingFragment tab = loadShopTab(host);
        // a reload that puts the deal card first; its cards reach the rows later, on the main thread
        tab.adapter.headerBinder.displayMode = MerchandizingFragment.TopShopItem.TOPSHOP_BEST_SOLTATOR_DEAL;
        // loadSuperCards runs on a separate thread with a callback that does nothing; join waits
        // for that thread to end, and the cards it posts are applied only when the looper idles in
        // the wait below.
        Thread reload = new Thread(() -> tab.adapter.headerBinder.loadSuperCards(new LoadCallback() {
            @Override public void execute(Object... params) {}
            @Override public void onError() {}
        }));
        reload.start();
        reload.join();
        // Rebinds the first super card row so it shows whatever card list the adapter now holds.
        tab.adapter.notifyItemChanged(tab.adapter.items.indexOf(BandType.SUPER_CARD));
        await(() -> false);
        // The first row still shows the top list's best-ranked card, not the deal card the new
        // display mode puts first.
        assertEquals("Barolo 2016", ((TextView) bandRow(tab, BandType.SUPER_CARD).itemView.findViewById(R.id.wine_name)).getText().toString());
    }

    @Test
    public void aDeepLinkedSuperCardGoesFirstAfterACardOfAnUnknownType() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MerchandizingFragment tab = loadShopTab(host);
        // a card of a type the app does not know, ahead of the seeded ones
        JsonArray seeded;
        synchronized (server.store) {
            // The deep copy keeps the seeded cards, so the live array can be emptied and refilled.
            seeded = server.store.list("super_cards").deepCopy();
            JsonArray cards = server.store.list("super_cards");
            while (cards.size() > 0) cards.remove(0);
            cards.add(JsonParser.parseString("{\"card_type\":\"A_NEW_KIND\",\"vintage_id\":2213}"));
            cards.addAll(seeded);
        }
        tab.adapter.headerBinder.displayMode = MerchandizingFragment.TopShopItem.TOPSHOP_ML_RECOMMENDATION;
        java.util.List<Object> shown = new java.util.ArrayList<>();
        Thread reload = new Thread(() -> tab.adapter.headerBinder.loadSuperCards(new LoadCallback() {
            // The callback collects the shown card list from params[0]; join below makes the list
            // safe to read on this thread.
            @Override public void execute(Object... params) { shown.addAll((java.util.List<?>) params[0]); }
            @Override public void onError() {}
        }));
        reload.start();
        reload.join();
        synchronized (server.store) {
            // Dropping index 0 removes the unknown card and restores the seeded order.
            server.store.list("super_cards").remove(0);
        }
        // The first shown card is the ML recommendation, even though the unknown card came first
        // in the server's list.
        assertEquals(CardType.ML_RECOMMENDATION, ((SuperCardAdapter.SuperCardItem) shown.get(0)).type);
    }

    @Test
    public void aTopBandLoadOnAWorkerChangesItsWinesOnTheMainThreadAndTellsThem() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MerchandizingFragment tab = loadShopTab(host);
        TopBandAdapter band = (TopBandAdapter) tab.adapter.binderMap.get(BandType.TOP_BAND);
        java.util.List<Boolean> toldOnMain = new java.util.ArrayList<>();
        // Records, for each onChanged, whether it was delivered on the main looper.
        band.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() {
                toldOnMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        // a marketing list of two priced wines
        JsonObject list = JsonParser.parseString("{\"id\":541,\"type\":\"editorial_marketing\",\"name\":\"Picks\",\"items\":[]}").getAsJsonObject();
        synchronized (server.store) {
            for (long id : new long[]{2211, 2212}) {
                JsonObject item = new JsonObject();
                // Deep copies keep the list's items separate from the vintages table's own
                // elements.
                item.add("vintage", server.store.byId("vintages", id).deepCopy());
                list.getAsJsonArray("items").add(item);
            }
            server.store.list("top_lists").add(list);
        }
        try {
            Thread reload = new Thread(() -> {
                try {
                    // handleError runs on a worker thread here and triggers the band's load, which
                    // reads the list added above.
                    band.handleError(new LoadCallback() {
                        @Override public void execute(Object... params) {}
                        @Override public void onError() {}
                    });
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
            });
            reload.start();
            reload.join();
        } finally {
            synchronized (server.store) {
                server.store.list("top_lists").remove(list);
            }
        }
        // Waits for the change notice, which only arrives once the main looper runs what the
        // worker posted.
        await(() -> !toldOnMain.isEmpty());
        // Exactly one change notice arrived, on the main thread, and the band now holds the two
        // priced wines.
        assertEquals(java.util.Collections.singletonList(true), toldOnMain);
        assertEquals(2, band.adapter.getItemCount());
    }

    @Test
    public void aMixedCaseEditorialWithNoCaseLeavesTheNextOneItsOwnCase() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MerchandizingFragment tab = loadShopTab(host);
        MarketEditorial none = new MarketEditorial(), rioja = new MarketEditorial();
        // Both editorials are cases; style 999 has no case in the seed, while style 3 is the Rioja
        // style of the seeded wines.
        none.type = rioja.type = "case";
        none.wine_style_id = 999L;
        rioja.wine_style_id = 3L;
        rioja.case_background_image = "";
        // Each editorial is inserted at the current end of the adapter, none first and rioja after
        // it.
        tab.adapter.insertEditorial(tab.adapter.getItemCount(), none);
        tab.adapter.insertEditorial(tab.adapter.getItemCount(), rioja);
        // no case of a style the seed lacks: that row goes, the Rioja case's row shows it
        await(() -> rioja.loadedMixedCase != null && java.util.Collections.frequency(tab.adapter.items, BandType.MERCHANDIZING_MIXED_CASE) == 1);
        // The remaining case row may be bound before its case loads, so this waits until it turns
        // visible.
        await(() -> bandRow(tab, BandType.MERCHANDIZING_MIXED_CASE).itemView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bandRow(tab, BandType.MERCHANDIZING_MIXED_CASE).itemView.getVisibility());
    }

    @Test
    public void shopTabLoadsItsBandsInTurnAsTheLoadingRowComesIntoView() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MerchandizingFragment tab = loadShopTab(host);
        // The title row stays first after every band has loaded.
        assertEquals(BandType.SHOP_TITLE, tab.adapter.items.get(0));
        // the seeded editorial top list and the fixed popular searches; bands the server has nothing for are left out
        assertTrue(tab.adapter.items.contains(BandType.EDITORIAL_TOP_LISTS));
        assertTrue(tab.adapter.items.contains(BandType.POPULAR_WINE_EXPLORE_SEARCHES));
        assertFalse(tab.adapter.items.contains(BandType.LOADING));
    }
}
