/*
 * Asks the user to confirm removing a wine from the cart, offering a plain remove or a move to the
 * wishlist. On click it sets both dialog buttons to one shared handler and works out whether the
 * wishlist button should show, from the local user-vintage rows. The handler may stamp or create
 * local rows as wishlisted and queue a background wishlist job. With a presenter it then deletes
 * the cart item over the API and reports through CartRemoveCallback; without one it hands the
 * vintage id to the WishlistMover for every button.
 */
package app.account.helpers;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.soltator.android.CoreApplication;
import com.soltator.android.views.R;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.jobs.WishlistVintageJob;
import app.model.holder.UserVintageChangedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.List;

public final class CartRemoveClickListener implements View.OnClickListener {
    public final CartResultListener presenter;
    public final long vintageId;
    public final FragmentActivity activity;
    public final CartBackend cartBackend;
    public final CartItemBackend cartItemBackend;
    public final WishlistMover wishlistMover;
    public final AlertDialog dialog;

    public CartRemoveClickListener(CartResultListener presenter, long vintageId, FragmentActivity activity,
                                   CartBackend cartBackend, CartItemBackend cartItemBackend,
                                   WishlistMover wishlistMover, AlertDialog dialog) {
        this.presenter = presenter;
        this.vintageId = vintageId;
        this.activity = activity;
        this.cartBackend = cartBackend;
        this.cartItemBackend = cartItemBackend;
        this.wishlistMover = wishlistMover;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The offline check applies only with a presenter; without one the handler
                // continues offline and calls the WishlistMover.
                if (!MainApplication.isNetworkConnected() && presenter != null) {
                    CoreApplication.showNoInternetSnackbar(activity);
                    return;
                }

                // Only a plain removal (positive button) is reported for tracking
                boolean notifyRemoved = true;
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        UserVintage userVintage = null;
                        // Loads every local row for this vintage under the current-user condition
                        // from CommonHelpers.
                        List<UserVintage> eatenUserVintages = WineDatabaseHelper.getUserVintageDao().queryBuilder().where(CommonHelpers.propertyCondition(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Vintage_id.eq(vintageId)).list();
                        // Each matching row gets the wishlist timestamp and is saved; the first
                        // row is the one handed to the job.
                        if (!eatenUserVintages.isEmpty()) {
                            for (UserVintage vintage : eatenUserVintages) {
                                vintage.setWishlisted_at(new Date());
                                vintage.update();
                            }

                            userVintage = eatenUserVintages.get(0);
                        }

                        // No local row exists yet, so one is created, stamped and saved, and its
                        // local id is posted on the EventBus.
                        if (userVintage == null) {

                            userVintage = UserVintageRepository.createUserVintage(vintageId);
                            userVintage.setWishlisted_at(new Date());
                            userVintage.update();

                            EventBus.getDefault().post(new UserVintageChangedEvent(userVintage.getLocal_id()));
                        }

                        // The server-side wishlist update runs as a queued job, independent of the
                        // cart delete below.
                        MainApplication.jobManager.addJobInBackground(new WishlistVintageJob(userVintage));
                        notifyRemoved = false;
                        break;
                    // Any other button id (none is set here) neither wishlists nor reports a
                    // removal.
                    default:
                        notifyRemoved = false;
                        break;
                }

                if (presenter != null) {
                    // The presenter enters its loading state before the request is queued;
                    // CartRemoveCallback later reports the outcome.
                    presenter.onCartLoading();
                    ApiClient.getInstance().getGoRestInterface().deleteCartItem(cartBackend.id, cartItemBackend.id)
                            .enqueue(new CartRemoveCallback(activity, presenter, notifyRemoved));
                } else {
                    wishlistMover.moveToWishlist(vintageId);
                }

                dialogInterface.dismiss();
            }
        };

        // Both buttons share one listener, and the button id passed to it decides the branch.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.remove), listener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.move_to_wishlist), listener);

        final int buttonVisibility;
        // The wishlist button is hidden only when a local row exists and its first entry has a
        // wishlisted_at; with no rows, or no wishlist time, it stays visible.
        final List<UserVintage> isWishlistedUserVintages = WineDatabaseHelper.getUserVintageDao().queryBuilder().where(CommonHelpers.propertyCondition(UserVintageDao.Properties.User_id)
                , UserVintageDao.Properties.Vintage_id.eq(vintageId))
                .list();

        if (isWishlistedUserVintages == null || isWishlistedUserVintages.isEmpty()) {
            buttonVisibility = View.VISIBLE;
        } else {
            if(isWishlistedUserVintages.get(0).getWishlisted_at() != null) {
                buttonVisibility = View.GONE;
            } else {
                buttonVisibility = View.VISIBLE;
            }
        }
        // Button visibility is applied in onShow because AlertDialog creates its buttons only when
        // shown, so getButton returns null before that. An already-showing dialog is left as is,
        // though its buttons were just replaced.
        if (!dialog.isShowing()) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(buttonVisibility);
                }
            });
            dialog.show();
        }
    }

}
