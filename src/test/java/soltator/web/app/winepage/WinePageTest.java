/*
 * Robolectric tests drive the wine details page from opening to server upload, and check the local
 * database and the server's JSON along the way. Each page test calls open() with a vintage id. It
 * then clicks views and follows the intents the page starts into the correction, editor-note and
 * reviews-by-taste screens. Rows are read back through stored(), and the server's copy through
 * repeated HTTP reads of user_vintages/<server id>. Jobs and tasks finish on other threads, so
 * waitFor() alternates main-looper time with real sleeps until a condition holds or ten seconds
 * pass. The last two tests call VintageUtils.saveVintageBackend directly, without a page.
 */
package soltator.web.app.winepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.soltator.databasemanager.vivinomodels.Award;
import com.android.soltator.databasemanager.vivinomodels.AwardDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.vivino.MainApplication;
import com.android.vivino.activities.VintageDetailsActivity;
import com.android.vivino.activities.EditorNoteActivity;
import app.dialog.YearRangeDialog;
import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.android.usercorrections.activities.ChangeWineConfirmationActivity;
import com.soltator.android.usercorrections.activities.EditWineActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import org.robolectric.shadows.ShadowDialog;
import com.android.soltator.activities.ReviewsByTasteActivity;
import com.android.vivino.databasemanager.othermodels.FlavorGroup;
import com.android.vivino.jsonModels.Flavor;

import androidx.recyclerview.widget.RecyclerView;


import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.jobs.ChangeVintageJob;
import app.market.vintage.ui.VintageStructureDialog;
import soltator.web.app.R;
import soltator.web.app.TestApp;
import org.robolectric.annotation.Config;

/** The wine page, opened the way the app's callers open it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WinePageTest {

    /**
     * Base address of the server TestApp runs; tests append "user_vintages/" and a row's server id
     * to read back what the app uploaded.
     */
    static final String url = TestApp.SERVER.url();

    /**
     * Returns once loading has produced either a vintage or a load error, so an unknown id returns
     * too; callers check which one they got.
     */
    static VintageDetailsActivity open(long vintageId) throws InterruptedException {
        // The user refresh queued on start signs the user in; the page's rows are the user's.
        TestApp.awaitStartRefresh();
        Intent intent = new Intent();
        // VINTAGE_ID is the key the page reads; the restart check in the correction test reads the
        // same key from the intent the page starts.
        intent.setClassName(RuntimeEnvironment.getApplication(), "com.android.vivino.activities.VintageDetailsActivity");
        intent.putExtra("VINTAGE_ID", vintageId);
        // setup() takes the activity through create, start and resume to visible, so the vintage
        // load has begun before the wait.
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        // The wait ends on either field; after ten seconds it returns anyway, and a test expecting
        // a vintage then fails on its own assertions.
        waitFor(() -> page.vintage != null || page.loadError != null);
        // Cards in the recycler view are looked up by id, which needs them laid out; the tests
        // reuse this 480 by 4000 layout after each change that rebinds a card.
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 480, 4000);
        return page;
    }

    /**
     * Each round advances the paused main looper by 20 ms of clock time so posted callbacks run,
     * then sleeps 20 ms of real time so work on other threads can move on; after 10 s of wall time
     * it gives up without failing.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Wrapping the interrupt as unchecked keeps waitFor free of checked exceptions, so
                // callers pass plain lambdas.
                throw new IllegalStateException(e);
            }
        }
        // One last idle runs what the final round posted, such as view updates made once the
        // condition turned true; it also runs after a timeout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws if the view is missing, as recycler cards are before layout, or is not a TextView.
     */
    static String text(VintageDetailsActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static UserVintage stored(VintageDetailsActivity page) {
        // Null while the page has no local id, which stays so until an action makes the user's
        // row; a rejected drinking window leaves it null.
        return page.localId == null ? null : WineDatabaseHelper.getUserVintageDao().load(page.localId);
    }

    @Test
    public void showsTheSeededWine() throws Exception {
        VintageDetailsActivity page = open(1000);
        assertEquals("Clos Rouge 2015", text(page, R.id.wine_name));
        assertEquals("Domaine Test", text(page, R.id.winery_name));
        // The average and the count of 2 come from the two seeded reviews that page.reviews also
        // holds.
        assertEquals("4.0", text(page, R.id.rating_average));
        assertEquals("2 ratings", text(page, R.id.ratings_count));
        assertEquals("Beef, Mushrooms", text(page, R.id.food_pairing));
        assertEquals("24.50 EUR", text(page, R.id.prices_text));
        // Only the start is checked, since the structure line goes on past the intensity.
        assertTrue(text(page, R.id.taste_structure).startsWith("Intensity 4.2"));
        assertEquals(2, page.reviews.size());
    }

    @Test
    public void wineWithoutAnImageShowsItsSeededStatisticsAndPrice() throws Exception {
        // Chateau Lanore 2015 has no label image and no stored review: the explore list's 4.3 and USD 45.
        VintageDetailsActivity page = open(101);
        assertEquals("4.3", text(page, R.id.rating_average));
        assertEquals("820 ratings", text(page, R.id.ratings_count));
        assertEquals("USD 45.00", text(page, R.id.prices_text));
    }

    @Test
    public void wineWithoutAnImageTakesADrinkingWindowFromTheDialog() throws Exception {
        VintageDetailsActivity page = open(101);
        ((android.view.View) page.findViewById(R.id.dringkingWindowText).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by the tag the page shows it under.
        YearRangeDialog dialog = (YearRangeDialog) page.getSupportFragmentManager().findFragmentByTag("drinking_window");
        // Setting the pickers directly skips scrolling; the positive button reads these values.
        dialog.leftPicker.setValue(2027);
        dialog.rightPicker.setValue(2032);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the save the button posts before the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The row made for the wine has a label without an image id.
        assertNull(stored(page).getLabelScan().getImage_id());
        // The card was rebound by the save, so the list is laid out again before its text is read.
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 480, 4000);
        assertEquals("2027 - 2032", text(page, R.id.dringkingWindowText));
    }

    @Test
    public void tasteCardOpensTheReviewsNamingAFlavour() throws Exception {
        VintageDetailsActivity page = open(1000);
        RecyclerView flavours = page.findViewById(R.id.recycler_view_flavor);
        // Three of the four flavour groups show until "Show more".
        assertEquals(3, flavours.getAdapter().getItemCount());
        page.findViewById(R.id.show_more).performClick();
        assertEquals(4, flavours.getAdapter().getItemCount());

        // The intent carries the wine id 100, not the vintage id 1000 the page was opened with,
        // plus the tapped flavour, whose group is BLACK_FRUIT.
        flavours.getChildAt(0).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(100L, started.getLongExtra("wine_id", 0));
        assertEquals(FlavorGroup.BLACK_FRUIT, ((Flavor) started.getSerializableExtra("selected_flavor")).group);

        // The reviews screen is built from the intent the page started, as the system would start
        // it.
        ReviewsByTasteActivity reviews = Robolectric.buildActivity(ReviewsByTasteActivity.class, started).setup().get();
        // The adapter exists only once the first page of reviews has loaded.
        waitFor(() -> reviews.reviewsAdapter != null);
        // Only one seeded review names that flavour group.
        assertEquals(1, reviews.reviewsAdapter.reviews.size());
        assertEquals("Dark fruit and a long finish.", reviews.reviewsAdapter.reviews.get(0).getNote());
        // A short page is the last one.
        assertTrue(reviews.scrollListener.lastPage);
    }

    @Test
    public void longEditorNoteOpensTheWholeNote() throws Exception {
        VintageDetailsActivity page = open(1000);
        // Offer title and expert name come from the editor note seeded for vintage 1000.
        assertEquals("Cellar pick of the month", text(page, R.id.offer_title));
        assertEquals("Bo Somm", text(page, R.id.expert_name));
        // "Read more" shows once the laid-out note runs past five lines.
        waitFor(() -> page.findViewById(R.id.read_more).getVisibility() == android.view.View.VISIBLE);
        // The click target is the container around the "Read more" label.
        page.findViewById(R.id.read_more_container).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        // The title is handed over as an extra; the expert line on the next screen is loaded by
        // that screen itself.
        assertEquals("Cellar pick of the month", started.getStringExtra("arg_offer_title"));

        EditorNoteActivity note = Robolectric.buildActivity(EditorNoteActivity.class, started).setup().get();
        // The expert name is filled in asynchronously, so the test waits for any text before
        // comparing.
        waitFor(() -> ((TextView) note.findViewById(R.id.expert_name)).length() > 0);
        // The screen joins the expert's name with their role into one line.
        assertEquals("By Bo Somm, wine curator", ((TextView) note.findViewById(R.id.expert_name)).getText().toString());
        assertTrue(((TextView) note.findViewById(R.id.editor_note)).getText().toString().startsWith("A dark, firm red"));
    }

    @Test
    public void confirmedCorrectionMovesTheWineToTheOtherWinesVintage() throws Exception {
        VintageDetailsActivity page = open(1001);
        // Wishlisting makes the user's row and uploads it; the correction needs the server id this
        // gives.
        page.findViewById(R.id.wishlist_button).performClick();
        waitFor(() -> stored(page) != null && stored(page).getId() != null);
        // The confirmation screen is started directly with the local row and target vintage 1000.
        Intent intent = new Intent(page, ChangeWineConfirmationActivity.class);
        intent.putExtra("LOCAL_USER_VINTAGE_ID", page.localId);
        intent.putExtra("arg_new_vintage_id", 1000L);
        ChangeWineConfirmationActivity confirm = Robolectric.buildActivity(ChangeWineConfirmationActivity.class, intent).setup().get();
        // The confirmation dialog shows only after the screen has looked up the matching vintage.
        waitFor(() -> confirm.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        // The other wine in the year of the user's vintage: Clos Rouge 2019, which the server makes.
        assertEquals("Clos Rouge 2019", ((TextView) dialog.findViewById(R.id.wine_name_textView)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row's vintage id changes once the confirmed correction is stored locally.
        waitFor(() -> stored(page).getVintage_id() != 1001L);
        // The correction screens close down to the wine page: the closing correction screen clears those above it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The intent the confirmation screen started on closing is the one checked.
        Intent close = shadowOf(confirm).getNextStartedActivity();
        assertEquals(EditWineActivity.class.getName(), close.getComponent().getClassName());
        assertTrue(close.getBooleanExtra("arg_close", false) && (close.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The local vintage row the wine now points at is the 2019 one made by the server.
        long moved = stored(page).getVintage_id();
        assertEquals("2019", WineDatabaseHelper.getVintageDao().load(moved).getYear());
        String answer = "";
        long end = System.currentTimeMillis() + 10000;
        // Polls the server's copy of the row until its JSON names the new vintage id or ten
        // seconds pass.
        while (!answer.contains("\"vintage_id\":" + moved) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            try (InputStream in = new URL(url + "user_vintages/" + stored(page).getId()).openStream()) {
                answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        // The body is passed as the message, so a failure shows what the server last held.
        assertTrue(answer, answer.contains("\"vintage_id\":" + moved));
        // Back on the page as the correction screens close: it opens on the vintage the wine now points at.
        new android.app.Instrumentation().callActivityOnRestart(page);
        assertEquals(moved, shadowOf(page).getNextStartedActivity().getLongExtra("VINTAGE_ID", 0));
    }

    @Test
    public void labelSentToTheExpertsWaitsForANewMatch() throws Exception {
        VintageDetailsActivity page = open(1001);
        // The correct-wine button starts the edit screen; its intent is reused below for a second
        // screen.
        page.findViewById(R.id.correct_wine).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        // A label the server does not know cannot be sent.
        EditWineActivity unsent = Robolectric.buildActivity(EditWineActivity.class, intent).setup().get();
        assertEquals(android.view.View.GONE, unsent.findViewById(R.id.send_to_experts).getVisibility());

        // Giving the label scan a server id of 8000 makes it sendable; the second screen, built
        // from the same intent, reads the updated row.
        LabelScan label = stored(page).getLabelScan();
        label.setId(8000L);
        label.update();
        EditWineActivity edit = Robolectric.buildActivity(EditWineActivity.class, intent).setup().get();
        edit.findViewById(R.id.send_to_experts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen finishes once sending is done and its result is set.
        waitFor(edit::isFinishing);
        // The result tells the page the label went back for matching, the scan is marked in
        // progress and the row loses its local vintage.
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("arg_rematched", false));
        assertEquals(MatchStatus.InProgress, WineDatabaseHelper.getLabelScanDao().load(label.getLocal_id()).getMatch_status());
        assertNull(stored(page).getLocal_vintage());
    }

    @Test
    public void drinkingWindowCardPicksTheYears() throws Exception {
        VintageDetailsActivity page = open(1001);
        // Placeholder text shown while the row has no drinking window.
        assertEquals("Add a drinking window", text(page, R.id.dringkingWindowText));
        ((android.view.View) page.findViewById(R.id.dringkingWindowText).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        YearRangeDialog dialog = (YearRangeDialog) page.getSupportFragmentManager().findFragmentByTag("drinking_window");
        dialog.leftPicker.setValue(2027);
        dialog.rightPicker.setValue(2032);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The window's end year lands on the user's row.
        assertEquals(2032, (int) stored(page).getDrinkingWindow().getEnd_year());
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 480, 4000);
        assertEquals("2027 - 2032", text(page, R.id.dringkingWindowText));
    }

    @Test
    public void unknownVintageTellsTheUser() throws Exception {
        // The server knows no vintage with this id, so the load fails.
        VintageDetailsActivity page = open(424242);
        // The toast is posted after the failed load, so the test waits for it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(page.vintage);
        assertEquals("This wine could not be found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wishlistAndNoteAreStoredAndSent() throws Exception {
        VintageDetailsActivity page = open(1001);
        // The first click makes the row, sets the wishlist time and uploads it.
        page.findViewById(R.id.wishlist_button).performClick();
        // Waits until the row has a server id and the wishlist time is set.
        waitFor(() -> stored(page) != null && stored(page).getId() != null && stored(page).getWishlisted_at() != null);
        UserVintage row = stored(page);
        assertNotNull(row.getWishlisted_at());

        ((EditText) page.findViewById(R.id.personal_note)).setText("Keep two bottles");
        page.findViewById(R.id.save_note).performClick();
        // The note is saved asynchronously, so the test waits for it.
        waitFor(() -> "Keep two bottles".equals(stored(page).getPersonal_note()));
        assertEquals("Keep two bottles", stored(page).getPersonal_note());

        // Unchecking the box takes the wine off the wishlist here and on the server.
        page.findViewById(R.id.wishlist_button).performClick();
        waitFor(() -> stored(page).getWishlisted_at() == null);
        assertNull(stored(page).getWishlisted_at());
    }

    @Test
    public void drinkingWindowNeedsOrderedYears() throws Exception {
        VintageDetailsActivity page = open(1001);
        ((EditText) page.findViewById(R.id.drinking_from)).setText("2031");
        ((EditText) page.findViewById(R.id.drinking_to)).setText("2029");
        page.findViewById(R.id.save_drinking_window).performClick();
        assertEquals("Enter a start and an end year", ShadowToast.getTextOfLatestToast());
        // The rejected input made no row for the user.
        assertNull(page.localId);
    }

    @Test
    public void ratingIsStoredAndUploaded() throws Exception {
        VintageDetailsActivity page = open(1002);
        // Saving with no rating set is refused with a toast.
        page.findViewById(R.id.save_review).performClick();
        assertEquals("Give the wine a rating first", ShadowToast.getTextOfLatestToast());

        ((RatingBar) page.findViewById(R.id.your_rating)).setRating(4.5f);
        ((EditText) page.findViewById(R.id.review_text)).setText("");
        // The rating is stored on the local row at once, as the assertions straight after the
        // click show.
        page.findViewById(R.id.save_review).performClick();
        UserVintage row = stored(page);
        assertNotNull(row.getLocal_review());
        assertEquals(4.5f, row.getLocal_review().getRating(), 0.01);
        // An empty review text is stored as no note.
        assertNull(row.getLocal_review().getNote());

        // SubmitReviewJob adds the wine on the server, then posts the rating to it.
        waitFor(() -> stored(page).getLocal_review() != null && stored(page).getLocal_review().getId() != null);
        assertNotNull(stored(page).getLocal_review().getId());
    }

    @Test
    public void ratingOfAWineAddedWithoutALabelScanIsUploaded() throws Exception {
        VintageDetailsActivity page = open(1002);
        // added by hand: its label key points at no label scan
        UserVintage row = page.requireUserVintage();
        // The label key is set to a value with no matching label scan row; the upload must still
        // add the wine and post the rating.
        row.setLocal_label_id(-1002L);
        row.update();
        ((RatingBar) page.findViewById(R.id.your_rating)).setRating(4f);
        page.findViewById(R.id.save_review).performClick();
        waitFor(() -> stored(page).getLocal_review() != null && stored(page).getLocal_review().getId() != null);
        // Both the row and its review end up with server ids.
        assertNotNull(stored(page).getId());
        assertNotNull(stored(page).getLocal_review().getId());
    }

    @Test
    public void correctedWineMovesToTheNewVintageOnTheServer() throws Exception {
        VintageDetailsActivity page = open(1001);
        // Wishlisting gives the row a server id first, so the job below changes an existing server
        // row.
        page.findViewById(R.id.wishlist_button).performClick();
        waitFor(() -> stored(page) != null && stored(page).getId() != null);
        UserVintage row = stored(page);
        // The row points at vintage 1002 locally before ChangeVintageJob is queued to send the
        // change.
        row.setVintage_id(1002L);
        row.update();
        MainApplication.jobManager.addJobInBackground(new ChangeVintageJob(row));
        String answer = "";
        long end = System.currentTimeMillis() + 10000;
        // Polls until the server's copy names vintage 1002 or ten seconds pass.
        while (!answer.contains("\"vintage_id\":1002") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            try (InputStream in = new URL(url + "user_vintages/" + row.getId()).openStream()) {
                answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        assertTrue(answer, answer.contains("\"vintage_id\":1002"));
    }

    @Test
    public void correctedWineNotYetOnTheServerIsAddedWithItsNewVintage() throws Exception {
        VintageDetailsActivity page = open(1001);
        // No server id here, so the job has to add the row with its new vintage.
        UserVintage row = page.requireUserVintage();
        row.setVintage_id(1002L);
        row.update();
        MainApplication.jobManager.addJobInBackground(new ChangeVintageJob(row));
        // The server id appears once the job has added the row.
        waitFor(() -> stored(page).getId() != null);
        try (InputStream in = new URL(url + "user_vintages/" + stored(page).getId()).openStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(answer, answer.contains("\"vintage_id\":1002"));
        }
    }

    @Test
    public void structureDialogDoneSavesTheStructure() throws Exception {
        VintageDetailsActivity page = open(1000);
        // The edit button opens the structure dialog under the tag "structure".
        page.findViewById(R.id.edit_structure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VintageStructureDialog dialog = (VintageStructureDialog) page.getSupportFragmentManager().findFragmentByTag("structure");
        // The dialog's own list needs layout before its first row's seek bar can be reached.
        dialog.recyclerView.measure(0, 0);
        dialog.recyclerView.layout(0, 0, 480, 800);
        ((SeekBar) dialog.recyclerView.getChildAt(0).findViewById(R.id.seek_bar)).setProgress(400);
        dialog.getDialog().findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The state is marked as the user's own edit, which the taste card shows below.
        assertTrue(page.highlightsState.edited);
        assertEquals(5.0f, page.highlightsState.structure.intensity, 0.01);
        // The taste card above now shows the user's input; the page row is laid out again below it.
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 480, 4000);
        assertEquals("Based on your input", text(page, R.id.based_on_user_reviews));
        assertTrue(text(page, R.id.taste_structure).startsWith("Intensity 5.0"));

        // SaveTasteStructureTask adds the wine on the server, then sends the structure.
        waitFor(() -> stored(page) != null && stored(page).getId() != null);
        String answer = "";
        long end = System.currentTimeMillis() + 10000;
        // Polls until the server's copy holds intensity 5.0 or ten seconds pass.
        while (!answer.contains("\"intensity\":5.0") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            try (InputStream in = new URL(url + "user_vintages/" + stored(page).getId()).openStream()) {
                answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        assertTrue(answer, answer.contains("\"intensity\":5.0"));
    }

    @Test
    public void drinkingWindowPriceAndCellarAreSent() throws Exception {
        VintageDetailsActivity page = open(1001);
        ((EditText) page.findViewById(R.id.drinking_from)).setText("2026");
        ((EditText) page.findViewById(R.id.drinking_to)).setText("2030");
        page.findViewById(R.id.save_drinking_window).performClick();
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 480, 4000);
        assertEquals("2026 - 2030", text(page, R.id.dringkingWindowText));
        // The window save made the row; price and cellar are sent against its server id.
        waitFor(() -> stored(page).getId() != null);
        ((EditText) page.findViewById(R.id.price_paid)).setText("19.5");
        page.findViewById(R.id.save_price).performClick();
        page.findViewById(R.id.cellar_add).performClick();
        // The cellar count goes up locally at once.
        assertEquals(1, stored(page).getCellar_count());

        String answer = "";
        long end = System.currentTimeMillis() + 10000;
        // All three fields must reach the server before the loop ends.
        while (!(answer.contains("\"end_year\":2030") && answer.contains("\"amount\":19.5") && answer.contains("\"cellar_count\":1"))
                && System.currentTimeMillis() < end) {
            // A waitFor that ends at once still idles the main looper, so work the jobs posted
            // there can go on between reads.
            waitFor(() -> true);
            Thread.sleep(50);
            try (InputStream in = new URL(url + "user_vintages/" + stored(page).getId()).openStream()) {
                answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        assertTrue(answer, answer.contains("\"end_year\":2030"));
        assertTrue(answer, answer.contains("\"amount\":19.5"));
        assertTrue(answer, answer.contains("\"cellar_count\":1"));
    }

    @Test
    public void aWinesAwardsAreStoredWithTheirOwnYearOrTheVintages() {
        // The first award has its own year 2019; the second has none and takes the vintage year
        // 2017.
        VintageUtils.saveVintageBackend(ApiClient.gson.fromJson("{\"id\": 8801, \"year\": \"2017\", \"wine\": {\"id\": 8800, \"name\": \"Award wine\"},"
                + " \"awards\": [{\"id\": 1, \"name\": \"Gold\", \"year\": 2019}, {\"id\": 2, \"name\": \"Silver\"}]}", VintageBackend.class));
        List<Award> awards = WineDatabaseHelper.daoSession.getAwardDao().queryBuilder()
                .where(AwardDao.Properties.VintageId.eq(8801L)).orderAsc(AwardDao.Properties.Id).list();
        assertEquals(2, awards.size());
        assertEquals(2019, (int) awards.get(0).getYear());
        assertEquals(2017, (int) awards.get(1).getYear());
    }

    @Test
    public void aVerifiedPriceKeepsTheStoredRatingsDistribution() {
        VintageUtils.saveVintageBackend(ApiClient.gson.fromJson("{\"id\": 8802, \"year\": \"2017\", \"ratings_distribution\": {\"1\": 1, \"5\": 7}}", VintageBackend.class));
        // The second save has no ratings distribution, only a verified price.
        VintageUtils.saveVintageBackend(ApiClient.gson.fromJson("{\"id\": 8802, \"year\": \"2017\", \"verified_price\": {\"id\": 8803, \"amount\": 20}}", VintageBackend.class));
        // detachAll empties the DAO's identity scope, so the load below reads the row from the
        // database instead of returning a cached object.
        WineDatabaseHelper.getVintageDao().detachAll();
        // The five-star count of 7 from the first save is still stored.
        assertEquals(7, WineDatabaseHelper.getVintageDao().load(8802L).getRatings_distribution().five);
    }
}
