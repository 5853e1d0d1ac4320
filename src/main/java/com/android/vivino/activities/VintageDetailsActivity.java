/*
 * Runs the wine page through a SectionedAdapter that starts with the page row and the community
 * reviews; every other section is added later, at most once, when its data is there.
 * loadFromServer runs on a background thread, stores the vintage and gathers tastes, reviews,
 * prices and highlights into fields, then hands over to refreshAdapter on the UI thread, which
 * reloads the vintage and user row from the database and adds the sections the data now allows.
 * Each edit first gets a row from requireUserVintage, then updates it locally and queues a job to
 * send it.
 */
package com.android.vivino.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.databasemanager.othermodels.CellarHistoryType;
import com.android.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.Place;
import com.android.soltator.databasemanager.vivinomodels.Price;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.UserCellar;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.jsonModels.TasteCharacteristics;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.winedetails.BaseVintageActivity;
import com.soltator.android.CoreApplication;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.account.helpers.VintageUtils;
import com.android.vivino.MainApplication;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.jobs.CellarRecordJob;
import app.jobs.DrinkingWindowEvent;
import app.jobs.LocalVintageJob;
import app.jobs.PersonalNoteUserVintageJob;
import app.jobs.ReviewUpdateJob;
import app.jobs.UnwishlistUserVintageJob;
import app.jobs.VintageSaveJob;
import app.jobs.VintageUploadJob;
import app.jobs.WishlistVintageJob;
import app.market.vintage.ui.VintageStructureDialog;
import app.dialog.YearRangeDialog;
import app.mylog.adapters.DrinkingWindowAdapter;
import app.mylog.adapters.PriceDetailsState;
import app.mylog.adapters.PromoCouponAdapter;
import app.mylog.adapters.CriticReviewAdapter;
import app.mylog.adapters.WinePageBuyingAdapter;
import app.mylog.adapters.WineDescriptionSection;
import app.mylog.adapters.WineStyleCardAdapter;
import app.mylog.adapters.RecommendedVintagesAdapter;
import app.mylog.adapters.LogEntryAdapter;
import app.mylog.adapters.SimilarWinesSection;
import app.mylog.adapters.ReviewTabsSection;
import app.jobs.SimilarWineJob;
import app.model.holder.VintageComparison;
import app.mylog.adapters.WineLogAction;
import com.android.soltator.restmanager.vivinomodels.WineHighlightBackend;
import app.account.helpers.TrackingSource;
import com.soltator.android.usercorrections.activities.ChangeWineForLightWineActivity;
import com.soltator.android.usercorrections.activities.EditWineActivity;
import app.mylog.adapters.TasteSummaryAdapter;
import app.mylog.adapters.WineRankingSection;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.jsonModels.CountryManager;
import com.android.vivino.jsonModels.MerchantWithCheckoutPrices;
import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import app.sync.jobs.SubmitReviewJob;
import common.util.ModelConverter;
import retrofit2.Response;
import soltator.web.app.R;
import ui.sections.Section;
import ui.sections.SectionedAdapter;

/**
 * The wine page: the vintage loaded from the local database (fetched from the server when it is
 * missing), its rating, taste, food and prices, the community reviews, and the user's own entry
 * (rating and review, wishlist, note, drinking window, price, place, cellar count). Each change is
 * stored locally and sent by the job the first commit has for it.
 */
public class VintageDetailsActivity extends BaseVintageActivity implements TasteSummaryAdapter.SummaryCallbacks, YearRangeDialog.YearRangeListener, WinePageBuyingAdapter.Host {
    public static final String TAG = VintageDetailsActivity.class.getSimpleName();

    /** Which of the user's lists the page was opened from. */
    public enum LogListType {
        MY_WINES,
        WISHLIST,
        CELLAR
    }

    /** Hands the page to the taste structure dialog. */
    public static class StructureDialogListener implements VintageStructureDialog.Listener {
        public final VintageDetailsActivity activity;

        public StructureDialogListener(VintageDetailsActivity activity) {
            this.activity = activity;
        }
    }

    /** The taste structure shown on the page, and whether the user has edited it. */
    public static class HighlightsState {
        public boolean edited;
        public TasteCharacteristics.Structure structure;

        /**
         * Forgets the edit and the structure together; a caller that wants the wine's structure
         * shown again sets it afterwards, as onDelete does.
         */
        public void reset() {
            edited = false;
            structure = null;
        }

        public void setStructure(TasteCharacteristics.Structure structure) {
            this.structure = structure;
        }
    }

    /**
     * Local id of the user's row for this vintage: copied from the inherited id in onCreate, set
     * by requireUserVintage when it creates a row, and read by onRestart to see where a correction
     * pointed the row.
     */
    public Long localId;
    /** Where the page was opened from; the quantity picker tracks it. */
    public TrackingSource changeSource;
    /**
     * Written by the background load (only while not edited) and by onDelete; read by the
     * structure text, the dialog arguments and the taste card.
     */
    public HighlightsState highlightsState = new HighlightsState();
    /**
     * Holds the page's sections in display order; the reviews section added in onCreate stays
     * last, since later sections are only inserted at index 0, before the last one, or right after
     * a given section.
     */
    public final SectionedAdapter adapter = new SectionedAdapter();
    /**
     * Shared with the taste card: the background load stores the wine's taste characteristics here
     * and refreshAdapter sets the user's structure on it.
     */
    public final TasteSummaryAdapter.SummaryState summaryState = new TasteSummaryAdapter.SummaryState();
    /**
     * Each section field below stays null until refreshAdapter first has the data for it, then is
     * created once and kept; the null check is what stops a second copy being added on every
     * refresh.
     */
    public TasteSummaryAdapter tasteSection;
    public PriceDetailsState noteSection;
    public DrinkingWindowAdapter drinkingWindowSection;
    public WineRankingSection rankingSection;
    public WinePageBuyingAdapter buyingSection;
    public PromoCouponAdapter promoSection;
    /**
     * Set by loadEditorNote on the background thread, only when the response lists merchants.
     */
    public MerchantCheckoutPricesAndAvailability merchantPrices;
    /**
     * First price, in merchant then price order, whose deal carries critic reviews; once set it is
     * not replaced.
     */
    public CheckoutPrice criticPrice;
    public CriticReviewAdapter criticSection;
    public WineDescriptionSection descriptionSection;
    public WineStyleCardAdapter styleSection;
    public RecommendedVintagesAdapter recommendedSection;
    public LogEntryAdapter logSection;
    public SimilarWinesSection similarSection;
    public ReviewTabsSection reviewTabsSection;
    /**
     * Up to five highlighted vintages of the wine; null when the request failed or was not made.
     */
    public List<WineHighlightBackend> highlights;
    /**
     * First price whose deal has a non-empty editor's note; whether it is set also decides whether
     * the country manager is fetched.
     */
    public CheckoutPrice editorNotePrice;
    public CountryManager countryManager;
    /**
     * Stays null when the detail request fails, which also skips the taste and highlight requests.
     */
    public VintageBackend vintageBackend;
    /**
     * Replaced on the background thread and read by the reviews section on the UI thread, so every
     * access locks on the list itself.
     */
    public final List<ReviewBackend> reviews = new ArrayList<>();
    /**
     * Shown by refreshAdapter when no vintage is stored: not-found for an unsuccessful response,
     * no-connection for any exception.
     */
    public String loadError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localId = localUserVintageId;
        changeSource = fromScreen;
        // When no row came with the page, the user's existing row for this vintage is looked up.
        if (userVintage == null) {
            userVintage = findUserVintage();
        }
        // Page row first and reviews last; refreshAdapter counts on the reviews section being last
        // when it inserts at size() - 1.
        adapter.sections.add(new PageSection());
        adapter.sections.add(new ReviewsSection());
        recyclerView.setAdapter(adapter);
        // Similar wines to buy: the job (queued once the vintage is stored) posts what it finds for this vintage.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // The loading thread starts after the subscription, so a comparison posted by the job it
        // queues finds the page registered.
        new Thread(this::loadFromServer, "vintage-" + vintageId).start();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops the event bus delivering comparisons to a destroyed page.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The job's comparison names this page's vintage under wineId; its one or two vintages show as similar wines. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onVintageComparison(VintageComparison comparison) {
        // Ignores comparisons for other vintages, any comparison once similar wines are shown, and
        // any arriving while the page closes.
        if (comparison.wineId != vintageId || similarSection != null || isFinishing()) {
            return;
        }
        List<com.android.soltator.databasemanager.vivinomodels.Vintage> similar = new ArrayList<>();
        // Either vintage may be null; only present ones are listed, so the section gets one or
        // two, or none.
        for (com.android.soltator.databasemanager.vivinomodels.Vintage v : new com.android.soltator.databasemanager.vivinomodels.Vintage[]{comparison.first, comparison.second}) {
            if (v != null) {
                similar.add(v);
            }
        }
        similarSection = new SimilarWinesSection(adapter, this, similar);
        // Inserted just before the last section, the reviews list.
        adapter.sections.add(adapter.sections.size() - 1, similarSection);
        adapter.notifyDataSetChanged();
    }

    /** Back from a correction (ChangeWineConfirmationActivity points the user vintage at another vintage before the
     * correction screens close down to this page): the page opens on the vintage the user vintage now points at. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // A missing local id or a row no longer stored leaves the page as it is.
        UserVintage row = localId != null ? WineDatabaseHelper.getUserVintageDao().load(localId) : null;
        // Only a changed vintage id restarts the page; e.g. a row now pointing at 42 while the
        // page shows 17 reopens the same intent with vintage 42 and this row's local id, and this
        // page finishes.
        if (row != null && row.getVintage_id() != null && row.getVintage_id() != vintageId && !isFinishing()) {
            startActivity(new android.content.Intent(getIntent()).putExtra(VINTAGE_ID, (long) row.getVintage_id()).putExtra(LOCAL_USER_VINTAGE_ID, (long) localId));
            finish();
        }
    }

    /** The signed-in user's stored row for this vintage, if there is one. */
    public UserVintage findUserVintage() {
        // Several rows could match; ordering by local id descending and taking one picks the most
        // recently created.
        List<UserVintage> rows = WineDatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                        UserVintageDao.Properties.Vintage_id.eq(vintageId))
                .orderDesc(UserVintageDao.Properties.Local_id).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void loadFromServer() {
        try {
            Response<VintageBackend> response = ApiClient.getInstance().getGoRestInterface()
                    .getVintageDetails(String.valueOf(vintageId), true, null, false, labelId, null, null).execute();
            if (response.isSuccessful() && response.body() != null) {
                // Stored locally first; refreshAdapter later reads the vintage from the database,
                // not from vintageBackend.
                VintageUtils.saveVintageBackend(response.body());
                vintageBackend = response.body();
                // the job reads the stored vintage (its remote flag and the user's wines gate it)
                MainApplication.jobManager.addJobInBackground(new SimilarWineJob(vintageId));
            } else {
                // An unsuccessful answer only records the message: reviews and prices are still
                // requested since they need only the vintage id, while tastes and highlights are
                // skipped.
                loadError = getString(R.string.wine_page_not_found);
            }
            if (vintageBackend != null && vintageBackend.wine != null) {
                Response<TasteCharacteristics> tastes = ApiClient.getInstance().getGoRestInterface()
                        .getTasteCharacteristics(vintageBackend.wine.getId()).execute();
                if (tastes.isSuccessful() && tastes.body() != null) {
                    summaryState.characteristics = tastes.body();
                    // A structure the user edited is kept; only an unedited one takes the wine's
                    // structure from the server.
                    if (!highlightsState.edited) {
                        highlightsState.setStructure(tastes.body().structure);
                    }
                }
            }
            Response<List<ReviewBackend>> reviewResponse = ApiClient.getInstance().getGoRestInterface()
                    .getReviewsForVintage(vintageId, 20, null).execute();
            if (reviewResponse.isSuccessful() && reviewResponse.body() != null) {
                // Cleared and refilled under the lock so the reviews section never sees a
                // half-replaced list.
                synchronized (reviews) {
                    reviews.clear();
                    reviews.addAll(reviewResponse.body());
                }
            }
            // A network failure here ends in the catch below and skips the highlights request.
            loadEditorNote();
            if (vintageBackend != null && vintageBackend.wine != null) {
                Response<List<WineHighlightBackend>> found = ApiClient.getInstance().getGoRestInterface().getWineHighlights(vintageBackend.wine.getId(), 0, 5,
                        MainApplication.getPreferences().getString("pref_key_country", MainApplication.defaultCountryCode), MainApplication.getPreferences().getString("pref_key_state", null)).execute();
                // A failed response leaves highlights null, so no recommended-vintages section is
                // created.
                highlights = found.isSuccessful() ? found.body() : null;
            }
        } catch (Exception e) {
            Log.w(TAG, "vintage " + vintageId + " not loaded", e);
            // Any exception, even one partway through, records the no-connection message; fields
            // already filled are still used by the refresh.
            loadError = getString(R.string.wine_page_no_connection);
        }
        // Runs after success and failure alike, so the page shows whatever was loaded, and the
        // error when nothing was stored.
        runOnUiThread(this::refreshAdapter);
    }

    /** The first of the vintage's shop prices whose deal has an editor's note, and the country's curator. */
    public void loadEditorNote() throws java.io.IOException {
        String country = MainApplication.getPreferences().getString("pref_key_country", MainApplication.defaultCountryCode);
        String state = MainApplication.getPreferences().getString("pref_key_state", null);
        Response<MerchantCheckoutPricesAndAvailability> prices = ApiClient.getInstance().getGoRestInterface()
                .getMerchantCheckoutPricesAndAvailability(vintageId, country, state).execute();
        // Returns early, leaving merchantPrices and both price fields untouched, when the response
        // fails or lists no merchants.
        if (!prices.isSuccessful() || prices.body() == null || prices.body().merchants_with_prices == null) {
            return;
        }
        merchantPrices = prices.body();
        for (MerchantWithCheckoutPrices merchant : prices.body().merchants_with_prices) {
            // A merchant without a price list counts as one with no prices.
            for (CheckoutPrice price : merchant.prices != null ? merchant.prices : new ArrayList<CheckoutPrice>()) {
                // Both searches share one pass and each keeps its first match; e.g. if merchant
                // A's second price and merchant B's first price both have notes, A's second is
                // kept.
                if (editorNotePrice == null && price.deal != null && price.deal.promo_page_information != null
                        && !TextUtils.isEmpty(price.deal.promo_page_information.editors_note)) {
                    editorNotePrice = price;
                }
                if (criticPrice == null && price.deal != null && price.deal.critic_reviews != null && !price.deal.critic_reviews.isEmpty()) {
                    criticPrice = price;
                }
            }
        }
        // The curator is only asked for when there is an editor's note to show with it; a failed
        // request leaves countryManager null.
        if (editorNotePrice != null) {
            Response<CountryManager> manager = ApiClient.getInstance().getGoRestInterface().getCountryManager(country, country, state).execute();
            countryManager = manager.isSuccessful() ? manager.body() : null;
        }
    }

    public void refreshAdapter() {
        // The background thread may finish after the page closed; nothing is touched then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Drops the DAO's cached entities so load returns the vintage as the background thread
        // just stored it.
        WineDatabaseHelper.getVintageDao().detachAll();
        vintage = WineDatabaseHelper.getVintageDao().load(vintageId);
        if (userVintage != null) {
            // The jobs may have written the row since it was read.
            userVintage.refresh();
        }
        setToolbarTitles();
        loadWineImage();
        // The toast shows only while no vintage is stored; a failed load with a stored vintage
        // shows the stored one without a message.
        if (vintage == null && loadError != null) {
            Toast.makeText(this, loadError, Toast.LENGTH_SHORT).show();
        }
        // The taste card shows on top once the wine's tastes are in; the user's own structure is the one
        // the structure dialog saved.
        summaryState.setUserStructure(highlightsState.edited ? highlightsState.structure : null);
        // Sections created on the same refresh at index 0 stack in reverse order: the taste card
        // goes in first, then drinking window, note and promo each push the earlier ones down, so
        // promo ends on top.
        if (tasteSection == null && summaryState.characteristics != null && vintage != null) {
            summaryState.reset();
            tasteSection = new TasteSummaryAdapter(adapter, this, this);
            adapter.sections.add(0, tasteSection);
        }
        if (drinkingWindowSection == null && vintage != null) {
            drinkingWindowSection = new DrinkingWindowAdapter(adapter, this, userVintage, vintage);
            adapter.sections.add(0, drinkingWindowSection);
        }
        // The user row may have been created after the section was built, so it is handed over on
        // every refresh.
        if (drinkingWindowSection != null) {
            drinkingWindowSection.userVintage = userVintage;
        }
        if (rankingSection == null && vintage != null && vintage.getVintageRanking() != null) {
            rankingSection = new WineRankingSection(adapter, this, userVintage, vintage, vintage.getVintageRanking());
            // size() - 1 puts the section just before the reviews list, which stays last.
            adapter.sections.add(adapter.sections.size() - 1, rankingSection);
        }
        if (noteSection == null && editorNotePrice != null && vintage != null) {
            noteSection = new PriceDetailsState(adapter, this);
            noteSection.checkoutPrice = editorNotePrice;
            noteSection.countryManager = countryManager;
            adapter.sections.add(0, noteSection);
        }
        if (buyingSection == null && merchantPrices != null && vintage != null) {
            buyingSection = new WinePageBuyingAdapter(adapter, this, vintage, userVintage, merchantPrices, fromScreen);
            adapter.sections.add(adapter.sections.size() - 1, buyingSection);
        }
        if (buyingSection != null) {
            buyingSection.userVintage = userVintage;
        }
        if (criticSection == null && criticPrice != null && vintage != null) {
            criticSection = new CriticReviewAdapter(adapter, this);
            criticSection.setReviewsFromPrice(criticPrice);
            // Placed right after the buying section, which is built above from the same price
            // response.
            adapter.sections.add(adapter.sections.indexOf(buyingSection) + 1, criticSection);
        }
        if (promoSection == null && promoCoupon != null && vintage != null) {
            promoSection = new PromoCouponAdapter(adapter, promoCoupon);
            adapter.sections.add(0, promoSection);
        }
        Wine wine = vintage != null ? vintage.getLocal_wine() : null;
        if (descriptionSection == null && wine != null && !TextUtils.isEmpty(wine.getDescription())) {
            // Translate is offered when the translator knows the device's language (the language task's list).
            java.util.Set<String> languages = ApiClient.getInstance().getPreferences().getStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", null);
            // The translate option is on only when the stored language list exists and holds the
            // device's language code, e.g. "fr" on a French device.
            descriptionSection = new WineDescriptionSection(adapter, this, wine.getDescription(), languages != null && languages.contains(Locale.getDefault().getLanguage()));
            adapter.sections.add(adapter.sections.size() - 1, descriptionSection);
        }
        // Needs the style row stored locally; a wine whose style id has no stored row gets no
        // card.
        if (styleSection == null && wine != null && wine.getStyle_id() != null && WineDatabaseHelper.getWineStyleDao().load(wine.getStyle_id()) != null) {
            styleSection = new WineStyleCardAdapter(adapter, this, WineDatabaseHelper.getWineStyleDao().load(wine.getStyle_id()));
            adapter.sections.add(adapter.sections.size() - 1, styleSection);
        }
        // The log section appears once a user row exists, right after the page row.
        if (logSection == null && userVintage != null && vintage != null) {
            logSection = new LogEntryAdapter(adapter, this, vintage);
            adapter.sections.add(adapter.sections.indexOf(findPageSection()) + 1, logSection);
        }
        if (logSection != null) {
            // Actions and review are set on every refresh so the log follows the row's current
            // state.
            logSection.logAdapter.setActions(logActions(userVintage));
            logSection.setReview(userVintage.getLocal_review());
        }
        if (reviewTabsSection == null && vintage != null) {
            ReviewTabsSection.ReviewTabsParams params = new ReviewTabsSection.ReviewTabsParams();
            params.wineId = vintage.getWine_id();
            params.vintageId = vintageId;
            params.userId = CoreApplication.getCurrentUserId();
            reviewTabsSection = new ReviewTabsSection(adapter, this, params, userVintage, new app.wine.reviews.Navigator(this));
            adapter.sections.add(adapter.sections.size() - 1, reviewTabsSection);
        }
        if (reviewTabsSection != null) {
            // The tabs get the current user row on every refresh, covering a row made after they
            // were built.
            reviewTabsSection.setVintage(userVintage);
        }
        if (recommendedSection == null && highlights != null && !highlights.isEmpty() && vintage != null) {
            recommendedSection = new RecommendedVintagesAdapter(adapter, this, vintageId, highlights, fromScreen);
            adapter.sections.add(adapter.sections.size() - 1, recommendedSection);
        }
        // A full refresh, since sections may have been inserted anywhere.
        adapter.notifyDataSetChanged();
    }

    /**
     * The page section is added in onCreate, so this finds it on a created page.
     */
    public Section<?> findPageSection() {
        for (Section<?> section : adapter.sections) {
            if (section instanceof PageSection) {
                return section;
            }
        }
        return null;
    }

    /** The log rows of the user's entry of this vintage, in the order the page shows them. */
    public List<WineLogAction> logActions(UserVintage row) {
        // Each row carries its fixed position 0 to 5, matching the order added, and absent entries
        // are skipped; e.g. a row with only a price of 12.5 EUR and a cellar count of 3 gives
        // PRICE "12.50 EUR" and CELLAR "3".
        List<WineLogAction> rows = new ArrayList<>();
        if (row.getWishlisted_at() != null) {
            // The wishlist date is shown in the device's default date style.
            rows.add(new WineLogAction(WineLogAction.ActionType.WISHLISTED, 0, java.text.DateFormat.getDateInstance().format(row.getWishlisted_at()), null, null, R.string.wine_log_wishlisted, null));
        }
        if (row.getLocal_price() != null) {
            // A price without a currency shows the amount followed by a space and nothing.
            rows.add(new WineLogAction(WineLogAction.ActionType.PRICE, 1, String.format(Locale.US, "%.2f %s", row.getLocal_price().getAmount(),
                    row.getLocal_price().getCurrency() != null ? row.getLocal_price().getCurrency().getCurrencyCode() : ""), null, null, R.string.wine_log_price, null));
        }
        if (row.getPlace() != null) {
            rows.add(new WineLogAction(WineLogAction.ActionType.PLACE, 2, row.getPlace().getName(), null, null, R.string.wine_log_place, null));
        }
        if (!TextUtils.isEmpty(row.getPersonal_note())) {
            rows.add(new WineLogAction(WineLogAction.ActionType.PERSONAL_NOTE, 3, row.getPersonal_note(), null, null, R.string.wine_log_note, null));
        }
        if (row.getCellar_count() > 0) {
            rows.add(new WineLogAction(WineLogAction.ActionType.CELLAR, 4, String.valueOf(row.getCellar_count()), null, null, R.string.wine_log_cellar, null));
        }
        if (row.getDrinkingWindow() != null) {
            // Shown as start-end, e.g. 2022-2030.
            rows.add(new WineLogAction(WineLogAction.ActionType.DRINKING_WINDOW, 5, row.getDrinkingWindow().getStart_year() + "-" + row.getDrinkingWindow().getEnd_year(),
                    null, null, R.string.wine_log_drinking_window, null));
        }
        return rows;
    }

    @Override
    public androidx.fragment.app.FragmentActivity getActivity2() {
        return this;
    }

    /** The drinking window card's year picker: the range is stored and sent as the page's fields do. */
    @Override
    public void onYearRangeSelected(int startYear, int endYear) {
        // The picker's numbers go through the same parsing and checks as typed years.
        saveDrinkingWindow(String.valueOf(startYear), String.valueOf(endYear));
    }

    @Override
    public long getWineId() {
        // 0 while no vintage is loaded.
        return vintage != null ? vintage.getWine_id() : 0;
    }

    @Override
    public void openEditor(boolean enabled) {
        // Opens the same structure dialog as the page's edit button.
        openStructureDialog();
    }

    /** Drops the user's own structure: the card shows the wine's again. */
    @Override
    public void onDelete() {
        // After the reset the structure is null, so the wine's structure is put back when the
        // tastes are known; the refresh then shows no user structure.
        highlightsState.reset();
        highlightsState.setStructure(summaryState.characteristics != null ? summaryState.characteristics.structure : null);
        refreshStructure();
    }

    @Override
    public TasteSummaryAdapter.SummaryState getSummaryState() {
        return summaryState;
    }

    @Override
    public void refreshStructure() {
        // Rebuilding the adapter state also updates the taste card.
        refreshAdapter();
    }

    @Override
    public String getTitleText() {
        // Empty until the vintage loads.
        return vintage != null ? VintageUtils.getVintageDisplayName(vintage) : "";
    }

    @Override
    public String getSubtitleText() {
        return vintage != null ? VintageUtils.getWineryName(vintage) : "";
    }

    /**
     * The user's row for this vintage, made when the user first gives the wine a rating, note or
     * other entry (with a label of the vintage, as a wine added without a photo has).
     */
    public UserVintage requireUserVintage() {
        if (userVintage != null) {
            // The jobs write the row too (server id, wishlist date); start from what they stored.
            userVintage.refresh();
        } else {
            // A new row gets the signed-in user, this vintage and the creation time; a label scan
            // for the vintage is made first so the row has a label to point to.
            UserVintage row = new UserVintage();
            row.setUser_id(CoreApplication.getCurrentUserId());
            row.setVintage_id(vintageId);
            row.setCreated_at(new Date());
            LabelScan label = ModelConverter.createLabelScan(CoreApplication.getCurrentUserId(), vintage, vintage != null ? vintage.getImage_id() : null, null);
            row.setLocal_label_id(label.getLocal_id());
            // Inserted at once so the row has a local id for the review, the jobs and onRestart.
            WineDatabaseHelper.getUserVintageDao().insert(row);
            userVintage = row;
            localId = row.getLocal_id();
            // Both the page's copy and the inherited id are updated so later screens and onRestart
            // find this row.
            localUserVintageId = localId;
        }
        return userVintage;
    }

    public void saveRating(float rating, String note) {
        // A rating of 0 means the user hasn't rated yet; nothing is stored then.
        if (rating <= 0) {
            Toast.makeText(this, R.string.wine_page_rate_first, Toast.LENGTH_SHORT).show();
            return;
        }
        UserVintage row = requireUserVintage();
        String text = TextUtils.isEmpty(note) ? null : note;
        Review review = row.getLocal_review();
        // A review with a server id is edited in place and sent as an update; anything else,
        // including a local review never sent, is written and submitted as new.
        if (review != null && review.getId() != null) {
            review.setRating(rating);
            review.setNote(text);
            review.update();
            MainApplication.jobManager.addJobInBackground(new ReviewUpdateJob(review));
        } else {
            if (review == null) {
                review = new Review();
            }
            review.setRating(rating);
            review.setNote(text);
            review.setCreated_at(new Date());
            review.setUserId(CoreApplication.getCurrentUserId());
            review.setVintageId(vintageId);
            review.setWineId(vintage != null ? vintage.getWine_id() : null);
            review.setLocalUserVintageId(row.getLocal_id());
            // insertOrReplace also covers a local review stored earlier that never got a server
            // id.
            WineDatabaseHelper.getReviewDao().insertOrReplace(review);
            // The row links the review before the job is queued, so the job sees both.
            row.setLocal_review(review);
            row.update();
            MainApplication.jobManager.addJobInBackground(new SubmitReviewJob(row, review));
        }
        adapter.notifyDataSetChanged();
    }

    public void setWishlisted(boolean wishlisted) {
        // Only jobs are queued; the row's wishlist date is written by them, not here, so the page
        // shows the change once the row is refreshed.
        UserVintage row = requireUserVintage();
        if (wishlisted) {
            MainApplication.jobManager.addJobInBackground(new WishlistVintageJob(row));
        } else {
            MainApplication.jobManager.addJobInBackground(new UnwishlistUserVintageJob(row));
        }
    }

    public void savePersonalNote(String note) {
        UserVintage row = requireUserVintage();
        // An empty note clears the note, removes its log rows at once and queues the note job; a
        // non-empty one is saved and sent with the save job.
        if (TextUtils.isEmpty(note)) {
            row.setPersonal_note(null);
            row.update();
            if (logSection != null) {
                logSection.removePersonalNoteRows();
            }
            MainApplication.jobManager.addJobInBackground(new PersonalNoteUserVintageJob(row));
        } else {
            row.setPersonal_note(note);
            row.update();
            MainApplication.jobManager.addJobInBackground(new VintageSaveJob(row));
        }
    }

    public void saveDrinkingWindow(String from, String to) {
        Integer start = parseYear(from);
        Integer end = parseYear(to);
        // Both years must parse and the end may not come before the start; e.g. 2020 to 2018 is
        // refused, 2020 to 2020 is accepted.
        if (start == null || end == null || end < start) {
            Toast.makeText(this, R.string.wine_page_bad_years, Toast.LENGTH_SHORT).show();
            return;
        }
        UserVintage row = requireUserVintage();
        // An existing window is updated in place rather than a second one made.
        DrinkingWindow window = row.getDrinkingWindow() != null ? row.getDrinkingWindow() : new DrinkingWindow();
        window.setStart_year(start);
        window.setEnd_year(end);
        // The window is stored before the row links it.
        WineDatabaseHelper.getDrinkingWindowDao().insertOrReplace(window);
        row.setDrinkingWindow(window);
        row.update();
        MainApplication.jobManager.addJobInBackground(new DrinkingWindowEvent(row));
        // Refreshes so the log rows show the new window.
        refreshAdapter();
    }

    public void savePrice(String amount) {
        double value;
        try {
            // Accepts any text Double.parseDouble takes after trimming, e.g. " 12.5 " gives 12.5;
            // anything else shows a message and stores nothing.
            value = Double.parseDouble(amount.trim());
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.wine_page_bad_price, Toast.LENGTH_SHORT).show();
            return;
        }
        UserVintage row = requireUserVintage();
        Price price = new Price();
        price.setAmount(value);
        // Currency.getInstance throws for a locale without a country, so a device locale with no
        // country falls back to the US locale's currency.
        price.setCurrency(Currency.getInstance(Locale.getDefault().getCountry().isEmpty() ? Locale.US : Locale.getDefault()));
        price.setCreated_at(new Date());
        // Each save stores a new Price row and points the user row at it; earlier ones stay
        // stored.
        WineDatabaseHelper.getPriceDao().insert(price);
        row.setLocal_price(price);
        row.update();
        MainApplication.jobManager.addJobInBackground(new VintageUploadJob(row));
    }

    public void savePlace(String name) {
        // An empty name changes nothing.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        UserVintage row = requireUserVintage();
        Place place = new Place();
        place.setName(name);
        WineDatabaseHelper.getPlaceDao().insert(place);
        row.setPlace(place);
        row.update();
        MainApplication.jobManager.addJobInBackground(new LocalVintageJob(row));
    }

    public void recordCellar(CellarHistoryType type) {
        UserVintage row = requireUserVintage();
        // Removing a bottle when the count is zero or less does nothing; adding always goes ahead.
        if (CellarHistoryType.consume.equals(type) && row.getCellar_count() <= 0) {
            return;
        }
        // One bottle per tap; the count itself is not changed here but read back from the row
        // afterwards.
        UserCellar cellar = new UserCellar(null, type, row.getLocal_id(), 1, new Date(), null);
        MainApplication.jobManager.addJobInBackground(new CellarRecordJob(cellar, row, false));
        row.refresh();
        adapter.notifyDataSetChanged();
    }

    /** The wine correction screen for the user's entry of this wine (made when there is none yet); a wine of a
     * light winery (a winery name only, no winery id) opens the screen that corrects its winery. */
    public void openCorrection() {
        Wine wine = vintage != null ? vintage.getLocal_wine() : null;
        // Light means a light winery and no winery id; e.g. a wine with winery id 7 opens the edit
        // screen even when a light winery is also set.
        boolean light = wine != null && wine.getWinery_id() == null && wine.getLightWinery() != null;
        android.content.Intent intent = new android.content.Intent(this, light ? ChangeWineForLightWineActivity.class : EditWineActivity.class);
        // requireUserVintage makes a row first if needed, so the correction screen always gets a
        // local id.
        intent.putExtra(LOCAL_USER_VINTAGE_ID, requireUserVintage().getLocal_id());
        startActivity(intent);
    }

    /** The taste structure dialog; Done there saves the user's structure and refreshes this page. */
    public void openStructureDialog() {
        Bundle args = new Bundle();
        args.putLong(VINTAGE_ID, vintageId);
        // Without a user row the dialog gets no local id.
        if (userVintage != null) {
            args.putLong(LOCAL_USER_VINTAGE_ID, userVintage.getLocal_id());
        }
        Wine wine = vintage != null ? vintage.getLocal_wine() : null;
        args.putSerializable("ARG_WINE_TYPE", wine != null ? wine.getType_id() : null);
        // The structure now shown, user-edited or the wine's, or null before the tastes load.
        args.putSerializable("ARG_TASTE_CHARACTERISTICS_STRUCTURE", highlightsState.structure);
        VintageStructureDialog dialog = new VintageStructureDialog();
        dialog.setArguments(args);
        // The listener is set on the dialog object directly, not passed in its arguments.
        dialog.listener = new StructureDialogListener(this);
        dialog.show(getSupportFragmentManager(), "structure");
    }

    /**
     * Trims first, so " 2019 " gives 2019; text that isn't a whole number gives null, which the
     * callers treat as invalid.
     */
    static Integer parseYear(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String foodText() {
        if (vintageBackend == null || vintageBackend.wine == null || vintageBackend.wine.foods == null) {
            return "";
        }
        List<String> names = new ArrayList<>();
        // Food ids from the server are looked up locally; ids with no stored food are left out,
        // and no names give an empty string.
        for (Long id : vintageBackend.wine.foods) {
            Food food = WineDatabaseHelper.getFoodDao().load(id);
            if (food != null) {
                names.add(food.getName());
            }
        }
        return TextUtils.join(", ", names);
    }

    public String structureText() {
        TasteCharacteristics.Structure s = highlightsState.structure;
        if (s == null) {
            return getString(R.string.wine_page_no_structure);
        }
        // Format arguments in this order: intensity, tannin, sweetness, acidity.
        return getString(R.string.wine_page_structure, s.intensity, s.tannin, s.sweetness, s.acidity);
    }

    public String priceText() {
        // The vintage's own price is used only when there is no average and the price has a
        // currency; e.g. USD and 24.5 give "USD 24.50", while an average shows the amount first,
        // as "24.50 USD".
        if (vintageBackend != null && vintageBackend.prices_average == null && vintageBackend.price != null && vintageBackend.price.currency != null) {
            // The vintage's own price, as the explore rows show it.
            return String.format(Locale.US, "%s %.2f", vintageBackend.price.currency.getCurrencyCode(), vintageBackend.price.amount);
        }
        if (vintageBackend == null || vintageBackend.prices_average == null) {
            return getString(R.string.wine_page_no_price);
        }
        Price p = vintageBackend.prices_average;
        return String.format(Locale.US, "%.2f %s", p.getAmount(), p.getCurrency() != null ? p.getCurrency().getCurrencyCode() : "");
    }

    /** The page itself: one row once the vintage is loaded. */
    public class PageSection extends Section<PageHolder> {
        public PageSection() {
            super(VintageDetailsActivity.this.adapter);
        }

        @Override
        public int getItemCount() {
            // No row until the vintage is stored, so bind never runs with a null vintage.
            return vintage == null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_page_content, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PageHolder) holder).bind();
        }
    }

    /** One row per community review. */
    public class ReviewsSection extends Section<RecyclerView.ViewHolder> {
        public ReviewsSection() {
            super(VintageDetailsActivity.this.adapter);
        }

        @Override
        public int getItemCount() {
            synchronized (reviews) {
                // Hidden until the vintage exists, even if reviews were fetched.
                return vintage == null ? 0 : reviews.size();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_page_review, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ReviewBackend review;
            // Only the read is locked; binding uses the review object outside the lock.
            synchronized (reviews) {
                review = reviews.get(position);
            }
            View v = holder.itemView;
            ((TextView) v.findViewById(R.id.review_user)).setText(review.user != null ? review.user.getAlias() : "");
            ((TextView) v.findViewById(R.id.review_rating)).setText(String.valueOf(review.getRating()));
            ((TextView) v.findViewById(R.id.review_note)).setText(review.getNote());
        }
    }

    public class PageHolder extends RecyclerView.ViewHolder {
        final TextView wineName, wineryName, ratingAverage, ratingsCount, structure, foods, prices, cellarCount;
        final RatingBar yourRating;
        final EditText reviewNote, personalNote, drinkingFrom, drinkingTo, pricePaid, placeName;
        final CheckBox wishlist;

        /**
         * Listeners are set once per holder; each reads the field values at click time and calls
         * the activity's save methods.
         */
        PageHolder(View v) {
            super(v);
            wineName = v.findViewById(R.id.wine_name);
            wineryName = v.findViewById(R.id.winery_name);
            ratingAverage = v.findViewById(R.id.rating_average);
            ratingsCount = v.findViewById(R.id.ratings_count);
            structure = v.findViewById(R.id.taste_structure);
            foods = v.findViewById(R.id.food_pairing);
            prices = v.findViewById(R.id.prices_text);
            cellarCount = v.findViewById(R.id.cellar_count);
            yourRating = v.findViewById(R.id.your_rating);
            reviewNote = v.findViewById(R.id.review_text);
            personalNote = v.findViewById(R.id.personal_note);
            drinkingFrom = v.findViewById(R.id.drinking_from);
            drinkingTo = v.findViewById(R.id.drinking_to);
            pricePaid = v.findViewById(R.id.price_paid);
            placeName = v.findViewById(R.id.place_name);
            wishlist = v.findViewById(R.id.wishlist_button);
            // The rating bar's value at tap time; 0 when the user hasn't set one, which saveRating
            // refuses.
            v.findViewById(R.id.save_review).setOnClickListener(x -> saveRating(yourRating.getRating(), reviewNote.getText().toString()));
            wishlist.setOnClickListener(x -> setWishlisted(wishlist.isChecked()));
            v.findViewById(R.id.save_note).setOnClickListener(x -> savePersonalNote(personalNote.getText().toString()));
            v.findViewById(R.id.save_drinking_window).setOnClickListener(x -> saveDrinkingWindow(drinkingFrom.getText().toString(), drinkingTo.getText().toString()));
            v.findViewById(R.id.save_price).setOnClickListener(x -> savePrice(pricePaid.getText().toString()));
            v.findViewById(R.id.save_place).setOnClickListener(x -> savePlace(placeName.getText().toString()));
            v.findViewById(R.id.edit_structure).setOnClickListener(x -> openStructureDialog());
            v.findViewById(R.id.cellar_add).setOnClickListener(x -> recordCellar(CellarHistoryType.add));
            // Removing a bottle is recorded as a consume entry.
            v.findViewById(R.id.cellar_remove).setOnClickListener(x -> recordCellar(CellarHistoryType.consume));
            v.findViewById(R.id.correct_wine).setOnClickListener(x -> openCorrection());
        }

        /**
         * Fills every field from the current vintage, user row and loaded server data.
         */
        void bind() {
            Wine wine = vintage.getLocal_wine();
            wineName.setText(VintageUtils.getVintageDisplayName(vintage));
            wineryName.setText(VintageUtils.getWineryName(vintage));
            VintageStatistics stats = vintage.getLocal_statistics();
            // No statistics or no average shows a dash; otherwise one decimal, e.g. 3.87 shows as
            // 3.9.
            ratingAverage.setText(stats != null && stats.getRatings_average() != null ? String.format(Locale.US, "%.1f", stats.getRatings_average()) : "-");
            ratingsCount.setText(getString(R.string.wine_page_ratings, stats != null && stats.getRatings_count() != null ? stats.getRatings_count() : 0));
            structure.setText(structureText());
            foods.setText(foodText());
            prices.setText(priceText());
            UserVintage row = userVintage;
            // Without a user row the cellar count shows 0 and the wishlist box is unchecked.
            cellarCount.setText(String.valueOf(row != null ? row.getCellar_count() : 0));
            wishlist.setChecked(row != null && row.getWishlisted_at() != null);
            Review review = row != null ? row.getLocal_review() : null;
            if (review != null) {
                yourRating.setRating(review.getRating());
                reviewNote.setText(review.getNote());
            }
            // The drinking window and place fields are only filled when the row has them.
            if (row != null) {
                personalNote.setText(row.getPersonal_note());
                if (row.getDrinkingWindow() != null) {
                    drinkingFrom.setText(String.valueOf(row.getDrinkingWindow().getStart_year()));
                    drinkingTo.setText(String.valueOf(row.getDrinkingWindow().getEnd_year()));
                }
                if (row.getPlace() != null) {
                    placeName.setText(row.getPlace().getName());
                }
            }
        }
    }
}
