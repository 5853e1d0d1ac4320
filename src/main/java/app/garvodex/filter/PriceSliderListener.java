/*
 * Updates the price filter as either slider thumb moves. The raw slider position becomes a price
 * through roundPrice, which is shown in the matching label and passed to the filter's optional
 * change listener.
 */
package app.garvodex.filter;

import com.android.vivino.MainApplication;

import io.apptik.widget.MultiSlider;

public class PriceSliderListener implements MultiSlider.OnThumbValueChangeListener {

    public final PriceFilterView filterView;

    public PriceSliderListener(PriceFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int progress) {
        if(filterView.priceRange != null) {
            // Nothing happens until the filter view has a price range. Thumb 0 is the minimum and
            // reports through onRatingChanged; thumb 1 is the maximum and reports through
            // onPriceChanged.
            float price = filterView.roundPrice(progress);
            if (thumbIndex == 0) {
                filterView.minValueView.setText(PriceFilterView.formatPrice(Math.round(price), filterView.priceRange.currency, MainApplication.defaultLocale, filterView.priceRange));
                if (filterView.priceChangeListener != null) {
                    filterView.priceChangeListener.onRatingChanged(price);
                }
            }
            if (thumbIndex == 1) {
                filterView.maxValueView.setText(PriceFilterView.formatPrice(Math.round(price), filterView.priceRange.currency, MainApplication.defaultLocale, filterView.priceRange));
                if (filterView.priceChangeListener != null) {
                    filterView.priceChangeListener.onPriceChanged(price);
                }
            }
        }
    }

}
