/*
 * Opens the quantity picker sheet for a vintage in the similar wines list, shown with the support
 * fragment manager of the activity held by the adapter's section.
 */
package app.mylog.adapters;

import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.Vintage;

import app.account.helpers.AnalyticsPage;
import app.filter2.QuantityPickerSheet;

public class SimilarWinesClickListener implements View.OnClickListener {
    public final SimilarWinesSection.SimilarVintageAdapter similarAdapter;

    public final Vintage vintage;

    public SimilarWinesClickListener(SimilarWinesSection.SimilarVintageAdapter similarVintageAdapter, Vintage vintage) {
        this.similarAdapter = similarVintageAdapter;
        this.vintage = vintage;
    }

    @Override
    public void onClick(View view) {
        // Checkout price and merchant id are passed as null, and the same vintage id fills both id
        // arguments.
        QuantityPickerSheet newInstance = QuantityPickerSheet.newInstance(null, this.vintage.getId(), this.vintage.getId(), null, AnalyticsPage.SIMILAR_WINES_TO_BUY);
        newInstance.show(this.similarAdapter.section.activity.getSupportFragmentManager(), newInstance.getTag());
    }
}
