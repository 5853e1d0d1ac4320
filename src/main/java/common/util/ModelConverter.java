/*
 * Static helpers that store server models as local greenDAO rows through WineDatabaseHelper's
 * DAOs, plus a few view and parsing helpers. A place without a local id first takes the local id
 * of the stored row with the same server id, so insertOrReplace reuses that row's id. Label scans
 * are inserted as new rows. Some savers delegate to ModelConverter classes in other packages. The
 * banner helpers pick a card and load its vintage from the local store.
 */
package common.util;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.othermodels.UploadStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.Place;
import com.android.soltator.databasemanager.vivinomodels.PlaceDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.vivinomodels.PriceBackend;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.android.vivino.jsonModels.ErrorResponse;
import com.android.vivino.jsonModels.PlaceBackend;
import com.google.gson.Gson;

import app.db.WineDatabaseHelper;

/**
 * Stores the parts of a user's wine (image, price, place, label scan) as local rows.
 */
public class ModelConverter {

    /** The server's error body, or null when there is none or it is not an error object. */
    public static ErrorResponse parseError(retrofit2.Response<?> response) {
        // Gson's parse errors are RuntimeExceptions, so a body that is not valid JSON for
        // ErrorResponse yields null rather than an exception.
        try {
            return response.errorBody() == null ? null : new Gson().fromJson(response.errorBody().charStream(), ErrorResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void saveWineImage(WineImageBackend image) {
        util.converter.ModelConverter.convertImage(image);
    }

    /** Stores the price and returns its id. */
    public static Long savePrice(PriceBackend price) {
        WineDatabaseHelper.getPriceDao().insertOrReplace(price);
        // The id is read after insertOrReplace, so it is the id the row was stored under.
        return price.getId();
    }

    /**
     * Stores the place over the local row of the same server id; a physical place takes its
     * coordinates from its location.
     */
    public static void savePlace(PlaceBackend place, boolean onlineShop) {
        // Only a place with a server id but no local id is looked up, e.g. server id 42 already
        // stored as local row 7 gets local id 7 before the insertOrReplace below.
        if (place.getLocal_id() == null && place.getId() != null) {
            Place existing = WineDatabaseHelper.getPlaceDao().queryBuilder()
                    .where(PlaceDao.Properties.Id.eq(place.getId())).limit(1).unique();
            if (existing != null) {
                place.setLocal_id(existing.getLocal_id());
            }
        }
        // Online shops keep the coordinates they came with, and so does a physical place without a
        // location.
        if (!onlineShop && place.location != null) {
            place.setLat(place.location.lat);
            place.setLng(place.location.lng);
        }
        WineDatabaseHelper.getPlaceDao().insertOrReplace(place);
    }

    /** A stored label scan of a known vintage, for a user wine that has no photo of its own. */
    public static LabelScan createLabelScan(long userId, Vintage vintage, String imageId, Long locationId) {
        // Stored already Completed and Matched; a null vintage leaves the vintage id null.
        LabelScan label = new LabelScan(null, null, null, UploadStatus.Completed, MatchStatus.Matched, null, userId,
                locationId, vintage != null ? vintage.getId() : null, null, imageId);
        WineDatabaseHelper.getLabelScanDao().insert(label);
        return label;
    }

    /** A stored copy of the scan under a new local id. */
    public static LabelScan copyLabelScan(LabelScan scan) {
        // The new row keeps the scan's id, processing id, statuses, match message, user, location,
        // vintage and image id; the first and tenth constructor slots start null.
        LabelScan label = new LabelScan(null, scan.getId(), scan.getProcessing_id(), scan.getUpload_status(),
                scan.getMatch_status(), scan.getMatch_message(), scan.getUser_id(), scan.getLocation_id(),
                scan.getVintage_id(), null, scan.getImage_id());
        WineDatabaseHelper.getLabelScanDao().insert(label);
        return label;
    }

    /** The label's stored image, else its uploaded image id; null when it has neither. */
    public static android.net.Uri getImageUri(LabelScan label) {
        // An attached WineImage is preferred; the image id is formatted into a URL only when no
        // image is attached.
        if (label.getWineImage() != null) {
            return label.getWineImage().getVariation_large();
        }
        return label.getImage_id() != null ? android.net.Uri.parse(app.common.util.UrlUtils.format(label.getImage_id())) : null;
    }

    /** A stored label scan of the vintage for the signed-in user's wine that has no photo. */
    public static LabelScan getLocalLabel(Vintage vintage) {
        // The vintage's own image id becomes the scan's image, so a null vintage gives a scan with
        // neither vintage nor image.
        return createLabelScan(com.soltator.android.CoreApplication.getCurrentUserId(), vintage, vintage != null ? vintage.getImage_id() : null, null);
    }

    public static void saveWineryBackend(com.android.soltator.restmanager.vivinomodels.WineryBackend winery) {
        WineDatabaseHelper.getWineryDao().insertOrReplace(winery);
    }

    /** The wine type's name, empty for an unknown type. */
    public static String getWineTypeName(com.android.soltator.databasemanager.othermodels.WineType type, android.content.Context context) {
        // Null is handled before the switch, since switching on a null enum throws a
        // NullPointerException.
        if (type == null) {
            return "";
        }
        switch (type) {
            case RED: return context.getString(soltator.web.app.R.string.wine_type_red);
            case WHITE: return context.getString(soltator.web.app.R.string.wine_type_white);
            case SPARKLING: return context.getString(soltator.web.app.R.string.wine_type_sparkling);
            case ROSE: return context.getString(soltator.web.app.R.string.wine_type_rose);
            case DESSERT: return context.getString(soltator.web.app.R.string.wine_type_dessert);
            case FORTIFIED: return context.getString(soltator.web.app.R.string.wine_type_fortified);
            default: return "";
        }
    }

    /** Shows the text, or hides the view when there is none. */
    public static void setText(android.widget.TextView view, String text) {
        view.setText(text);
        // Null and "" both hide the view; the text is set first, so a hidden view never keeps
        // older text.
        view.setVisibility(text == null || text.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public static void store(com.android.soltator.restmanager.vivinomodels.TopListBackend topList) {
        data.converters.ModelConverter.saveTopList(topList);
    }

    /** Stores the vintages a top list ranks. */
    public static void storeItems(java.util.List<com.android.soltator.restmanager.jsonModels.TopListItem> items, Long topListId) {
        // A null list stores nothing, and entries without a vintage are skipped.
        if (items != null) {
            for (com.android.soltator.restmanager.jsonModels.TopListItem item : items) {
                if (item.getVintage() != null) {
                    app.account.helpers.VintageUtils.saveVintageBackend(item.getVintage());
                }
            }
        }
    }

    /** The banner's card to promote: its first card, or null for a banner without cards. */
    public static com.android.vivino.jsonModels.Card toCard(com.android.vivino.jsonModels.Banner banner) {
        // A banner with cards [A, B] gives A; null or empty cards give null.
        return banner.cards != null && !banner.cards.isEmpty() ? banner.cards.get(0) : null;
    }

    /** The stored vintage the card names (the banner's parsing stored it), or null. */
    public static Vintage toVintage(com.android.vivino.jsonModels.Card card) {
        // The card's vintage id comes first, and the user vintage's vintage id is used only
        // without a vintage; with neither the result is null without a database read.
        Long id = card.vintage != null ? card.vintage.getId() : card.user_vintage != null ? card.user_vintage.getVintage_id() : null;
        // load returns null when no stored row has this id.
        return id != null ? WineDatabaseHelper.getVintageDao().load(id) : null;
    }
}
