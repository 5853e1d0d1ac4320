/*
 * Caches the image, name, location and description views of one merchant row so the adapter can
 * bind a merchant without repeated view lookups.
 */
package app.market.merchant.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.marketsection.R;

public class MerchantViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public ImageView locationIcon;

    public TextView merchantName;
    public TextView locationText;
    public TextView description;

    public MerchantViewHolder(View itemView) {
        super(itemView);
        // MerchantClickListener uses this image as the shared element of its screen transition,
        // reading its transition name from it.
        image = itemView.findViewById(R.id.image);
        merchantName = itemView.findViewById(R.id.merchant_name);
        locationIcon = itemView.findViewById(R.id.location);
        locationText = itemView.findViewById(R.id.location_text);
        description = itemView.findViewById(R.id.description);
    }
}
