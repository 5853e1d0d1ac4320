/*
 * Displays one winery search result card: its name with the search text highlighted, a country
 * label with a flag, and a wine count. Clicking the card returns the winery id to the calling
 * activity and closes it. bind works out the country text from the local region first and the
 * address second, and hides the country and wine-count areas when there is nothing to show.
 */
package app.vintage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.Winery;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.usercorrections.R;

import app.helpers.CommonHelpers;

import java.util.Locale;

public class WineryViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameView;
    public final TextView countryView;
    public final TextView  winesCountView;
    public final View cardView;
    public final RelativeLayout rightLayout;

    public WineryViewHolder(ViewGroup parent) {

        // Get references to widgets
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.winery_search_card, parent, false));
        nameView = itemView.findViewById(R.id.wineryName);
        countryView = itemView.findViewById(R.id.country);
        winesCountView = itemView.findViewById(R.id.txtNoOfWines);
        cardView = itemView.findViewById(R.id.cardView);
        rightLayout = itemView.findViewById(R.id.llRight);
    }

    public void bind(Winery winery, String text, FragmentActivity activity) {

        String name = winery.getName();

        // Use spannable string to highlight search text
        if (name.contains(text.toLowerCase(MainApplication.defaultLocale))) {

            Spannable result = new SpannableString(winery.getName());
            ForegroundColorSpan color = new ForegroundColorSpan(ResourcesCompat.getColor(itemView.getResources(), R.color.dark_text, itemView.getContext().getTheme()));

            String lowerText = text.toLowerCase(MainApplication.defaultLocale);
            result.setSpan(color, name.indexOf(lowerText), name.indexOf(lowerText) + lowerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(result, TextView.BufferType.SPANNABLE);
            // The whole name is drawn in grey and only the matched span in dark_text, so the match
            // stands out; a name without a match is drawn entirely in dark_text.
            nameView.setTextColor(ResourcesCompat.getColor(itemView.getResources(), R.color.grey_text, itemView.getContext().getTheme()));
        } else {

            nameView.setText(winery.getName());
            nameView.setTextColor(ResourcesCompat.getColor(itemView.getResources(), R.color.dark_text, itemView.getContext().getTheme()));
        }

        // Load country name and flag img
        String wineryCountry = winery.getLocal_region() != null ? winery.getLocal_region().getName() : null;
        String regionCountry = winery.getLocal_region() != null ? winery.getLocal_region().getCountry() : null;
        // The region's country takes precedence, and the address country is used only when the
        // region has none; wineryCountry still holds the region name at this point.
        String country = !TextUtils.isEmpty(regionCountry) ? regionCountry : (winery.getAddress() != null && !TextUtils.isEmpty(winery.getAddress().country) ? winery.getAddress().country : null);

        if (!TextUtils.isEmpty(country)) {

            // The country value is used as a locale region code and shown as a country name in the
            // default locale's language, e.g. "fr" gives "France" with an English default locale.
            String displayCountry = new Locale(MainApplication.locale.getLanguage(), country).getDisplayCountry();

            if (!TextUtils.isEmpty(wineryCountry)) {

                if (!TextUtils.isEmpty(displayCountry)) {

                    // With both a region and a country, the label becomes e.g. "Bordeaux, France";
                    // with no region it is just the country name.
                    wineryCountry = CommonHelpers.concat(wineryCountry, ", ", displayCountry);
                }
            } else {

                wineryCountry = displayCountry;
            }
        }

        if (TextUtils.isEmpty(country)) {

            // Without a country, the label is made INVISIBLE and keeps its space, even if a region
            // name exists, because the flag drawable needs a country.
            countryView.setVisibility(View.INVISIBLE);
        } else {

            countryView.setVisibility(View.VISIBLE);
            countryView.setText(wineryCountry);
            countryView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(itemView.getContext(), country), null, null, null);
        }

        // Load no. of wines
        if (winery.getWineryStatistics() == null || winery.getWineryStatistics().getWines_count() == 0) {

            // GONE removes the count area from the layout when there are no statistics or the wine
            // count is zero.
            rightLayout.setVisibility(View.GONE);
        } else {

            rightLayout.setVisibility(View.VISIBLE);
            winesCountView.setText(String.valueOf(winery.getWineryStatistics().getWines_count()));
        }

        cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Return the winery id
                Intent intent = new Intent();
                // The caller reads the chosen winery from the "arg_winery_id" extra of a RESULT_OK
                // result.
                intent.putExtra("arg_winery_id", winery.getId());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.supportFinishAfterTransition();
            }
        });
    }
}
