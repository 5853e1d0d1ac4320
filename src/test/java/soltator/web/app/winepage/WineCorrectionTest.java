/*
 * Walks through the wine-correction screens that start from the wine page, and checks the page's
 * ranking card, all under Robolectric. Each step opens a seeded vintage page with
 * WinePageTest.open. It then clicks a control and pops the Intent that click started from the
 * current activity's shadow, and builds the target activity from that same Intent so its extras
 * arrive. Background loads are polled with WinePageTest.waitFor. Some tests build the confirmation
 * Intent by hand with chosen ids, which skips the search screens. Results written back are read
 * through WinePageTest.stored.
 */
package soltator.web.app.winepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.activities.VintageDetailsActivity;
import com.soltator.android.usercorrections.activities.ChangeWineConfirmationActivity;
import com.soltator.android.usercorrections.activities.ChangeWineForLightWineActivity;
import com.soltator.android.usercorrections.activities.ChangeWineryActivity;
import com.soltator.android.usercorrections.activities.EditWineActivity;
import com.soltator.android.usercorrections.activities.EditWineSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.mylog.adapters.WineRankingSection;
import app.search.fragments.SearchResultsFragment;
import app.search.fragments.WinerySearchFragment;
import soltator.web.app.R;
import soltator.web.app.TestApp;

/** Correcting the wine of one's own wine from the wine page (the wine search and the winery search); the ranking card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WineCorrectionTest {

    /**
     * getNextStartedActivity removes the Intent it returns, so each call sees the next activity
     * started. The assertion fails fast when the click opened some other screen. setup() runs the
     * full create/start/resume lifecycle before the activity is returned.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void searchedWineIsOfferedForConfirmation() throws Exception {
        VintageDetailsActivity page = WinePageTest.open(1001);
        page.findViewById(R.id.correct_wine).performClick();
        EditWineActivity edit = next(page, EditWineActivity.class);
        edit.findViewById(R.id.search).performClick();
        EditWineSearchActivity search = next(edit, EditWineSearchActivity.class);
        ((EditText) search.findViewById(R.id.editText_input)).setText("clos rouge");
        // Scans the activity's fragments; if more than one SearchResultsFragment exists, the last
        // one found wins. The result is copied into results because a lambda needs an effectively
        // final variable.
        SearchResultsFragment all = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            all = f instanceof SearchResultsFragment ? (SearchResultsFragment) f : all;
        }
        SearchResultsFragment results = all;
        // Results arrive in the background; this query is expected to yield exactly two entries.
        WinePageTest.waitFor(() -> results.adapter.items.size() == 2);
        assertEquals("Clos Rouge", results.adapter.items.get(0).getWine().getName());
        RecyclerView list = results.getView().findViewById(R.id.list);
        // A manual measure and a layout on a 480 by 2000 frame make the list create view holders,
        // so position 0 has an itemView to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // peekNextStartedActivity does not remove the Intent, so the poll leaves it for the
        // getNextStartedActivity call that follows.
        WinePageTest.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(search).getNextStartedActivity();
        assertEquals(ChangeWineConfirmationActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirmation receives the id of the clicked result, passed in arg_new_vintage_id.
        assertEquals(results.adapter.items.get(0).getId(), confirm.getLongExtra("arg_new_vintage_id", 0));
    }

    @Test
    public void changeToAWineSeededInsideItsVintagesMakesItsVintageOfTheYear() throws Exception {
        // Chateau Lanore 2015 to Clos Verrier: both wines are seeded only inside their vintages (101, 102 of 2018).
        VintageDetailsActivity page = WinePageTest.open(101);
        page.findViewById(R.id.correct_wine).performClick();
        // The Intent is built by hand from the EditWineActivity context. This goes straight to
        // confirmation with vintage 102 and skips the search screens.
        Intent intent = new Intent(next(page, EditWineActivity.class), ChangeWineConfirmationActivity.class);
        // page.localId identifies the user's stored row that the confirmation changes.
        intent.putExtra("LOCAL_USER_VINTAGE_ID", page.localId);
        intent.putExtra("arg_new_vintage_id", 102L);
        ChangeWineConfirmationActivity confirm = Robolectric.buildActivity(ChangeWineConfirmationActivity.class, intent).setup().get();
        // The confirmation shows its dialog under the tag "dialog" once its data has loaded, so
        // the test polls for the tag before it reads the dialog.
        WinePageTest.waitFor(() -> confirm.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("dialog");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        WinePageTest.waitFor(confirm::isFinishing);
        assertTrue(confirm.isFinishing());
        // The stored row keeps its year, 2015, even though the chosen vintage 102 is a 2018. Its
        // wine becomes 202, the wine of vintage 102.
        assertEquals("2015", WinePageTest.stored(page).getLocal_vintage().getYear());
        assertEquals(202L, (long) WinePageTest.stored(page).getLocal_vintage().getWine_id());
    }

    @Test
    public void confirmationOpensWhenTheWineHasTwoStoredVintagesOfTheYear() throws Exception {
        VintageDetailsActivity page = WinePageTest.open(101);
        page.findViewById(R.id.correct_wine).performClick();
        Intent intent = new Intent(next(page, EditWineActivity.class), ChangeWineConfirmationActivity.class);
        intent.putExtra("LOCAL_USER_VINTAGE_ID", page.localId);
        intent.putExtra("arg_new_vintage_id", 102L);
        // Two stored 2015 vintages of the chosen wine 202, as the user's 2015.
        for (long id : new long[]{9201L, 9202L}) {
            Vintage twin = new Vintage();
            twin.setId(id);
            twin.setWine_id(202L);
            twin.setYear("2015");
            WineDatabaseHelper.getVintageDao().insertOrReplace(twin);
        }
        ChangeWineConfirmationActivity confirm = Robolectric.buildActivity(ChangeWineConfirmationActivity.class, intent).setup().get();
        WinePageTest.waitFor(() -> confirm.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("dialog");
        // No button is pressed here. The check is only that the dialog is showing with two
        // matching vintages for the year.
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void lightWineGetsItsWineryFromTheWinerySearch() throws Exception {
        VintageDetailsActivity page = WinePageTest.open(1004);
        page.findViewById(R.id.correct_wine).performClick();
        ChangeWineForLightWineActivity light = next(page, ChangeWineForLightWineActivity.class);
        // The light-wine screen opens with the current winery's name already filled in.
        assertEquals("Maison Lac", ((TextView) light.findViewById(R.id.winery_name)).getText().toString());
        light.findViewById(R.id.change_winery).performClick();
        ChangeWineryActivity wineries = next(light, ChangeWineryActivity.class);
        EditText input = wineries.findViewById(R.id.editText_input);
        RecyclerView list = wineries.findViewById(R.id.recyclerview);
        // Under three letters nothing is searched.
        input.setText("la");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // There is one item before any search has run. The three-letter search below raises the
        // count to two.
        assertEquals(1, list.getAdapter().getItemCount());
        input.setText("lac");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        WinePageTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A search that ran saves its term in the wineries_search_terms preference set.
        assertTrue(ApiClient.getInstance().getPreferences().getStringSet("wineries_search_terms", null).contains("lac"));
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        android.view.View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Domaine du Lac", ((TextView) card.findViewById(R.id.wineryName)).getText().toString());
        card.performClick();
        // Clicking a winery card finishes the screen with RESULT_OK and puts the winery id in
        // arg_winery_id.
        assertEquals(Activity.RESULT_OK, shadowOf(wineries).getResultCode());
        Intent chosen = shadowOf(wineries).getResultIntent();
        assertEquals(12L, chosen.getLongExtra("arg_winery_id", 0));

        // Sends the winery screen's result back to the light-wine activity as the answer to the
        // request it started for a result. In response, it starts the wine search for that winery.
        shadowOf(light).receiveResult(shadowOf(light).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
        Intent search = shadowOf(light).getNextStartedActivity();
        assertEquals(EditWineSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(12L, search.getLongExtra("arg_winery_id", 0));
        // The wine search has the chosen winery's page, which searches that winery's wines.
        EditWineSearchActivity wines = Robolectric.buildActivity(EditWineSearchActivity.class, search).setup().get();
        // Page 0 of the wine search is the chosen winery's page; its fragment carries the winery
        // id 12 as an argument.
        assertEquals("This winery", wines.pagerAdapter.getPageTitle(0).toString());
        assertEquals(12L, wines.pagerAdapter.getItem(0).getArguments().getLong("arg_winery_id"));
        // Its page fetches the winery's wines (none stored yet) and lists them for the search.
        ((EditText) wines.findViewById(R.id.editText_input)).setText("lac");
        // Same fragment scan as in the first test; the last WinerySearchFragment found wins.
        WinerySearchFragment page0 = null;
        for (Fragment f : wines.getSupportFragmentManager().getFragments()) {
            page0 = f instanceof WinerySearchFragment ? (WinerySearchFragment) f : page0;
        }
        WinerySearchFragment winery = page0;
        WinePageTest.waitFor(() -> winery.adapter.items.size() == 1);
        assertEquals("Lac Blanc", winery.adapter.items.get(0).getWine().getName());
    }

    @Test
    public void rankingCardPlacesTheWineInTheWorldAndInTheUsersHistory() throws Exception {
        // Wishlisting vintage 1000 creates the user's stored row. The wait makes sure the row
        // exists before the page is opened again.
        VintageDetailsActivity first = WinePageTest.open(1000);
        first.findViewById(R.id.wishlist_button).performClick();
        WinePageTest.waitFor(() -> WinePageTest.stored(first) != null);
        // A second page is opened so that it loads with the stored row already present.
        VintageDetailsActivity page = WinePageTest.open(1000);
        WinePageTest.waitFor(() -> page.rankingSection != null);
        // Scrolls to the ranking section and lays it out, so its view holder is among the list's
        // children.
        WinePageSectionsTest.show(page, page.rankingSection);
        RecyclerView list = page.recyclerView;
        // Keeps the last RankingViewHolder among the attached children. If none is attached, card
        // stays null and the next line fails.
        WineRankingSection.RankingViewHolder card = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            card = holder instanceof WineRankingSection.RankingViewHolder ? (WineRankingSection.RankingViewHolder) holder : card;
        }
        // Clos Rouge 2015 (4.0 from its reviews) is the better of the two rated wines, and the user's only Bordeaux Red.
        assertEquals("This is the best Bordeaux Red in your history", card.styleText.getText().toString());
        WineRankingSection.RankingViewHolder shown = card;
        // The world rank fills in after a later load, so the test polls until it is above zero and
        // then expects 0.5.
        WinePageTest.waitFor(() -> shown.statsCard.valueWorldRank > 0);
        assertEquals(0.5f, shown.statsCard.valueWorldRank, 0.001f);
    }
}
