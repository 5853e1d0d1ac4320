/*
 * Binds a wine-type checklist and a two-thumb price slider found under one root view, and converts
 * between slider positions and prices. The constructor loads priceRange, fills the adapter and
 * hooks up a PriceSliderListener. bindSearch then copies a saved search into the views. roundPrice
 * maps a position to a price, linearly up to the slider's middle and exponentially above it, and
 * progressForPrice maps a price back; both read the shared priceRange. When the layout has no
 * slider, bound prices are kept in savedMinPrice and savedMaxPrice instead.
 */
package app.garvodex.filter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.soltator.android.garvodex.R;

import app.filter.adapter.WineTypeListAdapter;
import app.account.helpers.ExploreFilters.FilterMarker;
import app.garvodex.winetype.WineTypeItem;

import common.model.ModelConverter;

import io.apptik.widget.MultiSlider;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

/**
 * Binds the wine type list and the price range slider of the wine explorer filter.
 */
public class PriceFilterView {

    // =============================================================================================
    // Interfaces

    /**
     * The price change listener
     */
    public interface PriceChangeListener {
        /**
         * Called with the rounded price each time the minimum thumb (index 0) moves;
         * onPriceChanged is called the same way for the maximum thumb (index 1).
         */
        void onRatingChanged(float min);

        void onPriceChanged(float max);
    }

    // =============================================================================================
    // Members

    public PriceChangeListener priceChangeListener;

    /**
     * The thumb values are slider positions, not prices. Thumb 0 holds the minimum and thumb 1 the
     * maximum, and they are converted with roundPrice and progressForPrice.
     */
    public MultiSlider priceSlider;

    public RecyclerView wineTypeList;
    public WineTypeListAdapter wineTypeAdapter;
    public TextView wineTypeLabel;
    public View wineTypeContainer;

    public TextView minValueView;
    public TextView maxValueView;

    public float savedMinPrice;
    public float savedMaxPrice;

    public View rootView;
    public FilterMarker touchTarget;
    public PriceRange priceRange;

    // =============================================================================================
    // Constructor

    public PriceFilterView(final View rootView) {
        this.rootView = rootView;

        // Price range
        priceRange = ModelConverter.getPriceRange();

        // Wine type list
        wineTypeLabel = (TextView) rootView.findViewById(R.id.text_view_wine_type);
        wineTypeList = (RecyclerView) rootView.findViewById(R.id.recycler_view_wine_type);
        wineTypeContainer = rootView.findViewById(R.id.wine_explorer_filter_wine_type);

        if(wineTypeList != null) {
            wineTypeList.setNestedScrollingEnabled(false);

            ArrayList<WineTypeItem> wineTypes = new ArrayList<>();
            for (WineType wineType : WineType.values()) {
                // UNKNOWN is left out, so the list offers every other WineType in declaration
                // order.
                if (!WineType.UNKNOWN.equals(wineType)) {
                    wineTypes.add(new WineTypeItem(wineType));
                }
            }
            wineTypeAdapter = new WineTypeListAdapter(wineTypes);
            wineTypeList.setAdapter(wineTypeAdapter);
        }

        // Price range
        minValueView = (TextView) rootView.findViewById(R.id.price_range_min_value);
        maxValueView = (TextView) rootView.findViewById(R.id.price_range_max_value);

        // Price slider
        priceSlider = (MultiSlider) rootView.findViewById(R.id.price_range_seek_bar);
        if (priceSlider != null) {
            priceSlider.setOnThumbValueChangeListener(new PriceSliderListener(this));
        }
    }

    // =============================================================================================
    // Methods

    /**
     * Determines what progress the thumb should be showing, depending on the input price,
     * based on the price range.
     *
     * @param price
     * @return progress
     */
    public final int progressForPrice(float price) {
        // Reverses roundPrice using the same curve constants. Here defaults.maximum is the price
        // at the slider's middle, and price_range.maximum is both the slider's end and the top
        // price.
        float maxPrice = priceRange.defaults.maximum;
        float maxRange = priceRange.price_range.maximum;

        //ca calculation
        float ca = 0.5f * maxRange;
        // k and b fit a curve b·k^x that gives defaults.maximum at x = half of
        // price_range.maximum, and price_range.maximum at x = price_range.maximum. With maximums
        // of 100 and 500, k ≈ 1.00646 and b = 20.
        double k = Math.pow(maxPrice / maxRange, 1 / (-1 * ca));
        double b = maxRange / Math.pow(k, maxRange);
        float step_size = (int) (maxRange / 500);

        // This is the slider's middle position run through roundPrice, which gives the price at
        // the middle: 100 with the numbers above.
        float midpoint = roundPrice(0.5f * maxRange);

        if (price < midpoint) {
            // Below that price the mapping is linear: with the numbers above, price 50 gives 0.5 ×
            // 50 × 500 / 100 = 125.
            return Math.round((0.5f * price) * maxRange / maxPrice);
        } else {
            // At or above it, the curve is inverted with a logarithm: price 260 gives log(13) /
            // log(k) ≈ 398.4.
            float p = (float) (Math.log(price / b) / Math.log(k));
            float steps = 1000 / p;
            if ((int) steps > 0) {
                // 1000 / p is at least 1 for any position up to 1000, so such positions return
                // here. p × 100 is rounded and then integer-divided by 100, so 398.4 becomes 398.
                return Math.round(Math.round(p * 100) / 100);
            }
            steps = 500 / p;
            if ((int) steps > 0) {
                return Math.round(Math.round(p * 50) / 50);
            }
            steps = 100 / p;
            if ((int) steps > 0) {
                return Math.round(Math.round(p * 10) / 10);
            }
            steps = 50 / p;
            if ((int) steps > 0) {
                return Math.round(Math.round(p * 5) / 5);
            }
            return Math.round(Math.round(p * step_size) / step_size);
        }
    }

    /**
     * Rounds the price to the step that fits its magnitude.
     *
     * @return price
     */
    public final float roundPrice(float price) {
        // Without a price range, the input is returned unchanged.
        if(priceRange != null) {
            float maxPrice = priceRange.defaults.maximum;
            float maxRange = priceRange.price_range.maximum;

            //ca calculation
            float ca = 0.5f * maxRange;
            double k = Math.pow(maxPrice / maxRange, 1 / (-1 * ca));
            double b = maxRange / Math.pow(k, maxRange);
            // The linear step is a five-hundredth of the range maximum, truncated to a whole
            // number, and at least 1.
            float stepSize = (int) (maxRange / 500);
            if (stepSize < 1) {
                stepSize = 1;
            }

            float midpoint = maxRange * 0.5f;

            if (price < midpoint) {
                // Positions below the middle scale linearly up to defaults.maximum: with 100 and
                // 500, position 125 gives 100 × 125 / 250 = 50.
                return Math.round((maxPrice * price / midpoint) / stepSize) * stepSize;
            } else {
                // From the middle up, prices follow b·k^x, rising from defaults.maximum at the
                // middle to price_range.maximum at the end; position 400 gives about 262.6.
                float p = (float) (b * Math.pow(k, price));
                // The result is snapped to a step that grows with its size: 100 from 1000 up, 50
                // from 500, 10 from 100 and 5 from 50, with the linear step below that. So 262.6
                // becomes 260.
                int steps = (int) (p / 1000);
                if (steps > 0.0) {
                    return (float) (Math.round(p / 100) * 100);
                }
                steps = (int) (p / 500);
                if (steps > 0.0) {
                    return (float) (Math.round(p / 50) * 50);
                }
                steps = (int) (p / 100);
                if (steps > 0.0) {
                    return (float) (Math.round(p / 10) * 10);
                }
                steps = (int) (p / 50);
                if (steps > 0.0) {
                    return (float) (Math.round(p / 5) * 5);
                }
                return Math.round(p / stepSize) * stepSize;
            }
        }
        return price;
    }

    /**
     * @return The currently selected wine types
     */
    public ArrayList<WineType> getWineTypes() {
        // Delegates to the adapter, which the constructor creates only when the layout has the
        // wine type list.
        return wineTypeAdapter.getSelectedWineTypes();
    }

    /**
     * Attaches a touch listener to the price slider that leaves every touch to the slider.
     */
    public void attachTouchListener() {
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FilterMarker target = touchTarget;
                // Returning false leaves each touch event for the slider to handle as usual.
                return false;
            }
        };

        if (priceSlider != null) {
            priceSlider.setOnTouchListener(onTouchListener);
        }
    }

    /**
     * Resets the price ranges
     */
    public void resetPriceRange() {
        priceRange = ModelConverter.getPriceRange();
    }

    /**
     * @return The min set price
     */
    public float getMinPrice() {
        // Converts the thumb's position to a price with the same rounding that its label uses.
        // Without a slider, it returns the price saved by bindSearch; getMaxPrice does the same
        // for thumb 1.
        return priceSlider != null ? roundPrice(priceSlider.getThumb(0).getValue()) : savedMinPrice;
    }

    /**
     * @return The max set price
     */
    public float getMaxPrice() {
        return priceSlider != null ? roundPrice(priceSlider.getThumb(1).getValue()) : savedMaxPrice;
    }

    /**
     * Methods that binds an existing market place filter to the view
     *
     * @param marketPlaceFilter The filter to be bound to the view
     */
    public void bindSearch(GarvoDexSearch marketPlaceFilter, boolean shouldContainWineTypes) {
        //wine types
        if (wineTypeAdapter != null) {
            // A null type list in the search selects red and white and leaves every other item as
            // it was. A non-null list, even an empty one, sets each item to whether the list
            // contains its type.
            ArrayList<WineType> wineTypes = marketPlaceFilter.getWine_types();
            for (WineTypeItem item : wineTypeAdapter.wineTypes) {
                if (wineTypes != null) {
                    item.selected = wineTypes.contains(item.wineType);
                } else if (WineType.RED.equals(item.wineType) || WineType.WHITE.equals(item.wineType)) {
                    item.selected = true;
                }
            }

            wineTypeAdapter.notifyDataSetChanged();

            if(wineTypeLabel != null) {
                wineTypeLabel.setVisibility(View.VISIBLE);
            }
            if(wineTypeContainer != null) {
                wineTypeContainer.setVisibility(View.VISIBLE);
            }
            if (wineTypeList != null) {
                if (!shouldContainWineTypes) {
                    // Detaching the adapter empties the list but keeps the adapter, so a later
                    // bind with shouldContainWineTypes true can attach it again and show the root
                    // view.
                    wineTypeList.setAdapter(null);
                    if(wineTypeLabel != null) {
                        wineTypeLabel.setVisibility(View.GONE);
                    }
                    if(wineTypeContainer != null) {
                        wineTypeContainer.setVisibility(View.GONE);
                    }
                } else if (wineTypeList.getAdapter() == null) {
                    wineTypeList.setAdapter(wineTypeAdapter);
                    rootView.setVisibility(View.VISIBLE);
                }
            }
        }

        //price
        if (priceRange != null) {
            float minPrice = priceRange.defaults.minimum;
            float maxPrice = priceRange.defaults.maximum;
            // Search prices replace the range defaults one bound at a time, so a search with only
            // a maximum keeps the default minimum.
            if (marketPlaceFilter.getPrice_range_minimum() != null) {
                minPrice = marketPlaceFilter.getPrice_range_minimum();
            }
            if (marketPlaceFilter.getPrice_range_maximum() != null) {
                maxPrice = marketPlaceFilter.getPrice_range_maximum();
            }

            if (priceSlider != null) {
                // The slider spans the full price_range, and each price is turned into a position
                // with progressForPrice.
                priceSlider.setMin((int) priceRange.price_range.minimum, true, true);
                priceSlider.setMax((int) priceRange.price_range.maximum, true, true);
                priceSlider.getThumb(0).setValue(progressForPrice(minPrice));
                priceSlider.getThumb(1).setValue(progressForPrice(maxPrice));
                // Labels are read back through getMinPrice and getMaxPrice, so they show the
                // rounded price of the thumb's position rather than the raw search value.
                minValueView.setText(formatPrice(Math.round(getMinPrice()), priceRange.currency, MainApplication.defaultLocale, priceRange));
                maxValueView.setText(formatPrice(Math.round(getMaxPrice()), priceRange.currency, MainApplication.defaultLocale, priceRange));
            } else {
                // Without a slider, the prices are kept as given, with no rounding.
                savedMinPrice = minPrice;
                savedMaxPrice = maxPrice;
            }
        }
    }

    /**
     * Formats the price according to the currency. Removes decimal part if not necessary
     *
     * @param price
     * @param currency
     * @return Formatted price
     */
    /** As below, with the currency given by its ISO code (as PriceRange holds it). */
    public static String formatPrice(double price, String currencyCode, Locale locale, PriceRange priceRange) {
        // Overload that takes the ISO currency code held by PriceRange. A null code leaves the
        // locale's own currency in place.
        return formatPrice(price, currencyCode == null ? null : Currency.getInstance(currencyCode), locale, priceRange);
    }

    public static String formatPrice(double price, Currency currency, Locale locale, PriceRange priceRange) {
        if (price >= 0) {
            NumberFormat nf = NumberFormat.getCurrencyInstance(locale);
            if (currency != null) {
                nf.setCurrency(currency);
            }

            DecimalFormatSymbols decimalSymbols = ((DecimalFormat) nf).getDecimalFormatSymbols();
            char decimalSeparatorChar = decimalSymbols.getDecimalSeparator();
            String formatted = nf.format(price);
            // A zero fraction is dropped, and at the range maximum it becomes a plus sign. In a US
            // locale with dollars and a maximum of 500, 500 formats as $500.00 and returns $500+,
            // while 50 returns $50. Negative prices return an empty string.
            if (priceRange != null && price == priceRange.price_range.maximum) {
                return formatted.replace(decimalSeparatorChar + "00", "+");
            } else {
                return formatted.replace(decimalSeparatorChar + "00", "");
            }
        }
        return "";
    }
}
