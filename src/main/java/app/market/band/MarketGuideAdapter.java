/*
 * Drives a step-by-step guide band in the market list: the user picks a wine color, then two taste
 * characteristics, then a price range, and the band then asks the explore endpoint for matching
 * wines. handleError resolves the country, currency and state, restores any saved
 * MarketGuideSelections from preferences, and hands them to the load callback. onBindViewHolder
 * reads that one selections object and flips the ViewFlipper to the step that is still missing.
 * The inner option adapters change the same selections object on each tap, persist it as JSON and
 * call refresh, so the row rebinds and moves on. shownSteps keeps each step's show event from
 * firing more than once until it is cleared.
 */
package app.market.band;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.cart.fragments.LoadCallback;
import app.market.bands.VintageListAdapter;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.model.ModelConverter;
import app.tracking.EventTracker.AnalyticsEvent;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.Color;
import com.android.soltator.databasemanager.othermodels.Country;
import com.android.soltator.databasemanager.othermodels.MarketGuideSelections;
import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.android.soltator.databasemanager.othermodels.TasteCharacteristic;
import com.android.soltator.retrofit.SoltatorGoRestInterface;
import com.google.gson.Gson;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MarketGuideAdapter extends VintageListAdapter {

    /**
     * Used to inflate option rows, resolve text colors and format price labels.
     */
    public final FragmentActivity activity;
    /**
     * Set by handleError from the preferred country code; PriceRangeAdapter formats its labels in
     * this currency.
     */
    public Currency currency;
    /**
     * Null until handleError resolves the country code; onBindViewHolder needs it for the search
     * step and for the price ranges it offers.
     */
    public Country country;
    /**
     * Read in handleError and sent with the explore request; for the code "us" it must be one of
     * Country.US.states or the band is not loaded.
     */
    public String stateCode;
    /**
     * Steps whose show event has already been tracked; trackBandShown adds to it, and handleError
     * and changeSelection empty it.
     */
    public Set<Integer> shownSteps = new HashSet<>();
    /**
     * Static and built lazily on the first bind that reaches the search step, so every guide
     * adapter shares one map; each key is an unordered pair of white taste characteristics mapped
     * to the flavor ids sent to explore.
     */
    public static Map<Pair<TasteCharacteristic, TasteCharacteristic>, List<Long>> whiteFlavorIds;
    /**
     * Same shape as whiteFlavorIds, used when the selected color is red.
     */
    public static Map<Pair<TasteCharacteristic, TasteCharacteristic>, List<Long>> redFlavorIds;

    public MarketGuideAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter v, FragmentActivity activity) {
        super(v);
        this.activity = activity;
    }

    /**
     * Drops the persisted selections so the next load starts from a new MarketGuideSelections;
     * handleError calls it when the saved JSON cannot be read.
     */
    public static void clearSavedSelections() {
        CoreApplication.getPreferences().edit().remove("PREF_KEY_MARKET_GUIDE_SELECTIONS").apply();
    }

    @Override public BandType getBandType() { return BandType.MARKET_GUIDE; }

    /**
     * Decides which flipper child to show from the selection state, checking in this order: no
     * color, then fewer than two tastes, then a known country with a complete price range, else the
     * price picker.
     */
    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final GuideViewHolder vh = (GuideViewHolder) holder;
        // Each bind resets the flipper to visible and hides the wine list, so the row starts from
        // the picker layout whatever the reused holder showed before.
        vh.flipper.setVisibility(View.VISIBLE);
        vh.winesContainer.setVisibility(View.GONE);

        final MarketGuideSelections selections = (MarketGuideSelections) getItem(position);

        // Both buttons reset every choice through changeSelection; they differ only in the step
        // number sent with the analytics event.
        vh.changeSelection.setOnClickListener(v -> changeSelection(selections, 6));
        vh.changeFilterSelection.setOnClickListener(v -> changeSelection(selections, 5));

        if (selections.selectedColor == null) {
            vh.showChild(R.id.color_picker_container);
            vh.colorPicker.setAdapter(new ColorAdapter(selections));
        } else if (selections.selectedTasteCharacteristics.size() < 2) {
            TextView tasteHeader = vh.tasteHeader;
            if (selections.selectedTasteCharacteristics.size() >= 1) {
                tasteHeader.setText(R.string.that_is_one_pick_one_more);
            } else {
                tasteHeader.setText(R.string.great_now_pick_two_taste_characteristics_you_like);
            }
            vh.showChild(R.id.taste_picker_container);
            vh.tastePicker.setAdapter(new TasteAdapter(selections));
        } else if (country != null && (selections.selectedPriceRange != null && selections.selectedPriceRange.first != null && selections.selectedPriceRange.second != null)) {
            vh.showChild(R.id.find_the_best_wines_container);
            // This line reads from country, which the condition guarantees is non-null.
            vh.findTheBestWines.setText(vh.itemView.getContext().getString(R.string.finding_the_best_out_of_x_wines_from_y_merchants, country.numberOfWines, country.numberOfMerchants));
            // The request is issued on every bind of this branch, so each refresh in this state
            // starts a new search.
            SoltatorGoRestInterface goRestInterface = ApiClient.getInstance().getGoRestInterface();

            Color color = selections.selectedColor;
            List<TasteCharacteristic> tasteCharacteristics = selections.selectedTasteCharacteristics;

            // The static maps are filled once per process on first use and reused for every later
            // lookup.
            if (whiteFlavorIds == null) {
                whiteFlavorIds = new HashMap<>();
                whiteFlavorIds.put(new Pair<>(TasteCharacteristic.CRISP, TasteCharacteristic.AROMATIC), Arrays.asList(1L, 202L,93L, 88L, 187L, 182L, 235L, 201L, 187L, 87L, 126L, 198L, 127L, 271L, 203L));
                whiteFlavorIds.put(new Pair<>(TasteCharacteristic.CRISP, TasteCharacteristic.FLORAL), Arrays.asList(141L,140L,244L,237L,202L,149L,147L,151L,270L,238L,271L,131L));
                whiteFlavorIds.put(new Pair<>(TasteCharacteristic.CRISP, TasteCharacteristic.FRUITY), Arrays.asList(1L,143L,202L,235L,251L,49L));
                whiteFlavorIds.put(new Pair<>(TasteCharacteristic.CRISP, TasteCharacteristic.MINERAL), Arrays.asList(49L,93L,238L,729L,235L));
                whiteFlavorIds.put(new Pair<>(TasteCharacteristic.AROMATIC, TasteCharacteristic.FLORAL), Arrays.asList(83L,149L,21L,272L,89L,86L,85L,191L,257L));
                whiteFlavorIds.put(new Pair<>(TasteCharacteristic.AROMATIC, TasteCharacteristic.FRUITY), Arrays.asList(127L,191L,135L,214L));
                whiteFlavorIds.put(new Pair<>(TasteCharacteristic.AROMATIC, TasteCharacteristic.MINERAL), Arrays.asList(143L,151L,189L,272L,49L));
                whiteFlavorIds.put(new Pair<>(TasteCharacteristic.FLORAL, TasteCharacteristic.FRUITY), Arrays.asList(67L,237L,242L,151L,191L,237L,131L,214L));
                whiteFlavorIds.put(new Pair<>(TasteCharacteristic.FLORAL, TasteCharacteristic.MINERAL), Arrays.asList(139L,251L,258L,49L,235L));
                whiteFlavorIds.put(new Pair<>(TasteCharacteristic.FRUITY, TasteCharacteristic.MINERAL), Arrays.asList(24L,82L,186L,188L,281L));
            }

            if (redFlavorIds == null) {
                redFlavorIds = new HashMap<>();
                redFlavorIds.put(new Pair<>(TasteCharacteristic.BOLD, TasteCharacteristic.FRUITY), Arrays.asList(92L,208L,3L,32L,247L));
                redFlavorIds.put(new Pair<>(TasteCharacteristic.BOLD, TasteCharacteristic.PERFUMED), Arrays.asList(171L,212L,45L,230L,7L));
                redFlavorIds.put(new Pair<>(TasteCharacteristic.BOLD, TasteCharacteristic.SPICY), Arrays.asList(226L,190L,121L,180L,70L));
                redFlavorIds.put(new Pair<>(TasteCharacteristic.BOLD, TasteCharacteristic.EARTHY), Arrays.asList(169L,26L,233L,180L,7L));
                redFlavorIds.put(new Pair<>(TasteCharacteristic.FRUITY, TasteCharacteristic.PERFUMED), Arrays.asList(162L,163L,105L,160L,8L,171L,123L,255L));
                redFlavorIds.put(new Pair<>(TasteCharacteristic.FRUITY, TasteCharacteristic.SPICY), Arrays.asList(98L,236L,255L,226L,225L));
                redFlavorIds.put(new Pair<>(TasteCharacteristic.FRUITY, TasteCharacteristic.EARTHY), Arrays.asList(68L,161L,6L,22L,303L));
                redFlavorIds.put(new Pair<>(TasteCharacteristic.PERFUMED, TasteCharacteristic.SPICY), Arrays.asList(91L,137L,224L,70L,23L));
                redFlavorIds.put(new Pair<>(TasteCharacteristic.PERFUMED, TasteCharacteristic.EARTHY), Arrays.asList(254L,234L,8L,128L,23L,5L,273L));
                redFlavorIds.put(new Pair<>(TasteCharacteristic.SPICY, TasteCharacteristic.EARTHY), Arrays.asList(7L,14L,9L,190L,134L));
            }

            // Stays null when the color is neither white nor red, or when the stored tastes are
            // not exactly two, and the request then carries no flavor ids.
            List<Long> flavorIds = null;
            if (tasteCharacteristics.size() == 2) {
                // A key matches the two selected characteristics in either order.
                if (Color.WHITE.equals(color)) {
                    for (Pair<TasteCharacteristic, TasteCharacteristic> key : whiteFlavorIds.keySet()) {
                        if ((key.first.equals(tasteCharacteristics.get(0)) && key.second.equals(tasteCharacteristics.get(1))) ||
                                (key.first.equals(tasteCharacteristics.get(1)) && key.second.equals(tasteCharacteristics.get(0)))) {
                            flavorIds = whiteFlavorIds.get(key);
                            break;
                        }
                    }
                } else if (Color.RED.equals(color)) {
                    // Example: red with tastes [SPICY, BOLD] matches the key (BOLD, SPICY) through
                    // the reversed comparison and yields its five ids.
                    for (Pair<TasteCharacteristic, TasteCharacteristic> key : redFlavorIds.keySet()) {
                        if ((key.first.equals(tasteCharacteristics.get(0)) && key.second.equals(tasteCharacteristics.get(1))) ||
                                (key.first.equals(tasteCharacteristics.get(1)) && key.second.equals(tasteCharacteristics.get(0)))) {
                            flavorIds = redFlavorIds.get(key);
                            break;
                        }
                    }
                }
            }

            // The response goes to ExploreResultCallback with this adapter, holder and selections;
            // the color is sent as a one-element list of its wine type number, the price bounds
            // are truncated to int and sent as floats, and the currency code and stateCode go with
            // them.
            goRestInterface.explore(
                    0,
                    50,
                    flavorIds,
                    Arrays.asList(selections.selectedColor.wineType.number()),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    (float) selections.selectedPriceRange.first.intValue(), (float) selections.selectedPriceRange.second.intValue(),
                    ModelConverter.getCurrencyCode(),
                    stateCode,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    PriceAvailabilityType.vc,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false
            ).enqueue(new ExploreResultCallback(this, vh, selections));

        } else {
            // Reached once a color and two tastes are chosen but the price range is not yet
            // complete or the country is unknown.
            vh.showChild(R.id.price_range_picker_container);
            // A null country, or a country whose priceRange is null, gives a picker with no
            // options, since PriceRangeAdapter counts zero items for a null list.
            vh.priceRangePicker.setAdapter(new PriceRangeAdapter(selections, country != null ? country.priceRange : null));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The holder looks up its views once here; later binds only switch the displayed child.
        return new GuideViewHolder(createItemView(R.layout.market_guide, parent));
    }

    @Override public String getBandName() {
        return "Guide";
    }

    /**
     * Clears shownSteps first so the pickers created by the next bind report their show events
     * again; the reset selections are persisted before refresh, so a reload also starts at the
     * color step. The step argument is only sent to analytics.
     */
    public final void changeSelection(MarketGuideSelections selections, int step) {
        CoreApplication.instance.trackEvent(AnalyticsEvent.MARKET_ACTION_BAND,
                "Band type", "Guide",
                "Step", step,
                "Action", "Change selection",
                "Position of the band", 0);

        shownSteps.clear();
        selections.selectedColor = null;
        selections.selectedTasteCharacteristics = new ArrayList<>();
        selections.selectedPriceRange = null;
        saveSelections(selections);

        refresh();
    }

    /**
     * Loads the band: resolves country, currency and state from preferences, reports unsupported
     * locations through onError, and otherwise passes restored or new selections to execute.
     */
    @Override public synchronized void handleError(LoadCallback loadCallback) throws IOException {
        // Old values are cleared first, so a failed load never keeps the previous country or
        // currency.
        country = null;
        currency = null;
        shownSteps.clear();

        String countryCode = ApiClient.getInstance().getPreferences().getString("pref_key_country", null);
        stateCode = ApiClient.getStateCode();
        try {
            // A null code throws a NullPointerException and an unknown one makes valueOf throw;
            // either leaves country null. Currency.getInstance throws for a region it has no
            // currency for, leaving currency null.
            country = Country.valueOf(countryCode.toUpperCase(Locale.getDefault()));
            currency = Currency.getInstance(new Locale("", countryCode));
        } catch (Exception e) {
            // A missing or unknown country code is rejected below.
        }

        // && binds tighter than ||, so the state check applies only to the code "us": "us" with a
        // state outside Country.US.states fails, while any other accepted country passes whatever
        // stateCode is.
        if (country == null || currency == null || TextUtils.isEmpty(countryCode) || "us".equals(countryCode) && !Country.US.states.contains(stateCode)) {
            loadCallback.onError();
            return;
        }

        MarketGuideSelections selections = null;
        boolean restored = false;
        try {
            if (CoreApplication.getPreferences().contains("PREF_KEY_MARKET_GUIDE_SELECTIONS")) {
                String selectionsJson = CoreApplication.getPreferences().getString("PREF_KEY_MARKET_GUIDE_SELECTIONS", null);
                if (selectionsJson != null) {
                    // A parse failure, or any Error thrown while reading, lands in the catch,
                    // wipes the stored value and leaves restored false.
                    selections = (new Gson()).fromJson(selectionsJson, MarketGuideSelections.class);
                    restored = true;
                }
            }
        } catch (Exception | Error e) {
            MarketGuideAdapter.clearSavedSelections();
        }

        // A fresh MarketGuideSelections is used when nothing was saved or the saved value could
        // not be read.
        if (!restored) {
            selections = new MarketGuideSelections();
        }

        loadCallback.execute(selections);
    }

    /**
     * Caches the views of one guide row; flipper children are chosen by id through showChild.
     */
    public static class GuideViewHolder extends RecyclerView.ViewHolder {
        public ViewFlipper flipper;
        public RecyclerView colorPicker;
        public RecyclerView tastePicker;
        public RecyclerView priceRangePicker;

        public View winesContainer;
        public RecyclerView wines;

        public View changeSelection;
        public View changeFilterSelection;
        public TextView findTheBestWines;
        public TextView subtitle;
        public TextView tasteHeader;

        public GuideViewHolder(View itemView) {
            super(itemView);
            flipper = itemView.findViewById(R.id.view_flipper);
            // Each step change slides the old child out to the left and the new one in from the
            // right.
            flipper.setOutAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_out_left));
            flipper.setInAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_in_right));

            winesContainer = itemView.findViewById(R.id.wines_container);
            changeSelection = itemView.findViewById(R.id.change_selection);
            changeFilterSelection = itemView.findViewById(R.id.change_filter_selection);
            findTheBestWines = itemView.findViewById(R.id.find_the_best_wines);

            TextView title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);

            tasteHeader = itemView.findViewById(R.id.taste_characteristic_header);
            colorPicker = itemView.findViewById(R.id.recycler_view_color_picker);
            tastePicker = itemView.findViewById(R.id.recycler_view_taste_characteristics_picker);
            priceRangePicker = itemView.findViewById(R.id.recycler_view_price_range_picker);
            wines = itemView.findViewById(R.id.wines);
        }

        public void showChild(int viewId) {
            // Resolves the child's index from its id, so callers do not depend on the order of the
            // flipper's children.
            flipper.setDisplayedChild(flipper.indexOfChild(flipper.findViewById(viewId)));
        }
    }

    /**
     * Forwards to trackOptionChosen, which sends an event on every call, unlike trackBandShown.
     */
    public static void trackFilterSelection(MarketGuideAdapter adapter, String option, int step) {
        adapter.trackOptionChosen(option, step);
    }

    /** Keeps the chosen options, so that a reload of the band shows the same step. */
    public void applySelections(MarketGuideSelections selections) {
        saveSelections(selections);
    }

    /** A taste taken off the selection: the band goes back to the taste step. */
    public static void removeTasteFilter(MarketGuideAdapter adapter, MarketGuideSelections selections) {
        adapter.saveSelections(selections);
        adapter.refresh();
    }

    /** Rebinds the guide's single row after a selection changes. */
    public void refresh() {
        notifyItemChanged(0);
    }

    /**
     * Records step 6 through trackBandShown, so the event goes out once until shownSteps is
     * cleared, then swaps the flipper to the try-something-else child and hides the wine list.
     */
    public static void showTrySomethingElse(MarketGuideAdapter adapter, GuideViewHolder vh) {
        adapter.trackBandShown(6);
        vh.showChild(R.id.try_something_else_container);
        vh.flipper.setVisibility(View.VISIBLE);
        vh.winesContainer.setVisibility(View.GONE);
    }

    /**
     * Example: trackBandShown(2) sends one event; a second call with 2 sends nothing until
     * handleError or changeSelection clears shownSteps. Only the first layout argument is sent, as
     * the "Layout" value.
     */
    public final void trackBandShown(int step, String... layout) {
        if (!shownSteps.contains(step)) {
            shownSteps.add(step);

            Serializable[] args = layout != null && layout.length > 0
                    ? new Serializable[]{"Band type", "Guide", "Step", step, "Position of the band", 0, "Layout", layout[0]}
                    : new Serializable[]{"Band type", "Guide", "Step", step, "Position of the band", 0};

            CoreApplication.instance.trackEvent(AnalyticsEvent.MARKET_SHOW_BAND, args);
        }
    }

    /**
     * Every call sends an event; the pickers pass the tapped adapter position as the option text.
     */
    public final void trackOptionChosen(String option, int step) {
        CoreApplication.instance.trackEvent(AnalyticsEvent.MARKET_ACTION_BAND,
                "Band type", "Guide",
                "Step", step,
                "Action", "Option Chosen",
                "Option", option,
                "Position of the band", 0);

    }

    /**
     * Serializes the whole selections object with Gson under the key handleError reads; if
     * serializing or writing throws, the key is removed so an older saved value is not restored
     * later.
     */
    public final void saveSelections(MarketGuideSelections selections) {
        try {
            CoreApplication.getPreferences().edit()
                    .putString("PREF_KEY_MARKET_GUIDE_SELECTIONS", (new Gson().toJson(selections, MarketGuideSelections.class)))
                    .apply();
        } catch (Exception | Error e) {
            CoreApplication.getPreferences().edit().remove("PREF_KEY_MARKET_GUIDE_SELECTIONS").apply();
        }
    }

    /**
     * Base for the three pickers; as an inner class it uses the outer activity for inflation and
     * colors, and every option row shares one layout.
     */
    public abstract class OptionAdapter extends RecyclerView.Adapter {
        /** The guide band this option list belongs to. */
        public final MarketGuideAdapter guideAdapter = MarketGuideAdapter.this;

        /** Shows every option unchecked again; the listeners then check the chosen one. */
        public void clearSelection() {
            notifyDataSetChanged();
        }

        public void updateOption(OptionViewHolder holder, boolean selected) {
            setOptionSelected(holder, selected);
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OptionViewHolder(LayoutInflater.from(activity).inflate(R.layout.market_guide_item, parent, false));
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder {
            public TextView title;

            public OptionViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
            }
        }

        /**
         * Selected options get the gradient-end text color and the selected background; the rest
         * get white text and the plain background.
         */
        public void setOptionSelected(OptionViewHolder holder, boolean selected) {
            if (selected) {
                holder.title.setTextColor(ContextCompat.getColor(activity, R.color.market_gradient_end_color));
                holder.title.setBackgroundResource(R.drawable.market_guide_item_selected_background);
            } else {
                holder.title.setTextColor(ContextCompat.getColor(activity, R.color.white_text));
                holder.title.setBackgroundResource(R.drawable.market_guide_item_background);
            }
        }
    }

    public class ColorAdapter extends OptionAdapter {

        /**
         * One option per Color constant in declaration order, so the positions sent to analytics
         * follow that order.
         */
        public Color[] colors = Color.values();
        public MarketGuideSelections selections;

        public ColorAdapter(MarketGuideSelections selections) {
            super();
            // onBindViewHolder builds a new ColorAdapter on every bind in this step, so this
            // step-1 show event relies on shownSteps to stay single.
            trackBandShown(1);
            this.selections = selections;
        }

        @Override public int getItemCount() {
            return colors.length;
        }

        public int getViewType() {
            return 1;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final OptionViewHolder vh = (OptionViewHolder) holder;
            final Color color = colors[position];
            vh.title.setText(color.resourceId);
            // A tap stores the color, persists it and rebinds the guide row, which then moves to
            // the taste step because selectedColor is no longer null.
            vh.title.setOnClickListener(v -> {
                trackOptionChosen(Integer.toString(vh.getAdapterPosition()), 1);
                selections.selectedColor = color;
                saveSelections(selections);
                notifyDataSetChanged();
                refresh();
            });
            setOptionSelected(vh, color.equals(selections.selectedColor));
        }
    }

    public class TasteAdapter extends OptionAdapter {

        public List<TasteCharacteristic> tastes;
        public final MarketGuideSelections selections;

        public TasteAdapter(MarketGuideSelections selections) {
            trackBandShown(2);
            this.selections = selections;
            // Needs selectedColor to be set; onBindViewHolder builds this adapter only in the
            // branch where it is.
            tastes = selections.selectedColor.tasteCharacteristics;
        }

        @Override public int getItemCount() {
            return tastes.size();
        }

        public int getViewType() {
            return 2;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final OptionViewHolder vh = (OptionViewHolder) holder;
            final TasteCharacteristic taste = tastes.get(position);
            vh.title.setText(taste.resourceId);
            vh.title.setOnClickListener(v -> {
                trackOptionChosen(Integer.toString(vh.getAdapterPosition()), 2);
                // Tapping a chosen taste removes it; tapping another adds it only while fewer than
                // two are chosen. Example: with [CRISP] a tap on FLORAL gives [CRISP, FLORAL], and
                // the refreshed row leaves the taste step.
                if (selections.selectedTasteCharacteristics.contains(taste)) {
                    selections.selectedTasteCharacteristics.remove(taste);
                } else if (selections.selectedTasteCharacteristics.size() < 2) {
                    selections.selectedTasteCharacteristics.add(taste);
                }
                saveSelections(selections);
                notifyDataSetChanged();
                refresh();
            });
            setOptionSelected(vh, selections.selectedTasteCharacteristics.contains(taste));
        }
    }

    public class PriceRangeAdapter extends OptionAdapter {
        public final MarketGuideSelections selections;
        public final List<Pair> priceRanges;

        public PriceRangeAdapter(MarketGuideSelections selections, List<Pair> priceRanges) {
            this.selections = selections;
            this.priceRanges = priceRanges;
            trackBandShown(3);
        }

        @Override public int getItemCount() {
            // The null list passed when the country or its ranges are unknown shows no options.
            return priceRanges != null ? priceRanges.size() : 0;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final OptionViewHolder vh = (OptionViewHolder) holder;
            final Pair priceRange = priceRanges.get(position);
            // A range starting at 0 is labeled as below its upper bound, others as between both
            // bounds: (0, 10) uses below_price_range with 10, (10, 20) uses price_between with 10
            // and 20. The casts need Integer values in the pair.
            if ((int) priceRange.first == 0) {
                vh.title.setText(activity.getString(R.string.below_price_range, com.android.vivino.views.TextUtils.avgPriceFormatter((int) priceRange.second, currency, MainApplication.locale)));
            } else {
                vh.title.setText(activity.getString(R.string.price_between, com.android.vivino.views.TextUtils.avgPriceFormatter((int) priceRange.first, currency, MainApplication.locale), com.android.vivino.views.TextUtils.avgPriceFormatter((int) priceRange.second, currency, MainApplication.locale)));
            }
            vh.title.setOnClickListener(v -> {
                trackOptionChosen(Integer.toString(vh.getAdapterPosition()), 3);
                // The selection holds the same Pair instance as the list, so the equals check in
                // later binds highlights this option.
                selections.selectedPriceRange = priceRange;
                saveSelections(selections);
                setOptionSelected(vh, priceRange.equals(selections.selectedPriceRange));
                // If the country is known and both bounds are non-null, the refreshed row moves to
                // the search step.
                refresh();
            });
            setOptionSelected(vh, priceRange.equals(selections.selectedPriceRange));
        }
    }
}
