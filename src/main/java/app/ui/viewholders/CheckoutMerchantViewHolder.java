/*
 * Holds the views of one checkout merchant row and opens a merchant's results screen. The
 * constructor inflates the row layout and builds a rounded, bordered logo transformation. It then
 * looks up every child view once, so binding code can set them directly. openMerchant makes sure
 * the merchant exists in the local database and then starts the results activity with its id. The
 * static openMerchantFor lets click listeners such as ExploreMerchantClickListener reach it.
 */
package app.ui.viewholders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.activities.ExploreResultsActivity;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;

import app.util.ModelConverter;
import androidx.core.content.ContextCompat;

import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

import soltator.web.app.R;

public class CheckoutMerchantViewHolder extends RecyclerView.ViewHolder
{
    public final View buyButtonContainer;
    public final TextView symbolLeft;
    public final TextView price;
    public final TextView symbolRight;
    public final TextView alternateVintage;
    public final TextView priceMessage;
    public final TextView soldBy;
    public final View locationContainer;
    public final TextView location;
    public final TextView merchantDescription;
    public final TextView cartWineCount;
    public final View alternateVintagePriceContainer;
    public final View inCartContainer;
    public final View priceAgentContainer;
    public final TextView soltatorPriceAgent;
    public final TextView nowPercentageLower;
    public final ImageView merchantLogo;
    public final ImageView blueArrow;
    public final View priceAgentBackground;
    public final ImageView percentageBadge;
    
    /**
     * A Picasso transformation built once per holder. It gives logos 5 dp rounded corners and a 1
     * dp border in merchant_logo_border.
     */
    public final Transformation logoTransformation;
    
    public CheckoutMerchantViewHolder(ViewGroup parent)
    {
        // Inflates without attaching (false) because RecyclerView attaches the row itself.
        // itemView is only set by this call, so every lookup below must come after it.
        super(CommonHelpers.inflateView(parent, R.layout.buying_option_vc_item, parent, false));
        
        RoundedTransformationBuilder transformOptions = new RoundedTransformationBuilder();
        transformOptions.cornerRadiusDp(5.0f);
        // The colour is resolved through ContextCompat from the row's context, which is reachable
        // only after super has run.
        transformOptions.borderColor(ContextCompat.getColor(itemView.getContext(), R.color.merchant_logo_border));
        transformOptions.borderWidthDp(1.0f);
        logoTransformation = transformOptions.build();
        
        // Each field is looked up once here. An id missing from buying_option_vc_item leaves that
        // field null instead of failing at this point.
        inCartContainer = itemView.findViewById(R.id.wines_from_merchant_exist_in_shopping_cart_container);
        priceAgentContainer = itemView.findViewById(R.id.price_agent_container);
        blueArrow = (ImageView)itemView.findViewById(R.id.blue_arrow);
        nowPercentageLower = (TextView)itemView.findViewById(R.id.now_percentage_lower);
        merchantLogo = (ImageView)itemView.findViewById(R.id.merchant_logo);
        buyButtonContainer = itemView.findViewById(R.id.vc_buy_button_container);
        symbolLeft = (TextView)itemView.findViewById(R.id.vc_symbol_left);
        price = (TextView)itemView.findViewById(R.id.vc_price);
        symbolRight = (TextView)itemView.findViewById(R.id.vc_symbol_right);
        alternateVintage = (TextView)itemView.findViewById(R.id.vc_alternate_vintage);
        priceMessage = (TextView)itemView.findViewById(R.id.vc_price_message);
        soldBy = (TextView)itemView.findViewById(R.id.vc_sold_by);
        locationContainer = itemView.findViewById(R.id.vc_location_container);
        location = (TextView)itemView.findViewById(R.id.vc_location);
        merchantDescription = (TextView)itemView.findViewById(R.id.vc_merchant_description);
        cartWineCount = (TextView)itemView.findViewById(R.id.cart_wine_count);
        alternateVintagePriceContainer = itemView.findViewById(R.id.alternate_vintage_price_message_container);
        percentageBadge = (ImageView)itemView.findViewById(R.id.percentage_badge);
        soltatorPriceAgent = (TextView)itemView.findViewById(R.id.soltator_price_agent);
        priceAgentBackground = itemView.findViewById(R.id.price_agent_background);
    }
    
    /**
     * merchant must be non-null. The load by id keeps a merchant that is already stored from being
     * saved a second time. These database calls run on the calling thread, which for a click
     * listener is the main thread.
     */
    public final void openMerchant(MerchantBackend merchant)
    {
        // store the merchant locally before opening its results
        if (WineDatabaseHelper.getMerchantDao().load(merchant.getId()) == null)
        {
            ModelConverter.saveMerchant(merchant);
        }
        
        Intent intent = new Intent(itemView.getContext(), ExploreResultsActivity.class);
        // The results activity receives only the id, under "merchant_id", not the merchant object.
        intent.putExtra("merchant_id", merchant.getId());
        itemView.getContext().startActivity(intent);
    }
    
    /**
     * A static entry point for listeners that keep only the holder and the merchant; it just
     * delegates to openMerchant.
     */
    public static void openMerchantFor(CheckoutMerchantViewHolder holder, MerchantBackend merchant)
    {
        holder.openMerchant(merchant);
    }
}
