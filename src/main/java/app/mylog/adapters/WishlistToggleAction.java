/*
 * Throttled click handler for the wishlist toggle on a buying card. The button's checked state at
 * click time picks which WishlistAction runs. Right after execute() is called, the button's
 * checked state and label are flipped, without waiting for a result.
 */
package app.mylog.adapters;

import android.view.View;

import actions.wishlist.WishlistAction;

import app.core.ThrottledClickListener;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;

import org.greenrobot.greendao.query.QueryBuilder;

import soltator.web.app.R;

public class WishlistToggleAction extends ThrottledClickListener {

    public final WinePageBuyingAdapter adapter;

    public final WinePageBuyingAdapter.BuyItemViewHolder holder;

    public WishlistToggleAction(WinePageBuyingAdapter winePageBuyingAdapter, long interval, WinePageBuyingAdapter.BuyItemViewHolder buyItemViewHolder) {
        super(interval);
        this.adapter = winePageBuyingAdapter;
        this.holder = buyItemViewHolder;
    }

    @Override
    public void onDebouncedClick(View view) {
        UserVintage userVintage;
        // The checked path passes a user vintage row to the single-argument WishlistAction, then
        // shows the unchecked state with the wishlist label.
        if (this.holder.wishButton.isChecked()) {
            UserVintage userVintage2 = this.adapter.userVintage;
            QueryBuilder<UserVintage> queryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
            queryBuilder.where(CommonHelpers.whereCondition(UserVintageDao.Properties.User_id), CommonHelpers.whereCondition(this.adapter.vintageId, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull());
            // Prefers a stored row that matches the user condition and the adapter's vintage id
            // and has a wishlisted_at value; with none it falls back to the adapter's own user
            // vintage.
            if (queryBuilder.count() > 0) {
                QueryBuilder<UserVintage> queryBuilder2 = WineDatabaseHelper.getUserVintageDao().queryBuilder();
                queryBuilder2.where(CommonHelpers.whereCondition(UserVintageDao.Properties.User_id), CommonHelpers.whereCondition(this.adapter.vintageId, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull());
                // limit(1) makes unique() return one row even when several match.
                queryBuilder2.limit(1);
                userVintage = queryBuilder2.unique();
            } else {
                userVintage = userVintage2;
            }
            new WishlistAction(userVintage).execute();
            this.holder.wishButton.setChecked(false);
            this.holder.wishButton.setText(R.string.wishlist);
            return;
        }
        WinePageBuyingAdapter winePageBuyingAdapter = this.adapter;
        // The unchecked path passes the adapter's vintage id, its wishlist source and true, then
        // shows the checked state with the wish_listed label.
        new WishlistAction(winePageBuyingAdapter.vintageId, winePageBuyingAdapter.wishlistSource, true).execute();
        this.holder.wishButton.setChecked(true);
        this.holder.wishButton.setText(R.string.wish_listed);
    }
}
