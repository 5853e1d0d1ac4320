/*
 * Holds one wishlist change and, on execute, resolves which user vintage to act on and queues the
 * matching background job. The user-vintage constructor always removes; the vintage constructor
 * can add or remove.
 */
package app.wishlist;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.MainApplication;

import app.account.helpers.UserVintageRepository;
import app.jobs.UnwishlistUserVintageJob;
import app.jobs.WishlistVintageJob;

/**
 * A wishlist toggle from a list card: takes a stored wishlisted user vintage off the wishlist, or
 * puts a vintage on it (or off, when wishlisted is false), through the wishlist jobs.
 */
public class WishlistAction {

    public final UserVintage userVintage;
    public final Vintage vintage;
    public final String source;
    public final boolean wishlisted;

    public WishlistAction(UserVintage userVintage) {
        this.userVintage = userVintage;
        this.vintage = null;
        this.source = null;
        // Always false here, so execute queues UnwishlistUserVintageJob for this user vintage.
        this.wishlisted = false;
    }

    public WishlistAction(Vintage vintage, String source, boolean wishlisted) {
        this.userVintage = null;
        this.vintage = vintage;
        this.source = source;
        this.wishlisted = wishlisted;
    }

    public void execute() {
        UserVintage target = userVintage;
        // On the vintage path the stored user vintage is looked up by vintage id and created when
        // missing, so the job always gets a target; wishlisting a vintage with no stored user
        // vintage creates one, then queues WishlistVintageJob.
        if (target == null) {
            target = UserVintageRepository.findUserVintage(vintage.getId());
            if (target == null) {
                target = UserVintageRepository.createUserVintage(vintage.getId());
            }
        }
        // The job is only queued; execute returns before it runs.
        MainApplication.jobManager.addJobInBackground(wishlisted ? new WishlistVintageJob(target) : new UnwishlistUserVintageJob(target));
    }
}
