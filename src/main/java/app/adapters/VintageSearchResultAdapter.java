/*
 * Builds each search result row from a locally stored Vintage: the wine and winery names, the wine
 * type, a "region, country" line with a flag, and a thumbnail. When searchQuery is set, each
 * space-separated term is bolded in the winery and wine names by wrapping matches in <b> tags and
 * parsing the result with Html.fromHtml. The wine name is matched with its accents stripped. Rows
 * are recycled through a VintageViewHolder kept in the row's tag, so each field has to be set or
 * cleared on every call, or the previous result's data shows through.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.CoreApplication;

import app.account.helpers.VintageUtils;
import shared.format.ModelConverter;
import app.helpers.CommonHelpers;

import lib.image.loading.ImageLoader;
import lib.image.loading.ImageRequest;

import java.text.Normalizer;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import soltator.web.app.R;

/**
 * Adapter for vintage search results.
 */
public class VintageSearchResultAdapter extends ArrayAdapter<Vintage> {

    /**
     * Caches a row's views and is stored as the row's tag, so a recycled row skips the lookups.
     */
    public static class VintageViewHolder {
        public ImageView wineImage;
        public TextView  wineNameText;
        public TextView  wineryNameText;
        public TextView  redText;
        public TextView  regionCountryText;
    }

    public LayoutInflater inflater;
    public final String   TAG             = VintageSearchResultAdapter.class.getSimpleName();
    /**
     * Shown as the winery only when there is no search query and the vintage has no winery name.
     */
    public String          defaultWineryName = null;
    /**
     * Set by the caller; when non-empty, it switches both names into highlighting mode.
     */
    public String          searchQuery;
    /**
     * The resource passed to the constructor, inflated here as the whole row layout.
     */
    public int            layoutResId;

    public VintageSearchResultAdapter(Context context, int textViewResourceId, List<Vintage> objects){
        super(context, textViewResourceId, objects);
        layoutResId = textViewResourceId;
        // Fetched once, so getView does not look it up for every row.
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        VintageViewHolder vintageViewHolder = null;

        // A recycled row is reused only when it carries a tag; otherwise a fresh row and holder
        // are built.
        if (convertView != null && convertView.getTag() != null) {
            vintageViewHolder = (VintageViewHolder) row.getTag();
        }
        else {
            // The row is inflated without a parent, so its root layout parameters from XML are not
            // applied.
            row = inflater.inflate(layoutResId, null);

            // A new holder is made only for a fresh row, and its views are looked up once here.
            vintageViewHolder = new VintageViewHolder();
            vintageViewHolder.wineImage = (ImageView) row.findViewById(R.id.wineimage);
            vintageViewHolder.wineNameText = (TextView) row.findViewById(R.id.winename_textView);
            vintageViewHolder.wineryNameText = (TextView) row.findViewById(R.id.wineryname_textView);
            vintageViewHolder.redText = (TextView) row.findViewById(R.id.txt_red);
            vintageViewHolder.regionCountryText = (TextView) row.findViewById(R.id.region_country);

            // The next reuse reads this tag back as the row's holder.
            row.setTag(vintageViewHolder);
        }

        // The Wine information for setting data.
        final Vintage vintage = getItem(position);
        // A vintage may have no local wine. The wine name and type are then left as they were in a
        // recycled row.
        Wine wine = vintage.getLocal_wine();
        vintage.getWineImage();
        
        Region region = null;
        if (wine != null) {
            region = wine.getLocal_region();
        }

        // Visibility of the part "region, country"
        String regionCountryAndRegion = null;
        // The region's country is treated as a country code and turned into a display name below.
        String country = region != null ? region.getCountry(): null;

        if (region != null && !TextUtils.isEmpty(region.getName())) {
            regionCountryAndRegion = region.getName();
            if (!TextUtils.isEmpty(country)) {
                // This yields "Region, Country" with the country code shown as a display name in
                // the app's default locale. A region name with no country yields just the region
                // name.
                regionCountryAndRegion = CommonHelpers.newBuilderPair(regionCountryAndRegion, ", ").append(new Locale("", country).getDisplayCountry(MainApplication.defaultLocale)).toString();
            }
        }
        else if (!TextUtils.isEmpty(country)) {
            // E.g. the code "FR" with an English default locale gives "France", shown alone with
            // its flag.
            regionCountryAndRegion = new Locale("", country).getDisplayCountry(MainApplication.defaultLocale);
        }

        // The region line is shown when a region name or a country is known, with a flag only for
        // a country. Otherwise it is hidden.
        if (vintageViewHolder.regionCountryText != null) {
            // Reached only when the layout has a region_country view; other layouts skip this line
            // entirely.
            if (!TextUtils.isEmpty(regionCountryAndRegion)) {
                // The flag goes in the left compound drawable slot, and a region-only line clears
                // any flag left from a recycled row.
                vintageViewHolder.regionCountryText.setCompoundDrawablesWithIntrinsicBounds(!TextUtils.isEmpty(country) ? ViewUtils.getCountryFlagDrawable(getContext(), country) : null, null,
                        null, null);
                vintageViewHolder.regionCountryText.setVisibility((View.VISIBLE));
                vintageViewHolder.regionCountryText.setText(regionCountryAndRegion);
            }
            else {
                vintageViewHolder.regionCountryText.setVisibility(View.GONE);
            }
        }

        if (wine != null) {
            vintageViewHolder.wineNameText.setText(vintage.getLocal_wine().getName());
            // The type label is built from the wine's type id and the application instance.
            vintageViewHolder.redText.setText(ModelConverter.getWineTypeName(vintage.getLocal_wine().getType_id(), CoreApplication.instance));
        }

        // Find query param, and make the part that match bold, for winery name text.
        if (!TextUtils.isEmpty(searchQuery)) {
            // Splitting on single spaces means consecutive spaces give empty terms, and those are
            // skipped by the isEmpty(trim()) checks.
            String[] query = searchQuery.split(" ");

            // With several terms, the winery line is rewritten once per usable term, each time
            // with all the highlights made so far.
            if (query.length > 1) {
                String wineryName= "";
                // A vintage without a local wine throws here; the exception is logged and the name
                // stays empty.
                try {
                	if (vintage.getLocal_wine().getLocal_winery() != null){
						wineryName = vintage.getLocal_wine().getLocal_winery().getName();
                	}
				} catch (Exception e) {
					Log.e(TAG, "Exception", e);
				}
                
                // E.g. the query "dom ler" on the winery "Domaine Leroy" first gives
                // "<b>dom</b>aine Leroy" and then "<b>dom</b>aine <b>ler</b>oy".
                for (int i = 0; i < query.length; i++) {
                    if (!TextUtils.isEmpty(query[i].trim())) {
                        try {
                            // trim also strips whitespace other than the space, such as tabs,
                            // which the split leaves in place.
                            String q = query[i].trim();

                            // Terms that are just "/", ".", ">" or "<" are not highlighted, since
                            // they would match or break the regex and the HTML.
                            if (q.equals("/") || q.equals(".") || q.equals(">") || q.equals("<")) {

                            }
                            else {
                                // Each term is matched as literal text, ignoring case. It is
                                // replaced by the term as typed, wrapped in <b>, so the matched
                                // text takes the query's casing. Highlights build up term by term,
                                // and a later term can match inside earlier tags. Errors are caught
                                // per term.
                                wineryName = wineryName.replaceAll("(?i)" + Pattern.quote(q), "<b>" + Matcher.quoteReplacement(q) + "</b>");
                                // Each pass parses the whole accumulated string, so the text view
                                // always shows every highlight made so far.
                                Spanned result = Html.fromHtml(wineryName);
                                vintageViewHolder.wineryNameText.setText(result);
                            }
                        }
                        catch (Exception e) {
                            Log.e(TAG, "Exception: ", e);
                        }
                    }
                }
            }
            else {
                // With a single term, the plain winery name is shown first, or nothing when there is
                // no winery, and it is highlighted when the term is usable.
                vintageViewHolder.wineryNameText.setText("");
                try {
                    if (vintage.getLocal_wine().getLocal_winery() != null){
                    	// Set plainly first, so a term that is skipped or fails still leaves the
                    	// unhighlighted winery name.
                    	vintageViewHolder.wineryNameText.setText(vintage.getLocal_wine().getLocal_winery().getName());
                    } 
                } 
                catch (Exception e) {
                	Log.e(TAG, "Exception: ", e);
                }

                // A query of only spaces, such as "  ", splits into an empty array because split
                // drops trailing empty strings; the length check keeps query[0] from being read.
                if (query.length > 0 && !TextUtils.isEmpty(query[0].trim())) {
                    try {
                    	String q = query[0].trim();

                        if (!q.equals("/") && !q.equals(".") && !q.equals(">") && !q.equals("<")) {
                            if (vintage.getLocal_wine().getLocal_winery() != null){
                            	// The winery name is read again from the vintage rather than from
                            	// the text set above, so the highlight starts from the stored
                            	// name.
                            	String wineryName = vintage.getLocal_wine().getLocal_winery().getName();
                            	wineryName = wineryName.replaceAll("(?i)" + Pattern.quote(q), "<b>" + Matcher.quoteReplacement(q) + "</b>");
                                Spanned result = Html.fromHtml(wineryName);
                                vintageViewHolder.wineryNameText.setText(result);
                            }
                        }
                    }
                    catch (Exception e) {
                    	Log.e(TAG, "Exception: ", e);
                    }
                }
            }
        }
        else {
        	String wineryName = "";

            try {
                if (vintage.getLocal_wine().getLocal_winery() != null){
                		wineryName = vintage.getLocal_wine().getLocal_winery().getName();
                }
            }
            catch (Exception e) {
            	Log.e(TAG, "Exception: ", e);
            }

            // When both this name and defaultWineryName are empty, the winery text view is not
            // changed.
            if (!TextUtils.isEmpty(wineryName)) {
            	vintageViewHolder.wineryNameText.setText(wineryName);
            }
            else {
                // Fall back to the default winery name.
                if (!TextUtils.isEmpty(defaultWineryName)) {
                	vintageViewHolder.wineryNameText.setText(defaultWineryName);
                }
            }
        }

        // Find query param, and make the part that match bold, for wine name text.
        if (!TextUtils.isEmpty(searchQuery)) {
            String[] query = searchQuery.split(" ");

            // Multi-term highlighting of the wine name works like the winery's, except that
            // accents are removed and one trailing punctuation mark is dropped from each term.
            if (query.length > 1) {
                String wineName = "";

                try {
                    // A missing local wine throws and is caught here, which leaves an empty name
                    // to highlight.
                    if (vintage.getLocal_wine().getName()!= null) {
                    	wineName = vintage.getLocal_wine().getName();
                    }
                }
                catch (Exception e) {
                    Log.e(TAG, "Exception: ", e);
                }

                for (int i = 0; i < query.length; i++) {
                    if (!TextUtils.isEmpty(query[i].trim())) {
                        try {
                            String q = query[i].trim();

                            // Besides the terms skipped for the winery, "//" is also skipped here.
                            if (q.equals("/") || q.equals(".") || q.equals(">") || q.equals("<") || q.equals("//")) {

                            }
                            else {
                                // Accents are removed before matching, so "Château" becomes
                                // "Chateau" and a plain query can match it. The highlighted text
                                // is shown without accents.
                                wineName = Normalizer.normalize(wineName, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                                if (query[i].length() > 0) {
                                    // A single trailing ".", "/", ">" or "<" is removed from the
                                    // term before it is matched, for example "st." becomes
                                    // "st".
                                    if (query[i].charAt(query[i].length() - 1) == '.' || query[i].charAt(query[i].length() - 1) == '/'
                                            || query[i].charAt(query[i].length() - 1) == '>' || query[i].charAt(query[i].length() - 1) == '<') {
                                    	// The change is made in the array from split, which is new
                                    	// on every call, so searchQuery itself is untouched.
                                    	query[i] = query[i].substring(0, query[i].length() - 1);
                                    }
                                }

                                // E.g. the query "grand. vin" on "Grand Vin" gives "<b>grand</b>
                                // Vin" and then "<b>grand</b> <b>vin</b>".
                                wineName = wineName.replaceAll("(?i)" + Pattern.quote(query[i].trim()), "<b>" + Matcher.quoteReplacement(query[i].trim()) + "</b>");
                                Spanned result = Html.fromHtml(wineName);
                                // As with the winery, the text view is reset after every usable
                                // term with the accumulated string.
                                vintageViewHolder.wineNameText.setText(result);
                            }
                        }
                        catch (Exception e) {
                        	Log.e(TAG, "Exception: ", e);
                        }
                    }
                }
            }
            else {
            	String wineName = "";
            	
            	try {
                    if (vintage.getLocal_wine() != null){
                    	wineName = vintage.getLocal_wine().getName();
                    }
                }
                catch (Exception e) {
                    CommonHelpers.logError("Exception: ", e, TAG);
                }
            	
                // When the term is empty or unusable, nothing is set here, and the plain name
                // written earlier from the local wine stays.
                if (query.length > 0 && !TextUtils.isEmpty(query[0].trim())) {
                    try {
                        if (!query[0].trim().equals("/") && !query[0].trim().equals(".") && !query[0].trim().equals(">") && !query[0].trim().equals("<") && !query[0].trim().equals("//")) {
                            // Strip accents from the wine name before matching.
                            String tmp = "";

                            // tmp is empty, so combining marks are deleted rather than replaced by
                            // anything.
                            wineName = Normalizer.normalize(wineName, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", tmp);
                            if (query[0].length() > 0) {
                                if (query[0].charAt(query[0].length() - 1) == '.' || query[0].charAt(query[0].length() - 1) == '/'
                                        || query[0].charAt(query[0].length() - 1) == '>' || query[0].charAt(query[0].length() - 1) == '<') {

                                    // Only one trailing mark is dropped: "st.." becomes "st." and
                                    // is matched with its remaining dot.
                                    query[0] = query[0].substring(0, query[0].length() - 1);
                                }
                            }

                            // Apostrophes in a single-term query become spaces before matching, so
                            // "d'arche" searches for "d arche".
                            if (query[0].contains("'")) {
                                query[0] = query[0].replace("'", " ");
                            }
                            // The term is trimmed again because the apostrophe swap can leave an
                            // edge space, e.g. "d'" becomes "d " and then "d".
                            wineName = wineName.replaceAll("(?i)" + Pattern.quote(query[0].trim()), "<b>" + Matcher.quoteReplacement(query[0].trim()) + "</b>");

                            Spanned result = Html.fromHtml(wineName);
                            vintageViewHolder.wineNameText.setText(result);
                        }
                    }
                    catch (Exception e) {
                    	Log.e(TAG, "Exception: ", e);
                    }
                }
            }
        }
        else {
            if (wine != null) {
                // With no query, the plain name is shown, or the text is cleared when there is no
                // local wine.
                vintageViewHolder.wineNameText.setText(wine.getName());
            } else {
            	vintageViewHolder.wineNameText.setText("");
            }
        }

        // The image is only requested when a URI exists. Otherwise the image view is cleared.
        Uri uri = VintageUtils.getVintageImageUri(vintage);
        if (uri != null) {
			ImageRequest imageRequest = ImageLoader.getInstance().load(uri);
			// The placeholder shows until the image arrives.
			imageRequest.placeholder(R.drawable.thumbnail_placeholder);
			imageRequest.doNotCache = true;
			imageRequest.load();
			// Loads into this row's image view with no completion callback.
			imageRequest.into(vintageViewHolder.wineImage, null);
        }
        else {
            // Clearing keeps a recycled row from showing the previous result's bottle.
            vintageViewHolder.wineImage.setImageDrawable(null);
        }

        // The same row object is returned whether it was reused or newly inflated.
        return row;
    }
}
