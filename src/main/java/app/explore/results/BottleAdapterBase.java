/*
 * Shows at most four bottle thumbnails for a list of purchases in a RecyclerView, leaving the data
 * to subclasses through five abstract per-position accessors. getItemCount caps the row at four
 * slots. onBindViewHolder fills each slot from getVintage, getImageUri, isCountShown and
 * getBottleCount. When there are more than four purchases, the fourth slot instead becomes a gray
 * "+N" tile counting the purchases it stands for. Each holder looks up its four views once when it
 * is created and reuses them on every bind.
 */
package app.explore.results;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.marketsection.R;

import app.account.helpers.PriceFormatter;
import app.helpers.CommonHelpers;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class BottleAdapterBase extends RecyclerView.Adapter<BottleAdapterBase.BottleViewHolder> {
    public final Context context;

    /**
     * Subclasses answer these per adapter position; getPurchaseCount is the full number of
     * purchases, which may be larger than the four slots shown.
     */
    public abstract Uri getImageUri(int position);
    public abstract int getBottleCount(int position);
    public abstract boolean isCountShown(int position);
    public abstract VintageBackend getVintage(int position);
    public abstract int getPurchaseCount();

    public BottleAdapterBase(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public BottleViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, int viewType) {
        // The item layout must contain the four ids that BottleViewHolder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_bottle_item, parent, false);
        return new BottleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BottleViewHolder holder, int position) {

        // Holders are recycled, so every optional view is hidden and the image reset to the
        // placeholder before this position decides what to show; without this, a reused slot could
        // keep an old count or "+N" text.
        holder.bottleCountView.setVisibility(View.GONE);
        holder.unavailableImageView.setVisibility(View.GONE);
        holder.extraBottlesView.setVisibility(View.GONE);
        holder.bottleImageView.setImageResource(R.drawable.thumbnail_placeholder_square);

        // The last visible slot shows how many purchases are not listed
        if (position == 3 && getPurchaseCount() > 4) {
            // The slot itself stands in for one purchase, hence the + 1: with 6 purchases, slots 0
            // to 2 show three bottles and this slot reads "+3" for the remaining three.
            int morePurchasesCount = getPurchaseCount() - 4 + 1;
            holder.extraBottlesView.setText(CommonHelpers.newBuilderWith("+").append(String.valueOf(morePurchasesCount)).toString());
            holder.extraBottlesView.setVisibility(View.VISIBLE);
            holder.bottleImageView.setImageResource(R.drawable.rounded_gray_background);
        } else {
            // With no vintage or no image URI, the placeholder set above stays in the slot.
            if (getVintage(position) != null) {
                Uri uri = getImageUri(position);
                if (uri != null) {
                    RequestCreator request = Picasso.get().load(uri);
                    request.placeholder(R.drawable.thumbnail_placeholder_square);
                    request.error(R.drawable.thumbnail_placeholder_square);
                    request.fit();
                    request.centerInside();
                    request.transform(PriceFormatter.getTransformations());
                    request.into(holder.bottleImageView, null);
                }
            }
            
            // A bottle shows either its count or the unavailable marker, never both, because both
            // start hidden and only one branch runs.
            if (isCountShown(position)) {
                holder.bottleCountView.setText(String.valueOf(getBottleCount(position)));
                holder.bottleCountView.setVisibility(View.VISIBLE);
            } else {
                holder.unavailableImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row at four slots: 2 purchases give 2 items, 9 purchases give 4.
        if(getPurchaseCount() <= 4){
            return getPurchaseCount();
        } else {
            return 4;
        }
    }

    /**
     * Holds the slot's views, looked up once from the inflated item layout so binding does no
     * lookups.
     */
    public class BottleViewHolder extends RecyclerView.ViewHolder {
        public ImageView bottleImageView;
        public WhitneyTextView bottleCountView;
        public WhitneyTextView extraBottlesView;
        public ImageView unavailableImageView;

        public BottleViewHolder(View itemView) {
            super(itemView);
            bottleImageView = itemView.findViewById(R.id.bottle_image_view);
            bottleCountView = itemView.findViewById(R.id.bottle_count_text_view);
            unavailableImageView = itemView.findViewById(R.id.vintage_unavailable_image_view);
            extraBottlesView = itemView.findViewById(R.id.extra_bottles_text_view);
        }
    }
}
