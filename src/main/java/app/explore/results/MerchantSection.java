/*
 * Shows a single row in an order's section list with the merchant's logo and name. The logo is
 * loaded with Picasso from the merchant's medium square image variation and drawn with the rounded
 * transform. A square placeholder is used when that image is absent or fails to load.
 */
package app.explore.results;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.restmanager.vivinomodels.MerchantBackend;
import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.marketsection.R;

import app.account.helpers.PriceFormatter;
import ui.sections.Section;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class MerchantSection extends Section {
    public final MerchantBackend merchant;

    public MerchantSection(@NonNull OrderHistorySection adapter,
                           MerchantBackend merchant) {
        super(adapter);
        this.merchant = merchant;
    }

    @Override
    public int getItemCount() {
        // Always one row, even when merchant is null; in that case onBindViewHolder binds nothing.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MerchantViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.order_history_merchant_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MerchantViewHolder viewHolder = (MerchantViewHolder) holder;
        if (this.merchant != null) {
            // Every link of image, variations and medium_square must be present before a load is
            // started. Otherwise the square placeholder is set directly.
            if (this.merchant.image != null && this.merchant.image.variations != null && this.merchant.image.variations.medium_square != null) {
                RequestCreator request = Picasso.get().load(this.merchant.image.variations.medium_square);
                request.error(R.drawable.thumbnail_placeholder_square);
                request.fit();
                request.centerInside();
                // Uses only the rounded transform, whereas the item rows in CartItemSection apply
                // PriceFormatter.getTransformations().
                request.transform(PriceFormatter.roundedTransform);
                request.into(viewHolder.getLogo(), null);
            } else {
                viewHolder.getLogo().setImageResource(R.drawable.thumbnail_placeholder_square);
            }
            viewHolder.name.setText(this.merchant.getName());
        }

    }

    /**
     * Holder for order_history_merchant_item. It keeps the merchant_image and merchant_name views.
     */
    public class MerchantViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final WhitneyTextView name;

        public MerchantViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.merchant_image);
            name = itemView.findViewById(R.id.merchant_name);
        }

        ImageView getLogo() {
            return logo;
        }
    }
}
