/*
 * Explore filter page for taste structure. When exactly one wine type is selected, it asks the
 * REST API how wines matching the current search spread over intensity, tannin, sweetness, acidity
 * and fizziness. It shows one two-thumb graph slider per non-empty dimension. Moving a thumb
 * writes the range back into the shared search from callbacks and posts a FilterSnapshot, and
 * IntHolder events update a result-count line. Loading runs on view creation and each time the
 * page becomes visible.
 */
package app.filter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.othermodels.StructureDimension;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.android.soltator.restmanager.jsonModels.DistributionStructure;
import com.android.soltator.views.StructureGraphMultiSlider;
import com.soltator.android.models.PairF;

import io.apptik.widget.MultiSlider;

import app.core.ThrottledClickListener;
import app.account.helpers.ExploreFilters;
import app.api.ApiClient;
import app.model.holder.IntHolder;
import app.wine.model.WineAttribute;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TasteFragment extends FilterFragment {

	public final static String TAG = TasteFragment.class.getSimpleName();

	public TextView messageView;
    public RecyclerView dimensionsList;
    public TextView resultCountView;
	public TextView goToTypesButton;
	public ContentLoadingProgressBar loadingBar;

    public DimensionAdapter adapter;

    /**
     * Factory that stores the attribute under "filter_type"; onCreateView still sets filterType to
     * TASTE itself.
     */
    public static TasteFragment newInstance(WineAttribute filterType) {
        Bundle args = new Bundle();
        args.putSerializable("filter_type", filterType);
        TasteFragment fragment = new TasteFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void refreshAdapter() {
        this.adapter.notifyDataSetChanged();
    }

	public final void loadDistribution() {

		// Taste filters only activate if 1 wine type is selected
		if (this.callbacks.getExploreSearch().getWine_types().size() != 1) {
			return;
		}

		// show is posted to the bar's UI queue rather than called directly;
		// ContentLoadingProgressBar itself holds back briefly before appearing.
		this.loadingBar.post(this.loadingBar::show);

		GarvoDexSearch search = this.callbacks.getExploreSearch();

		// The endpoint takes numeric type ids, so each WineType's number is collected; after the
		// guard above this list has one element.
		List<Integer> wineTypeIds = new ArrayList<>();
		for (WineType wineType : search.getWine_types()) {
			wineTypeIds.add(wineType.number);
		}

		// Only the style, type, country, grape, food pairing, year, price range and currency
		// filters are sent; every other parameter is null.
		ApiClient.getInstance().getGoRestInterface().getDistributionStructure(
				search.getWine_style_ids(),
				wineTypeIds,
				search.getCountry_codes(),
				search.getGrape_ids(),
				search.getFood_pairing_ids(),
				null,
				null,
				null,
				search.getWine_years(),
				search.getPrice_range_minimum(),
				search.getPrice_range_maximum(),
				null,
				null,
				search.getCurrency(),
				null
		)
		.enqueue(new Callback<DistributionStructure>() {
			@Override
			public void onFailure(Call<DistributionStructure> call, Throwable throwable) {
				TasteFragment.this.loadingBar.post(TasteFragment.this.loadingBar::hide);
				// After a failed request the message shows only if no rows from an earlier load
				// remain.
				TasteFragment.this.messageView.setVisibility(TasteFragment.this.adapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onResponse(Call<DistributionStructure> call, Response<DistributionStructure> response) {
				TasteFragment.this.loadingBar.post(TasteFragment.this.loadingBar::hide);
				// Non-successful responses only hide the loading bar and leave the rows and the
				// message unchanged.
				if (response.isSuccessful()) {

					// The list is shown even when no rows result; the message view covers that
					// case.
					dimensionsList.setVisibility(View.VISIBLE);

					DistributionStructure data = response.body();
					DimensionAdapter adapter = TasteFragment.this.adapter;
					DistributionStructure.Structure structure = data.structure;

					// Rows are rebuilt in a fixed order, and a dimension with an empty map gets no
					// row, so a response with all five empty shows the message.
					adapter.dimensions.clear();

					if (!structure.intensity.isEmpty()) {
						adapter.dimensions.add(new DimensionData(
								StructureDimension.INTENSITY, structure.intensity));
					}
					if (!structure.tannin.isEmpty()) {
						adapter.dimensions.add(new DimensionData(
								StructureDimension.TANNIN, structure.tannin));
					}
					if (!structure.sweetness.isEmpty()) {
						adapter.dimensions.add(new DimensionData(
								StructureDimension.SWEETNESS, structure.sweetness));
					}
					if (!structure.acidity.isEmpty()) {
						adapter.dimensions.add(new DimensionData(
								StructureDimension.ACIDITY, structure.acidity));
					}
					if (!structure.fizziness.isEmpty()) {
						adapter.dimensions.add(new DimensionData(
								StructureDimension.FIZZINESS, structure.fizziness));
					}

					adapter.notifyDataSetChanged();
					TasteFragment.this.messageView.setVisibility(TasteFragment.this.adapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
				}
			}
		});
    }

    /**
     * A non-null empty type list shows the "taste is subjective" text plus a button to choose
     * types; null or non-empty shows the "try changing" text. The list is visible only for a
     * non-empty selection, so with two or more types it stays visible without being reloaded,
     * because loadDistribution returns early.
     */
    public final void updateEmptyState() {
        resultCountView.setVisibility(View.GONE);
		List<WineType> wineTypes = callbacks.getExploreSearch().getWine_types();
        if (wineTypes != null && wineTypes.isEmpty()) {
			messageView.setText(R.string.taste_is_subjective);
			goToTypesButton.setVisibility(View.VISIBLE);
		} else {
			messageView.setText(R.string.try_changing_the_filters);
			goToTypesButton.setVisibility(View.GONE);
		}

		dimensionsList.setVisibility(wineTypes != null && !wineTypes.isEmpty() ? View.VISIBLE : View.GONE);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_taste, container, false);

        dimensionsList = (RecyclerView) v.findViewById(R.id.taste_dimensions);

		this.loadingBar = (ContentLoadingProgressBar) v.findViewById(R.id.loading);
		this.messageView = (TextView) v.findViewById(R.id.message);
		this.goToTypesButton = (TextView) v.findViewById(R.id.go_to_types);

        resultCountView = (TextView) v.findViewById(R.id.result_count);

        filterType = WineAttribute.TASTE;

        updateEmptyState();
        loadDistribution();

		// The 1000 ms argument configures ThrottledClickListener; clicks go to the host's
		// reloadFacets.
		goToTypesButton.setOnClickListener(new ThrottledClickListener(1000L) {
			@Override
			public void onDebouncedClick(View v) {
				callbacks.reloadFacets();
			}
		});

        this.adapter = new DimensionAdapter();
        dimensionsList.setAdapter(this.adapter);

        return v;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntHolder wrapper) {
		// Ignored before the view exists, while detached from a context, and when no wine type is
		// selected.
		if (this.resultCountView != null && getContext() != null) {
			List<WineType> wineTypes = callbacks.getExploreSearch().getWine_types();
			if (wineTypes == null || wineTypes.isEmpty()) {
				return;
			}

			this.resultCountView.setVisibility(View.VISIBLE);
			// Uses the first selected wine type.
			WineType wineType = wineTypes.get(0);

			// Formats the count in the API client's locale; for example, 12345 becomes "12,345"
			// under an English locale.
			NumberFormat numberFormat = NumberFormat.getNumberInstance(ApiClient.getLocale());
			String countString = numberFormat.format(wrapper.count);

			// Localized name of the selected wine type
			int wineTypeNameId;
			// The mapping follows WineType's declaration order; reordering the enum changes these
			// labels, and ordinals above 5 show the unknown label.
			switch (wineType.ordinal()) {
				case 0:
					wineTypeNameId = R.string.localized_red;
					break;
				case 1:
					wineTypeNameId = R.string.localized_white;
					break;
				case 2:
					wineTypeNameId = R.string.localized_sparkling;
					break;
				case 3:
					wineTypeNameId = R.string.localized_rose;
					break;
				case 4:
					wineTypeNameId = R.string.localized_dessert;
					break;
				case 5:
					wineTypeNameId = R.string.localized_fortified;
					break;
				default:
					wineTypeNameId = R.string.localized_unknown;
					break;
			}

			this.resultCountView.setText(
					getString(R.string.result_count,
							  countString,
							  getString(wineTypeNameId)
					)
			);
		}
    }

	@Override
	public void onStart() {
		super.onStart();
		// IntHolder events are received only between onStart and onStop.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // dimensionsList is null before onCreateView, so an earlier visibility hint is ignored and
        // onCreateView performs the first load.
        if (isVisibleToUser && dimensionsList != null) {
            updateEmptyState();
            loadDistribution();
        }
    }

    /**
     * Row views for one dimension: two end-of-scale legends and a graph slider with two thumbs.
     */
    public class TasteLegendHolder extends RecyclerView.ViewHolder {

        public final TextView firstLegend;
        public final TextView secondLegend;
        public final StructureGraphMultiSlider graph;


        public TasteLegendHolder(View v) {
            super(v);
            firstLegend = (TextView) v.findViewById(R.id.legend1);
            secondLegend = (TextView) v.findViewById(R.id.legend2);
            graph = (StructureGraphMultiSlider) v.findViewById(R.id.structure_graph);
        }

    }

    /**
     * One row's data: the dimension and its distribution map taken from the response.
     */
    public static class DimensionData {
        public final StructureDimension dimension;
        public Map<Float, Integer> distribution;


        public DimensionData(StructureDimension dimension, Map<Float, Integer> distribution) {
            this.dimension = dimension;
            this.distribution = distribution;
        }

    }

    public class DimensionAdapter extends RecyclerView.Adapter {

        public List<DimensionData> dimensions = new ArrayList<>();
        /**
         * Shared by every row; set in onCreateViewHolder and attached in onBindViewHolder.
         */
        public MultiSlider.OnThumbValueChangeListener sliderListener;

        public final DimensionData getItem(int position) {
            return this.dimensions.get(position);
        }

        @Override
        public int getItemCount() {
            return this.dimensions.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            TasteLegendHolder legendHolder = (TasteLegendHolder) holder;

            DimensionData data = getItem(position);

            // The graph draws the response's distribution; the legends come from the dimension's
            // two string resources.
            legendHolder.graph.setGraphData(data.distribution);
            legendHolder.firstLegend.setText(data.dimension.getStringResourceId1());
            legendHolder.secondLegend.setText(data.dimension.getStringResourceId2());

            // Reads this row's current range from the search; an unset range is shown as the full
            // 1 to 5 span.
            PairF value = null;
            GarvoDexSearch search = callbacks.getExploreSearch();

            switch (data.dimension) {
                case INTENSITY:
                    value = search.getIntensity();
                    break;
                case TANNIN:
                    value = search.getTannin();
                    break;
                case SWEETNESS:
                    value = search.getSweetness();
                    break;
                case ACIDITY:
                    value = search.getAcidity();
                    break;
                case FIZZINESS:
                    value = search.getFizziness();
                    break;
            }

            if (value == null) {
                value = PairF.create(1f, 5f);
            }

            // The listener is detached while thumbs are set from the search, so these programmatic
            // moves neither write back into the search nor post a snapshot.
            legendHolder.graph.setOnThumbValueChangeListener(null);

            legendHolder.graph.getThumb(0).setValue(
                    StructureGraphMultiSlider.inverseNormalizeValue(value.first));
            legendHolder.graph.getThumb(1).setValue(
                    StructureGraphMultiSlider.inverseNormalizeValue(value.second));

            legendHolder.graph.setOnThumbValueChangeListener(this.sliderListener);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            final TasteLegendHolder holder;
            holder = new TasteLegendHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taste_distribution, parent, false));

            // Each new holder replaces the single shared listener; the holder containing the
            // moved slider gives the position.
            this.sliderListener = (multiSlider, thumb, thumbIndex, value) -> {

                // The row whose slider moved is found through its view holder, so one listener
                // serves every row.
                int position = dimensionsList.findContainingViewHolder(multiSlider).getAdapterPosition();
                DimensionData data = getItem(position);
                GarvoDexSearch search = callbacks.getExploreSearch();

                float firstValue = StructureGraphMultiSlider.normalizeValue(multiSlider.getThumb(0).getValue());
                float secondValue = StructureGraphMultiSlider.normalizeValue(multiSlider.getThumb(1).getValue());

                PairF valueToSet = null;

                // A full 1 to 5 range is stored as null, which clears that taste filter; for
                // example, thumbs at 1 and 5 give null, while 2 and 5 give PairF(2, 5).
                if (!(firstValue == 1f && secondValue == 5f)) {
                    valueToSet = PairF.create(firstValue, secondValue);
                }

                switch (data.dimension) {
                    case INTENSITY:
                        search.setIntensity(valueToSet);
                        break;
                    case TANNIN:
                        search.setTannin(valueToSet);
                        break;
                    case SWEETNESS:
                        search.setSweetness(valueToSet);
                        break;
                    case ACIDITY:
                        search.setAcidity(valueToSet);
                        break;
                    case FIZZINESS:
                        search.setFizziness(valueToSet);
                        break;
                }

                // Each thumb change posts a snapshot of the whole search, tagged TASTE.
                EventBus.getDefault().post(new ExploreFilters.FilterSnapshot(WineAttribute.TASTE, search));
            };

            return holder;
        }

    }

}
