/*
 * Tests the support desk's FAQ tasks by calling run() directly on this thread, against a
 * StandInServer started once for the class, and in one case against an address that accepts no
 * connections. repository builds a FaqRepository from a SyncClient with the given base URL, a
 * DefaultStorageContext and a FaqEventStore backed by a KeyValueStore. Result keeps whichever
 * callback fires, so a test reads either the fetched value or the failure code. The last test
 * recreates a host activity to check that an article page shows its FAQ again.
 */
package soltator.web.app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.errors.CodedException;
import app.push.DefaultStorageContext;
import app.push.FaqEventStore;
import app.push.KeyValueStore;
import j.i.faq.Faq;
import j.i.faq.FaqFetchTask;
import j.i.faq.FaqMarkTask;
import j.i.faq.FaqRepository;
import j.i.v.Callback;
import sdk.core.domain.SyncClient;
import standin.StandInServer;

/** FAQ jobs of the support desk against the stand-in's support area. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaqTasksTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private FaqRepository repository(String baseUrl) {
        SyncClient client = new SyncClient();
        client.baseUrl = baseUrl;
        return new FaqRepository(client, new DefaultStorageContext(),
                new FaqEventStore(new KeyValueStore(RuntimeEnvironment.getApplication())));
    }

    /**
     * Atomic fields hold whichever callback fires, for reading after run(); code stays 0 unless
     * onFailure is called.
     */
    private static class Result implements Callback {
        final AtomicReference<Object> value = new AtomicReference<>();
        final AtomicInteger code = new AtomicInteger();

        @Override
        public void onSuccess(Object result) {
            value.set(result);
        }

        @Override
        public void onFailure(int c) {
            code.set(c);
        }
    }

    @Test
    public void fetchesOneFaqAndMarksItHelpful() {
        FaqRepository repo = repository(server.url() + "support");
        Result result = new Result();
        new FaqFetchTask(repo, "101", false, "101", result).run();
        // The fetched FAQ carries its title and its section's publish id "10".
        Faq faq = (Faq) result.value.get();
        assertEquals("How do I scan a label?", faq.title);
        assertEquals("10", faq.sectionPublishId);

        // Marking FAQ 101 as helpful raises the helpful count to 1 in the store's first
        // support_faqs entry.
        new FaqMarkTask(repo, "101", true).run();
        JsonObject stored = server.store.list("support_faqs").get(0).getAsJsonObject();
        assertEquals(1, stored.get("helpful").getAsInt());
    }

    @Test
    public void removedFaqClearsEtagAndLocalCopy() {
        FaqRepository repo = repository(server.url() + "support");
        DefaultStorageContext storage = (DefaultStorageContext) repo.storageContext;
        // Seeds a stored etag and a cached local copy, so the test can check that both are
        // cleared.
        storage.getEtagDao().setEtag("/faqs/202/", "\"old\"");
        storage.faqDao.faqDatabase.faqs.put("202/202", "cached");
        Result result = new Result();
        new FaqFetchTask(repo, "202", true, "202", result).run();
        // The server answers 404 for FAQ 202; the task reports that code, sets the etag to an
        // empty string and drops the cached copy.
        assertEquals(404, result.code.get());
        assertEquals("", storage.getEtagDao().getEtag("/faqs/202/"));
        assertFalse(storage.faqDao.faqDatabase.faqs.containsKey("202/202"));
    }

    @Test
    public void markIsKeptWhenTheServerIsDown() {
        // Port 1 on the loopback address accepts no connections, so every request fails.
        FaqRepository repo = repository("http://127.0.0.1:1/support");
        try {
            new FaqMarkTask(repo, "102", false).run();
            fail("a failed mark is rethrown");
        } catch (CodedException expected) {
            assertTrue(repo.faqEventStore.getMarkEvents().containsKey("102"));
            assertFalse(repo.faqEventStore.getMarkEvents().get("102"));
        }
    }

    @Test
    public void anArticlePageShowsItsFaqAgainWhenItsScreenIsRecreated() {
        // The controller is kept so the test can recreate the activity later.
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        Faq faq = new Faq("101", "10", "How do I scan a label?", "<p>Point the camera at the label.</p>", "en");
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                app.support.article.ArticleFragment.newInstance(faq, new java.util.ArrayList<>(java.util.Arrays.asList("label"))), "article").commitNow();
        // a rotation: the page is made again through its empty constructor
        host.recreate();
        // Looking the fragment up by tag after recreate returns the instance built during
        // recreation.
        app.support.article.ArticleFragment page = (app.support.article.ArticleFragment) host.get().getSupportFragmentManager().findFragmentByTag("article");
        // The content view's last loadDataWithBaseURL call received the FAQ body, so the recreated
        // page still has its FAQ.
        assertEquals("<p>Point the camera at the label.</p>",
                org.robolectric.Shadows.shadowOf(page.contentView).getLastLoadDataWithBaseURL().data);
    }
}
