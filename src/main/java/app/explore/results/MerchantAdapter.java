/*
 * Lists up to five featured merchants from the local database in a RecyclerView, each row showing
 * an image, a name and a location; tapping a row opens that merchant's results through
 * MerchantClickListener.
 */
package app.explore.results;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.Merchant;
import com.android.soltator.databasemanager.vivinomodels.MerchantDao;
import com.soltator.android.marketsection.R;

import app.db.WineDatabaseHelper;
import app.market.merchant.holders.MerchantViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MerchantAdapter extends RecyclerView.Adapter {
    /**
     * Ids the query is limited to; only merchants with these ids that exist locally can appear.
     */
    public static final List<Long> featuredMerchantIds = Arrays.asList(new Long[]{Long.valueOf(18171), Long.valueOf(18554), Long.valueOf(18800), Long.valueOf(19136), Long.valueOf(19137), Long.valueOf(19138), Long.valueOf(19139), Long.valueOf(19151), Long.valueOf(19152), Long.valueOf(19153), Long.valueOf(19154)});
    public FragmentActivity activity;
    public List<Merchant> merchants;

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return this.merchants != null ? this.merchants.size() : 0;
    }

    /**
     * Runs the greenDAO query on the constructing thread, keeping matching ids, oldest Created
     * first and at most five; the list is not reloaded afterwards.
     */
    public MerchantAdapter(FragmentActivity activity) {
        this.activity = activity;
        QueryBuilder queryBuilder = WineDatabaseHelper.getMerchantDao().queryBuilder();
        queryBuilder.orderAsc(MerchantDao.Properties.Created);
        queryBuilder.where(MerchantDao.Properties.Id.in(featuredMerchantIds));
        queryBuilder.limit(5);
        this.merchants = queryBuilder.list();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MerchantViewHolder holder = (MerchantViewHolder) viewHolder;
        Merchant merchant = this.merchants.get(position);
        // Without a medium square image URL the row shows the placeholder; otherwise Picasso loads
        // the image scaled to the view and center-cropped.
        if (merchant.getWineImage() == null || merchant.getWineImage().getVariation_medium_square() == null) {
            holder.image.setImageResource(R.drawable.thumbnail_placeholder_square);
        } else {
            RequestCreator request = Picasso.get().load(merchant.getWineImage().getVariation_medium_square());
            request.fit();
            request.centerCrop();
            request.into(holder.image, null);
        }
        holder.merchantName.setText(merchant.getName());
        // Cleared first because holders are reused, so a merchant with no usable location doesn't
        // keep the previous row's text.
        holder.locationText.setText(null);
        // A US merchant with a state shows text derived from the lower-cased state code; other
        // merchants show the country display name from a Locale built with the app's default
        // language and the merchant's country, if that name is not empty.
        if ("us".equals(merchant.getCountry()) && !TextUtils.isEmpty(merchant.getState())) {
            holder.locationText.setText(g.b0.j_2.displayStateCode(merchant.getState().toLowerCase()));
        } else if (!TextUtils.isEmpty(merchant.getCountry())) {
            String displayCountry = new Locale(MainApplication.defaultLocale.getLanguage(), merchant.getCountry()).getDisplayCountry();
            if (!TextUtils.isEmpty(displayCountry)) {
                holder.locationText.setText(displayCountry);
            }
        }
        // A new listener per bind captures this holder and merchant.
        holder.itemView.setOnClickListener(new MerchantClickListener(this, holder, merchant));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTpe) {
        return new MerchantViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.market_merchant_item, parent, false));
    }
}
