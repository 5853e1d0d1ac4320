/*
 * Shows the ship-to zip code and country flag above a list for countries that need a zip code.
 * Tapping the zip opens a zip dialog. A scroll listener fades the zip out as the list moves. Each
 * instance keeps one scroll listener, and every call removes the old one before installing a new
 * one. needsShippingZip applies the same country rule to a cart.
 */
package app.account.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.soltator.views.ViewUtils;
import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.CoreApplication;
import com.soltator.android.views.R;

import app.filter2.ZipCodeDialogFragment;
import app.helpers.CommonHelpers;

import java.util.regex.Pattern;

public class ShipToHelper {

    /**
     * Matches five digits, a hyphen and three digits, such as "12345-678".
     */
    public static final Pattern brazilZipPattern = Pattern.compile("^[0-9]{5}-[0-9]{3}$");
    /**
     * Matches three digits, a space and two digits, such as "123 45".
     */
    public static final Pattern swedenZipPattern = Pattern.compile("^[0-9]{3} [0-9]{2}$");

    public RecyclerView.OnScrollListener scrollListener;

    public void updateShipToView(Context context, RecyclerView recyclerView, View shipTo, float shipToHeight) {
        if (shipTo != null) {
            // The old listener is removed from the given list first, so repeated calls do not
            // stack listeners.
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
                scrollListener = null;
            }
            final String selectedCountry = CommonHelpers.getPrefString("pref_key_country", "");
            final String zipCode = MainApplication.getZipCode();

            WhitneyTextView shipToText = (WhitneyTextView) shipTo.findViewById(R.id.zip_code);

            // The zip stays hidden unless the country needs one and a zip is saved. In that case
            // no listener is installed.
            shipToText.setVisibility(View.GONE);

            if (requiresZipCode(selectedCountry) && !TextUtils.isEmpty(zipCode)) {
                shipToText.setVisibility(View.VISIBLE);

                Drawable d = ViewUtils.getCountryFlagDrawable(context, selectedCountry);
                shipToText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

                shipToText.setText(zipCode);

                View.OnClickListener onZipClicked = v -> {
                    ZipCodeDialogFragment frag = ZipCodeDialogFragment.newInstance("Ship-to", selectedCountry);
                    // The dialog opens only from a FragmentActivity context; otherwise the tap
                    // does nothing.
                    if (context instanceof FragmentActivity) {
                        frag.show(((FragmentActivity) context).getSupportFragmentManager(), frag.getTag());
                    }
                };

                shipToText.setOnClickListener(onZipClicked);

                ImageView shipToButton = (ImageView) shipTo.findViewById(R.id.flag);
                shipToButton.setImageDrawable(ViewUtils.getCountryFlagDrawable(CoreApplication.appContext, selectedCountry));

                // The listener is rebuilt on each call and captures this call's context, view and
                // listener, so it always uses the latest values.
                if (scrollListener == null) {
                    // Fades the zip code out as the first item scrolls up
                    scrollListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // The cast assumes the list uses a LinearLayoutManager.
                            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int firstVisibleItem = manager.findFirstVisibleItemPosition();

                            float shipToDisplayDistance = context.getResources().getDimension(R.dimen.ship_to_display_delta);
                            // With shipToHeight 200 and a delta of 50, topPixel is 150.
                            float topPixel = shipToHeight - shipToDisplayDistance;

                            View firstView = manager.findViewByPosition(firstVisibleItem);
                            if (firstView != null) {
                                float topAtCurrentPosition = firstView.getTop();

                                if (firstVisibleItem == 0 && topAtCurrentPosition >= topPixel) {
                                    // Alpha is (top − topPixel) / delta. With the numbers above, a
                                    // first item top of 175 gives 0.5.
                                    shipToText.setAlpha((topAtCurrentPosition - topPixel) / shipToDisplayDistance);
                                    shipToText.setOnClickListener(onZipClicked);
                                } else {
                                    // Once the first item scrolls above topPixel, or is no longer
                                    // item 0, the zip is invisible and cannot be tapped.
                                    shipToText.setAlpha(0f);
                                    shipToText.setOnClickListener(null);
                                }
                            }
                        }
                    };
                }
            }

            if (scrollListener != null) {
                // Removing before adding keeps a single registration of this listener on the list.
                recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    public static boolean needsShippingZip(CartBackend result) {
        if (result != null) {
            String shippingCountry = result.shipping_country;
            String shippingZip = result.shipping_zip;
            // True only when the cart's country needs a zip and its zip is empty; a null cart
            // gives false.
            return requiresZipCode(shippingCountry) && TextUtils.isEmpty(shippingZip);
        }
        return false;
    }

    /**
     * @return true if the country requires a zip code
     */
    public static boolean requiresZipCode(String country) {
        // The match is exact and lowercase, so "BR" or null gives false.
        return "br".equals(country) || "se".equals(country);
    }

}
