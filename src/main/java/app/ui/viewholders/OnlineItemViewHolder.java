/*
 * Holds the views of one online retailer row and provides two static steps used when a retailer is
 * clicked. trackOnlineRetailerClick gathers wine, rating, price, user review and merchant details
 * into one analytics event. openRetailerLink cleans the retailer URL, posts a click event on the
 * EventBus and reports the price click to the server. MerchantClickListener runs the tracking step
 * on a worker thread, because it queries the local database, and runs the link step on the click
 * thread.
 */
package app.ui.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.jsonModels.MerchantWithCheckoutPrices;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;
import com.android.vivino.views.TextUtils;
import com.soltator.android.CoreApplication;

import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.checkout2.AnalyticsPriceTracker;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.MerchantClickEvent;
import app.tracking.EventTracker;
import app.common.util.UrlUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import soltator.web.app.R;

public class OnlineItemViewHolder extends RecyclerView.ViewHolder
{
    public final View divider;
    public final TextView symbolLeft;
    public final TextView price;
    public final TextView symbolRight;
    public final TextView alternateVintage;
    public final TextView priceMessage;
    public final TextView soldBy;
    
    /**
     * attach is false because RecyclerView adds the row to its parent itself.
     */
    public OnlineItemViewHolder(ViewGroup parent)
    {
        super(CommonHelpers.inflateView(parent, R.layout.buying_option_online_item,
                parent, false));
        divider = itemView.findViewById(R.id.divider);
        symbolLeft = (TextView)itemView.findViewById(R.id.symbol_left);
        price = (TextView)itemView.findViewById(R.id.price);
        symbolRight = (TextView)itemView.findViewById(R.id.symbol_right);
        alternateVintage = (TextView)itemView.findViewById(R.id.alternate_vintage);
        priceMessage = (TextView)itemView.findViewById(R.id.price_message);
        soldBy = (TextView)itemView.findViewById(R.id.sold_by);
    }
    
    /**
     * Every field starts at zero or an empty string. A missing winery, statistics, price data,
     * review, region, style, merchant or price therefore still yields a complete event. vintage
     * and its local wine must be non-null, since both are read without checks.
     * MerchantClickListener runs this off the main thread because of the review query.
     */
    public static void trackOnlineRetailerClick(
            EventTracker.AnalyticsEvent event,
            Vintage vintage,
            MerchantBackend backend,
            CheckoutPrice price,
            boolean isSubstitutionVintage,
            List<MerchantWithCheckoutPrices> merchants,
            List<MerchantWithCheckoutPrices> otherMerchants)
    {
        // Counted later from otherMerchants.
        int preferredMerchantCount;
        Long retailerId = 0L;
        String retailerName = "";
        int status = 0;
        String wineName = vintage.getLocal_wine().getName();
        
        String wineryName = "";
        
        if (vintage.getLocal_wine().getLocal_winery() != null)
        {
            wineryName = vintage.getLocal_wine().getLocal_winery().getName();
        }
        
        String vintageName = vintage.getName();
        Float avgRate = 0f;
        Integer totalRating = 0;
        
        if (vintage.getLocal_statistics() != null)
        {
            avgRate = vintage.getLocal_statistics().getRatings_average();
            totalRating = vintage.getLocal_statistics().getRatings_count();
        }
        
        PriceAvailability priceAvailability = vintage.getPriceAvailability();
        String avgPrice = "";
        String currency = "";
        
        // All three values must be present, because the median amount and the currency feed the
        // formatter and the currency code is reported on its own. If any is missing, both strings
        // stay "".
        if (priceAvailability != null && priceAvailability.getCurrency() != null
                && priceAvailability.getMedian() != null)
        {
            avgPrice = TextUtils.avgPriceFormatter(priceAvailability.getMedian().getAmount(),
                    priceAvailability.getCurrency(), MainApplication.defaultLocale);
            currency = priceAvailability.getCurrency().getCurrencyCode();
            
        }
        
        // Concatenating with "" turns the type id into its string form.
        String type = vintage.getLocal_wine().getType_id() + "";
        Float userRate = 0f;
        
        // the user's most recent review of this vintage
        QueryBuilder<Review> queryBuilder = WineDatabaseHelper.getReviewDao().queryBuilder();
        // Reviews are matched to this vintage through the VintageId property. The result is cast
        // to Review, and a null result leaves userRate at 0.
        WhereCondition vintageCondition = CommonHelpers.createVintageCondition(vintage, ReviewDao.Properties.VintageId);
        queryBuilder.where(vintageCondition);
        Review review = (Review)CommonHelpers.applyParams(queryBuilder, " DESC",
                new Property[]{ReviewDao.Properties.Created_at}, 1);
        
        if (review != null)
        {
            userRate = review.getRating();
        }
        
        String region = "";
        
        if (vintage.getLocal_wine().getLocal_region() != null)
        {
            region = vintage.getLocal_wine().getLocal_region().getName();
        }
        
        String country = VintageUtils.getVintageCountry(vintage);
        
        String winestyle = "";
        
        if (vintage.getLocal_wine().getWineStyle() != null)
        {
            winestyle = vintage.getLocal_wine().getWineStyle().getName();
        }
        
        
        // checkoutMerchantCount is merchants.size(). preferredMerchantCount counts the entries of
        // otherMerchants whose merchant status is exactly 2. A null status is skipped before the
        // comparison, so it never unboxes. For example, statuses 2, null, 1, 2 give 2. Both lists
        // must be non-null.
        int checkoutMerchantCount = merchants.size();
        preferredMerchantCount = 0;
        Iterator<MerchantWithCheckoutPrices> iterator = otherMerchants.iterator();
        
        while (iterator.hasNext())
        {
            MerchantWithCheckoutPrices merchant = iterator.next();
            
            if (merchant.merchant.getStatus() != null && merchant.merchant.getStatus() == 2)
            {
                ++preferredMerchantCount;
            }
        }
        
        // If backend is null or a getter throws, the remaining retailer fields keep their
        // defaults. Fields set before the failure stay set, so an id can appear with an empty
        // name.
        try
        {
            retailerId = backend.getId();
            retailerName = backend.getName();
            status = backend.getStatus();
        }
        catch (Exception e)
        {
            
        }
        
        double retailerPrice = 0.0;
        String retailerPriceCurrency = "";
        
        // The price uses the same fallback. For example, an amount of 12.5 with a null currency
        // gives 12.5 and "", while a null price leaves 0.0 and "".
        try
        {
            retailerPrice = price.amount;
            retailerPriceCurrency = price.currency.getCurrencyCode();
        }
        catch (Exception e)
        {
            
        }
        
        // The array alternates key, then value. Its length must stay even, and each value must
        // directly follow its key.
        CoreApplication.instance.trackEvent(event, new Serializable[]{
                "wine_name", wineName,
                "winery_name", wineryName,
                "vintage_name", vintageName,
                "avg_rate", avgRate,
                "avg_price", avgPrice,
                "currency", currency,
                "total_rating", totalRating,
                "type", type,
                "user_rate", userRate,
                "winery", wineryName,
                "region", region,
                "country", country,
                "winestyle", winestyle,
                "retailer_id", retailerId,
                "retailer_name", retailerName,
                "retailer_price", retailerPrice,
                "retailer_price_currency", retailerPriceCurrency,
                "Status", status,
                "alternate vintage", isSubstitutionVintage,
                "Number of preferred merchants", preferredMerchantCount,
                "Number of soltator checkout merchants", checkoutMerchantCount
        });
        // Separately posts a count of 1.0 for this click to AnalyticsPriceTracker.
        AnalyticsPriceTracker.postPriceEvent("Event occurrences Wine - Button -  Online retailer", 1.0D);
    }
    
    /**
     * Spaces are encoded as %20 and "&amp;" entities are turned back into "&" before the URL is
     * posted.
     */
    public static void openRetailerLink(CheckoutPrice price, MerchantBackend backend) {
        // Only spaces and "&amp;" are rewritten after UrlUtils.format. For example, "a
        // b?x=1&amp;y=2" becomes "a%20b?x=1&y=2". price and backend must be non-null.
        String url = UrlUtils.format(price.url).replace(" ", "%20").replace("&amp;", "&");
        // The event carries the URL, the merchant name twice, the label "Merchant", the id as a
        // string and the source screen name. Whatever subscribes to MerchantClickEvent on the
        // default bus receives it.
        MerchantClickEvent event = new MerchantClickEvent(url,
                backend.getName(),
                "Merchant",
                backend.getId() + "",
                backend.getName(),
                "BuyingOptionActivity");
        EventBus.getDefault().post(event);
        // The click report is enqueued asynchronously with an empty body map after the event is
        // posted. Opening the link does not wait on this request.
        ApiClient.getInstance().getGoRestInterface().sendPriceClickEvent(price.id, new HashMap<>()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
            
            }
    
            @Override
            public void onResponse(Call call, Response response) {
            
            }
        });
    }
    
}
