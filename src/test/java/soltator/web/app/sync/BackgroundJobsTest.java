/*
 * Runs background jobs of the app through TestApp.run against TestApp.SERVER and checks their
 * effects in three places. These are the server's store of JSON lists and tables, read under its
 * lock; the local database reached through WineDatabaseHelper; and the EventBus events that
 * onEvent collects into events. signIn waits for the fetches the app makes on start, registers
 * this test for events, and trims the server's user_vintages to the seed ids 5001 to 5004. done
 * unregisters it. Tests that need a failing server point ApiClient at a local address through the
 * "soltator.api.url" property and clear ApiClient.instance so the client is built again. They
 * restore both in finally.
 */
package soltator.web.app.sync;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.Place;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.soltator.jsonModels.Status;
import com.android.vivino.MainApplication;
import com.android.vivino.jobqueue.MainJobService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.account.helpers.CheckoutPriceMapper;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.jobs.BingLanguagesTask;
import app.jobs.CancelPurchaseOrderJob;
import app.jobs.CompetitionImportTask;
import app.jobs.DealsEmailSubscriptionJob;
import app.jobs.DeleteUserVintageTask;
import app.jobs.ExploreSimilarVintagesJob;
import app.jobs.ForgotPasswordJob;
import app.jobs.OrderStatusPollJob;
import app.jobs.PayPalPaymentTask;
import app.jobs.SyncUserVintagesJob;
import app.jobs.SyncWineCriticsTask;
import app.jobs.UpdateNotificationSettingsJob;
import app.jobs.UserDataRequest;
import app.jobs.UserSettingsUpdateJob;
import app.jobs.UserVintageSyncJob;
import app.jobs.UserWineDownloadJob;
import app.jobs.WineExploreTask;
import app.jobs.WineUserCorrectionTask;
import app.jobs.WineVintageSyncTask;
import app.model.holder.ExploreFailedEvent;
import app.model.holder.MerchantPriceMap;
import app.model.holder.NamedFlag;
import app.model.holder.NotificationSettingsUpdatedEvent;
import app.model.holder.PriceResponseHolder;
import app.model.holder.StatusResult;
import app.model.holder.StringHolder;
import app.model.holder.ForgotPasswordResult;
import app.model.holder.ThrowableHolder;
import app.model.holder.VintageSelection;
import soltator.web.app.TestApp;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Background jobs, each run through the app's own queue against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BackgroundJobsTest {

    /**
     * Filled from whichever thread posts an event, so every read and write locks on the list.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Subscribed to Object, so with EventBus's default event inheritance every posted event
     * arrives here.
     */
    @Subscribe
    public void onEvent(Object event) {
        synchronized (events) {
            events.add(event);
        }
    }

    @Before
    public void signIn() throws Exception {
        // Waits for the app's start refresh before the test's own jobs run.
        TestApp.awaitStartRefresh();
        // The reference data and language list the app fetches on start, so no start job runs
        // into a test's own.
        TestApp.await(() -> MainApplication.getPreferences().contains("detection_rules_next_update")
                && ApiClient.getInstance().getPreferences().contains("PREF_KEY_BING_SUPPORTED_LANGUAGES"));
        // Registered only after the start fetches have finished. done unregisters it so later test
        // instances are not held by the bus.
        EventBus.getDefault().register(this);
        // The user's wines here are this test's own seed (seed-sync.json, ids 5001-5004).
        synchronized (store()) {
            java.util.Iterator<com.google.gson.JsonElement> it = store().list("user_vintages").iterator();
            while (it.hasNext()) {
                long id = it.next().getAsJsonObject().get("id").getAsLong();
                if (id < 5001 || id > 5004) {
                    it.remove();
                }
            }
        }
    }

    @After
    public void done() {
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> posted(Class<T> type) {
        List<T> out = new ArrayList<>();
        synchronized (events) {
            for (Object e : events) {
                if (type.isInstance(e)) {
                    out.add((T) e);
                }
            }
        }
        return out;
    }

    private static Store store() {
        return TestApp.SERVER.store;
    }

    private static List<UserVintage> myWines() {
        // Reads the wines of user 1 from the local database.
        return WineDatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(1L)).list();
    }

    @Test
    public void downloadStoresTheUsersWinesAndPriceSyncFetchesTheirPrices() throws Exception {
        TestApp.run(new UserWineDownloadJob());
        List<UserVintage> wines = myWines();
        // After the download, user 1 has three wine rows in the local database.
        assertEquals(3, wines.size());
        assertEquals("Barolo Riserva", WineDatabaseHelper.getVintageDao().load(301L).getLocal_wine().getName());

        // The price sync asks the server for the prices of the stored vintages and saves a price
        // entry for 301, with median 45.0, and for 304.
        TestApp.run(new SyncUserVintagesJob());
        assertTrue(TestApp.SERVER.requests.contains("GET /vintages/_prices"));
        assertEquals(45.0f, WineDatabaseHelper.getPriceAvailabilityDao().load(301L).getMedian().getAmount(), 0.01f);
        assertNotNull(WineDatabaseHelper.getPriceAvailabilityDao().load(304L));
    }

    @Test
    public void aPriceFiledUnderAnotherVintageAndWithoutAMedianIsStoredForTheAskedOne() {
        // The answer names vintage 8889 and has no median. It is still stored under the asked id
        // 8888, with 30 as its market price.
        PriceAvailabilityBackend price = ApiClient.gson.fromJson("{\"price\": {\"id\": 88880, \"type\": \"vc\", \"amount\": 30},"
                + " \"vintage\": {\"id\": 8889, \"year\": \"2018\"}}", PriceAvailabilityBackend.class);
        CheckoutPriceMapper.storePriceAvailability(8888L, price, null);
        assertEquals(30f, WineDatabaseHelper.getPriceAvailabilityDao().load(8888L).getMarketPrice().getAmount(), 0.01f);
    }

    @Test
    public void aWineAddedOnTheServerComesWithTheNextSync() throws Exception {
        // The first sync sets the starting state before the wine is added elsewhere.
        TestApp.run(new UserDataRequest());
        // added from another device: the add of the wine (POST users/{id}/vintages/{vid})
        java.net.HttpURLConnection add = (java.net.HttpURLConnection) new java.net.URL(TestApp.SERVER.url() + "users/1/vintages/303").openConnection();
        add.setRequestMethod("POST");
        add.setDoOutput(true);
        add.setRequestProperty("Content-Type", "application/json");
        add.getOutputStream().write("{\"personal_note\": \"From the other phone\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        long id = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(add.getInputStream())).getAsJsonObject().get("id").getAsLong();

        // The second sync must bring in the new row along with its note.
        TestApp.run(new UserDataRequest());
        UserVintage added = WineDatabaseHelper.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Id.eq(id)).unique();
        assertNotNull(added);
        assertEquals("From the other phone", added.getPersonal_note());
    }

    @Test
    public void locationSyncSendsThePlaceOfAStoredWine() throws Exception {
        TestApp.run(new UserWineDownloadJob());
        UserVintage wine = WineDatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.Id.eq(5003L)).unique();
        Place place = new Place(null, 77L, "Wine bar", null, null, 55.7, 12.6, null, null, false, 0);
        // Inserting the place gives it a local id. The wine refers to it, and update saves that
        // link before the sync.
        WineDatabaseHelper.getPlaceDao().insert(place);
        wine.setScan_location_id(place.getLocal_id());
        wine.update();

        TestApp.run(new UserVintageSyncJob(wine));
        // The sync sends a PUT for wine 5003, and the stored row then holds the place name.
        assertTrue(TestApp.SERVER.requests.contains("PUT /user_vintages/5003"));
        synchronized (store()) {
            assertTrue(store().byId("user_vintages", 5003).toString().contains("Wine bar"));
        }
    }

    @Test
    public void settingsNotificationsAndSubscriptionReachTheServer() throws Exception {
        TestApp.run(new UserSettingsUpdateJob("bio", "Only bubbles now"));
        // The arguments 3 and 7 and the booleans true and false show up below as key "1:3:7",
        // which includes user 1, with deliver_email true and deliver_device false.
        TestApp.run(new UpdateNotificationSettingsJob("pref_notify_likes", true, 3, 7, true, false));
        TestApp.run(new DealsEmailSubscriptionJob("ada@example.com"));

        synchronized (store()) {
            assertEquals("Only bubbles now", store().byId("users", 1).get("bio").getAsString());
            JsonObject setting = store().table("notification_settings").getAsJsonObject("1:3:7");
            assertTrue(setting.get("deliver_email").getAsBoolean());
            assertFalse(setting.get("deliver_device").getAsBoolean());
            assertTrue(store().list("email_subscriptions").toString().contains("ada@example.com"));
        }
        // The update event lists the notification with type id 7.
        assertEquals(7, posted(NotificationSettingsUpdatedEvent.class).get(0).notifications.get(0).typeId);
    }

    @Test
    public void notificationSettingWithTheServerDownIsKeptInThePreferences() throws Exception {
        String url = System.getProperty("soltator.api.url");
        System.setProperty("soltator.api.url", "http://127.0.0.1:9/");
        // Clearing the instance makes the next ApiClient.getInstance() build a client with the
        // changed URL. Clearing it again in finally makes the next one use the real URL.
        ApiClient.instance = null;
        try {
            TestApp.run(new UpdateNotificationSettingsJob("pref_notify_follows", true, 2, 4, false, true));
        } finally {
            System.setProperty("soltator.api.url", url);
            ApiClient.instance = null;
        }
        // The setting is kept in the preferences even though the server call failed, and no update
        // event is posted.
        assertTrue(MainApplication.getPreferences().getBoolean("pref_notify_follows", false));
        assertTrue(posted(NotificationSettingsUpdatedEvent.class).isEmpty());
    }

    @Test
    public void similarVintagesThatFailAreCancelledWithAnEmptyPriceAnswer() throws Exception {
        TestApp.run(new UserWineDownloadJob());
        String url = System.getProperty("soltator.api.url");
        System.setProperty("soltator.api.url", "http://127.0.0.1:9/");
        ApiClient.instance = null;
        try {
            TestApp.run(new ExploreSimilarVintagesJob(301L, 5, false));
        } finally {
            System.setProperty("soltator.api.url", url);
            ApiClient.instance = null;
        }
        // The failed job posts exactly one PriceResponseHolder and one ThrowableHolder.
        assertEquals(1, posted(PriceResponseHolder.class).size());
        assertEquals(1, posted(ThrowableHolder.class).size());
    }

    @Test
    public void exploreThatFailsIsCancelledWithoutTheBaseReport() throws Exception {
        String url = System.getProperty("soltator.api.url");
        System.setProperty("soltator.api.url", "http://127.0.0.1:9/");
        ApiClient.instance = null;
        try {
            TestApp.run(new WineExploreTask(null, 501L, null, BackgroundJobsTest.class));
        } finally {
            System.setProperty("soltator.api.url", url);
            ApiClient.instance = null;
        }
        // This failed explore posts none of these three events.
        assertTrue(posted(ThrowableHolder.class).isEmpty());
        assertTrue(posted(ExploreFailedEvent.class).isEmpty());
        assertTrue(posted(VintageSelection.class).isEmpty());
    }

    @Test
    public void persistentJobsWaitingForANetworkAreHandedToThePlatformScheduler() throws Exception {
        android.net.ConnectivityManager connectivity = MainApplication.instance2.getSystemService(android.net.ConnectivityManager.class);
        // With no active network, a job that needs one cannot run in the app's queue.
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        MainApplication.jobManager.addJobInBackground(new DealsEmailSubscriptionJob("bo@example.com"));
        android.app.job.JobScheduler scheduler = MainApplication.instance2.getSystemService(android.app.job.JobScheduler.class);
        // The test waits until the queue has handed the job to the platform JobScheduler, and
        // MainJobService is the service the pending job names.
        TestApp.await(() -> !scheduler.getAllPendingJobs().isEmpty());
        assertEquals(MainJobService.class.getName(), scheduler.getAllPendingJobs().get(0).getService().getClassName());
    }

    @Test
    public void forgotPasswordReportsSentOrTheServersMessage() throws Exception {
        TestApp.run(new ForgotPasswordJob("ada@example.com"));
        TestApp.run(new ForgotPasswordJob("nobody@example.com"));

        List<ForgotPasswordResult> results = posted(ForgotPasswordResult.class);
        // A known address gets back that address in second. An unknown one gets the server's
        // message in first, and second is null.
        assertEquals("ada@example.com", results.get(0).second);
        assertEquals("No user with that email address", results.get(1).first);
        assertNull(results.get(1).second);
    }

    @Test
    public void criticsAndCompetitionsAreImported() throws Exception {
        TestApp.run(new SyncWineCriticsTask());
        TestApp.run(new CompetitionImportTask());

        assertEquals("RT", WineDatabaseHelper.getWineCriticDao().load(1L).getInitials());
        assertEquals(2, WineDatabaseHelper.getWineCriticDao().count());
        assertEquals(2, WineDatabaseHelper.daoSession.getCompetitionDao().count());
    }

    @Test
    public void orderPollRetriesUntilAFinalStatusAndGivesUpAfterThreeRuns() throws Exception {
        // The delay between polls is cut to 10 ms so the retries finish quickly.
        OrderStatusPollJob.retryDelayMs = 10;
        TestApp.run(new OrderStatusPollJob("PO-1001"));
        TestApp.run(new OrderStatusPollJob("PO-1002"));

        List<StatusResult> results = posted(StatusResult.class);
        // PO-1001 ends with status New after its poll. PO-1002 gives a result that carries the
        // order id as its message and a null status.
        assertEquals(2, results.size());
        assertEquals(Status.New, results.get(0).status);
        assertEquals("PO-1002", results.get(1).message);
        assertNull(results.get(1).status);
        int polls = 0;
        for (String r : TestApp.SERVER.requests) {
            polls += r.equals("GET /purchase_orders/PO-1002") ? 1 : 0;
        }
        // Exactly three GET requests were made for PO-1002 before the job gave up.
        assertEquals(3, polls);
    }

    @Test
    public void cancelAndPayPalConfirmationChangeTheOrder() throws Exception {
        TestApp.run(new CancelPurchaseOrderJob("PO-1005", "t-1005"));
        TestApp.run(new PayPalPaymentTask("PO-1003"));
        TestApp.run(new PayPalPaymentTask("PO-1004"));

        synchronized (store()) {
            JsonElement status = null;
            // Finds PO-1005 among the stored orders and reads its status after the cancel.
            for (JsonElement o : store().list("purchase_orders")) {
                if (o.getAsJsonObject().get("id").getAsString().equals("PO-1005")) {
                    status = o.getAsJsonObject().get("status");
                }
            }
            assertEquals("Cancelled", status.getAsString());
        }
        assertEquals("PO-1005", posted(StringHolder.class).get(0).text);
        List<NamedFlag> payments = posted(NamedFlag.class);
        // The PayPal results arrive in the order the jobs ran: true for PO-1003 and false for
        // PO-1004.
        assertTrue(payments.get(0).flag);
        assertFalse(payments.get(1).flag);
    }

    @Test
    public void wineCheckoutPricesArePostedAndStored() throws Exception {
        TestApp.run(new WineVintageSyncTask(221L));

        MerchantPriceMap map = posted(MerchantPriceMap.class).get(0);
        // The prices for wine 221 are keyed by vintage 301 alone, and that vintage is stored with
        // a market price of 42.5.
        assertEquals(Set.of(301L), map.pricesByVintageId.keySet());
        assertEquals(42.5f, WineDatabaseHelper.getPriceAvailabilityDao().load(301L).getMarketPrice().getAmount(), 0.01f);
    }

    @Test
    public void deleteAndCorrectionReachTheServer() throws Exception {
        TestApp.run(new DeleteUserVintageTask(5004L));
        TestApp.run(new WineUserCorrectionTask("1", "Rioja Crianza", "Bodega Sol", WineType.get(1), "Rioja", "Tempranillo", "", 303L, "Wrong year"));

        synchronized (store()) {
            // The delete leaves the row on the server with deleted_at set, so byId still finds it.
            // The correction is stored with its comment.
            assertTrue(store().byId("user_vintages", 5004).has("deleted_at"));
            assertTrue(store().list("wine_user_corrections").toString().contains("Wrong year"));
        }
    }

    @Test
    public void translatorLanguagesAreFetchedOnStartAndAtMostOnceADay() throws Exception {
        // The language list fetched on start is already in the preferences.
        assertEquals(Set.of("da", "de", "en", "fr"), ApiClient.getInstance().getPreferences().getStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", null));

        int before = TestApp.SERVER.requests.size();
        // Running the task again so soon after start must make no token or language request, which
        // is checked against only the requests logged after "before".
        TestApp.run(new BingLanguagesTask());
        for (String r : TestApp.SERVER.requests.subList(before, TestApp.SERVER.requests.size())) {
            assertFalse(r, r.startsWith("POST /sts") || r.startsWith("GET /languages"));
        }
    }
}
