/*
 * Binds a winery sponsor header: the winery's image, its name, and a flag, region and country line
 * built from a string resource. The row also drives the activity's postponed enter transition.
 * Each branch of bindViewHolder either starts it directly or hands it to a WineryImageListener,
 * which starts it once Picasso reports success or error for the image. Starting it has an effect
 * only when the binder's context is a FragmentActivity.
 */
package app.adventure.binders;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.views.SpannableTextView;

import app.account.helpers.CountryHelper;
import app.account.helpers.VintageUtils;
import app.account.helpers.TrackingSource;

import app.ui.scroll.ImageUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.models.WinerySponsorHeaderBand;

public class WinerySponsorHeaderBinder extends BandAdapter {
    public WinerySponsorHeaderBinder(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, Context context, androidx.fragment.app.FragmentManager fragmentManager, TrackingSource sourceScreen) {
        super(baseContext, context, fragmentManager, sourceScreen);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.winery_sponsor_header_binder_item, parent, false);
        return new WinerySponsorHeaderHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WinerySponsorHeaderHolder sponsorHeaderHolder = (WinerySponsorHeaderHolder) holder;
        final WinerySponsorHeaderBand sponsorHeaderBand = (WinerySponsorHeaderBand) items.get(position);
        if (sponsorHeaderBand.winery != null) {
            // A null URI from VintageUtils skips the image load, and the transition is started at
            // once instead.
            Uri winerySrc = VintageUtils.getScreenImageUri(sponsorHeaderBand.winery.getWineImage());
            if (winerySrc != null) {
                RequestCreator request = Picasso.get().load(winerySrc);
                request.transform(ImageUtils.cropRoundedBorder);
                request.fit();
                request.centerCrop();
                request.into(sponsorHeaderHolder.wineryImage, new WineryImageListener(this));
            } else {
                startPostponedEnterTransition();
            }
            sponsorHeaderHolder.wineryName.setText(sponsorHeaderBand.winery.getName());
            final String region;
            final String country;
            final String countryCode;
            // A winery without a local region gets null region and country, which become empty
            // strings in the formatted line below.
            Region local_region = sponsorHeaderBand.winery.getLocal_region();
            if (local_region != null) {
                region = sponsorHeaderBand.winery.getLocal_region().getName();
                country = sponsorHeaderBand.winery.getLocal_region().getCountry();
            } else {
                region = null;
                country = null;
            }
            // countryCode holds what CountryHelper.getCountryName returns for the country, or for
            // an empty string when there is no country.
            countryCode = CountryHelper.getCountryName(country != null ? country : "");
            // The arguments go to flag_winery_in_region_country in the order country, region,
            // countryCode.
            String flagInRegionInCountry = context.getResources().getString(R.string.flag_winery_in_region_country, country != null ? country : "", region != null ? region : "", countryCode);
            sponsorHeaderHolder.flagRegionCountry.setText(flagInRegionInCountry);
        } else {
            // No winery, so nothing is bound, but the transition is still started so the screen
            // does not wait on an image that will never load.
            startPostponedEnterTransition();
        }
    }

    /**
     * Calls supportStartPostponedEnterTransition only when context is a FragmentActivity; with any
     * other context it does nothing.
     */
    public final void startPostponedEnterTransition() {
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).supportStartPostponedEnterTransition();
        }
    }


    /**
     * Static form of startPostponedEnterTransition that takes the binder as a parameter;
     * WineryImageListener calls it from both of its callbacks.
     */
    public static void startPostponedEnterTransitionFor(WinerySponsorHeaderBinder binder) {
        if (binder.context instanceof FragmentActivity) {
            ((FragmentActivity) binder.context).supportStartPostponedEnterTransition();
        }
    }

    /**
     * Holds the winery image, the name, and the SpannableTextView for the flag line, looked up
     * once from winery_sponsor_header_binder_item.
     */
    public static class WinerySponsorHeaderHolder extends RecyclerView.ViewHolder
    {
        public final ImageView wineryImage;
        public final TextView wineryName;
        public final SpannableTextView flagRegionCountry;


        public WinerySponsorHeaderHolder(final View itemView) {
            super(itemView);

            wineryImage = itemView.findViewById(R.id.winery_image);
            wineryName = itemView.findViewById(R.id.winery_name);
            flagRegionCountry = itemView.findViewById(R.id.flag_region_country);
        }
    }
}
