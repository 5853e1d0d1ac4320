/*
 * A section that always has exactly one row. That row is bound from ProfileData plus the user,
 * isUnauthorized and showLoadingWines fields, which the owning screen sets before asking for a
 * redraw. Empty text fields are hidden, and a missing count shows a dash. For another user, the
 * wine, rating and wishlist counts come from that user's statistics and the cellar count is a
 * dash; otherwise all four counts come from ProfileData. The follow buttons are drawn from the
 * user and wired so that a click redraws this header.
 */
package app.filter2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserStatistics;
import com.android.vivino.MainApplication;
import com.squareup.picasso.Picasso;

import app.recycler.sections.Section;
import app.recycler.sections.SectionedAdapter;
import app.shared.util.UriHelper;
import app.ui.viewholders.UserFollowViewHolder;
import soltator.web.app.R;

/**
 * The first row of a profile: avatar, name, region, bio, website and the wine counts, a note while
 * the user's wines download and a notice on a profile that is not shared;
 * on another user's profile the follow or request button.
 */
public class ProfileHeaderAdapter extends Section {

    /** What the header shows, supplied by the profile screen. */
    public interface ProfileData {
        String getUserName();

        String getFirstName();

        String getRankRegion();

        String getBio();

        String getWebsite();

        String getUserImage();

        Integer getWineCount();

        Integer getRatingsCount();

        Integer getWishlistCount();

        Integer getCellarCount();

        void setExtendedPosition(int position);
    }

    public final ProfileData data;
    public final Fragment fragment;
    /**
     * This may be null, in which case the counts come from ProfileData and the follow helpers
     * receive null as well.
     */
    public User user;
    /**
     * The limited-profile notice follows this flag on the next bind; changing it redraws nothing
     * by itself.
     */
    public boolean isUnauthorized;
    public boolean backgroundImagePresent;
    /**
     * The downloading note follows this flag on the next bind.
     */
    public boolean showLoadingWines;

    public ProfileHeaderAdapter(SectionedAdapter adapter, ProfileData data, Fragment fragment) {
        super(adapter);
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // The header is a single row whatever the data, so it shows even before anything has
        // loaded.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HeaderHolder holder = (HeaderHolder) viewHolder;
        String name = data.getUserName();
        // An empty or null user name shows getFirstName instead.
        holder.name.setText(TextUtils.isEmpty(name) ? data.getFirstName() : name);
        setOptional(holder.region, data.getRankRegion());
        setOptional(holder.bio, data.getBio());
        setOptional(holder.website, data.getWebsite());
        // The profile screen counts the signed-in user's own wines; another user's counts are
        // the statistics fetched with that user (which hold no cellar count).
        UserStatistics statistics = user != null && !MainApplication.isCurrentUser(user) ? user.getUserStatistics() : null;
        if (statistics != null) {
            holder.wines.setText(count(statistics.getUser_vintages_count()));
            holder.ratings.setText(count(statistics.getRatings_count()));
            holder.wishlist.setText(count(statistics.getWishlist_count()));
        } else {
            holder.wines.setText(count(data.getWineCount()));
            holder.ratings.setText(count(data.getRatingsCount()));
            holder.wishlist.setText(count(data.getWishlistCount()));
        }
        // Another user's statistics have no cellar count, so count(null) shows "-" rather than the
        // signed-in user's cellar.
        holder.cellar.setText(count(statistics != null ? null : data.getCellarCount()));
        holder.loadingWines.setVisibility(showLoadingWines ? View.VISIBLE : View.GONE);
        holder.limited.setVisibility(isUnauthorized ? View.VISIBLE : View.GONE);
        // The avatar is reset first because a recycled holder could still show an earlier one;
        // Picasso then loads over the placeholder only when an image URL exists.
        holder.avatar.setImageResource(R.drawable.ic_user_placeholder_round);
        String image = data.getUserImage();
        if (!TextUtils.isEmpty(image)) {
            Picasso.get().load(UriHelper.normalize(image)).placeholder(R.drawable.ic_user_placeholder_round).into(holder.avatar);
        }
        // A click on a follow button queues the follow job and redraws the header (AdapterRefresher).
        UserFollowViewHolder.updateFollowButtons(user, holder.follow, holder.followRequest);
        UserFollowViewHolder.setupFollowClicks(new AdapterRefresher(this), user, holder.follow, holder.followRequest);
    }

    private static String count(Integer value) {
        // A null count shows "-", 0 shows "0" and 42 shows "42".
        return value == null ? "-" : String.valueOf(value);
    }

    private static void setOptional(TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the view with GONE so the layout closes the gap; any other text
        // shows it.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final TextView region;
        public final TextView bio;
        public final TextView website;
        public final TextView wines;
        public final TextView ratings;
        public final TextView wishlist;
        public final TextView cellar;
        public final TextView loadingWines;
        public final TextView limited;
        public final ToggleButton follow;
        public final ToggleButton followRequest;

        public HeaderHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.profile_avatar);
            name = view.findViewById(R.id.profile_name);
            region = view.findViewById(R.id.profile_region);
            bio = view.findViewById(R.id.profile_bio);
            website = view.findViewById(R.id.profile_website);
            wines = view.findViewById(R.id.profile_wines_count);
            ratings = view.findViewById(R.id.profile_ratings_count);
            wishlist = view.findViewById(R.id.profile_wishlist_count);
            cellar = view.findViewById(R.id.profile_cellar_count);
            loadingWines = view.findViewById(R.id.profile_loading_wines);
            limited = view.findViewById(R.id.profile_limited);
            follow = view.findViewById(R.id.follow);
            followRequest = view.findViewById(R.id.follow_request);
        }
    }
}
