/*
 * A single-row section that lists the styles a user has at least 100 ratings in, and the styles
 * where the user's country rank is 1 to 10. setUserWineStyles fills those two lists and
 * refreshStyles redraws. onBindViewHolder writes up to three names per list, one per line, with an
 * "and more" link for the rest. The expand listeners set stylesExpanded or topTenExpanded and
 * redraw, and then the whole list is shown. Another user's profile hides the section under the
 * same test LoadingAdapter uses.
 */
package app.core.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.android.CoreApplication;

import app.db.WineDatabaseHelper;
import app.recycler.sections.Section;
import app.recycler.sections.SectionedAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;

import soltator.web.app.R;

/**
 * Shows the wine styles a user has rated at least 100 times and the styles
 * in which the user ranks in the top 10 of a country.
 */
public class WineStylesAdapter extends Section {
    public final long userId;
    public List<UserWineStyle> userWineStyles;
    public User user;
    /**
     * Empty defaults let getItemCount and bind call isEmpty before setUserWineStyles replaces them
     * with new lists.
     */
    public List<WineStyle> popularStyles = Collections.emptyList();
    public List<WineStyle> topTenStyles = Collections.emptyList();
    /**
     * True when this section stays empty for another user's profile.
     */
    public boolean isHidden;
    public boolean stylesExpanded;
    public boolean topTenExpanded;
    /**
     * Number of top-ten styles left out of the collapsed list, as shown in the "and more" text.
     */
    public int hiddenTopTenCount;

    public WineStylesAdapter(SectionedAdapter parent, long userId) {
        super(parent);
        this.userId = userId;
        // The constructor reads the visibility without a null check, so the user must exist
        // locally.
        this.user = WineDatabaseHelper.getUserDao().load(userId);
        if (CoreApplication.getCurrentUserId() == userId
                || (CoreApplication.getCurrentUserId() != userId && !UserVisibility.none.equals(user.getVisibility()))) {
            if (CoreApplication.getCurrentUserId() != userId
                    && ProfileListFragment.isProfileVisible(user)) {
                isHidden = true;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row appears only when it is visible, styles have been set, and at least one of the
        // two derived lists has an entry.
        return isHidden || userWineStyles == null || userWineStyles.isEmpty()
                || (popularStyles.isEmpty() && topTenStyles.isEmpty()) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final WineStylesViewHolder vh = new WineStylesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.achievements_layout, parent, false));
        // The stored user is refreshed from the database each time a holder is created.
        user.refresh();
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WineStylesViewHolder hld = (WineStylesViewHolder) holder;
        // A ConcurrentModificationException ends the bind early, and the views keep whatever was
        // already set.
        try {
            if (userWineStyles != null && userWineStyles.size() > 0) {
                hld.showMoreView.setOnClickListener(new ExpandStylesClickListener(this));
                StringBuilder buffer = new StringBuilder();
                int i;
                if (!popularStyles.isEmpty()) {
                    hld.ambassadorOfView.setVisibility(View.VISIBLE);
                    styleNamesOf(hld).setVisibility(View.VISIBLE);
                    final List<WineStyle> list;
                    // More than three styles while collapsed shows a subList view of the first
                    // three. Otherwise the full list is shown and the link is hidden.
                    if (popularStyles.size() > 3 && !stylesExpanded) {
                        list = popularStyles.subList(0, 3);
                    } else {
                        list = popularStyles;
                        hld.showMoreView.setVisibility(View.GONE);
                    }
                    for (i = 0; i < list.size(); i++) {
                        WineStyle s = list.get(i);
                        if (s != null) {
                            buffer.append(s.getName());
                            if (i < list.size() - 1) {
                                buffer.append("\n");
                            }
                        }
                    }
                    // The text and the "and more" link are set only if at least one non-null name
                    // was written. With 5 styles the link reads "and more" with 2.
                    if (buffer.length() > 0) {
                        styleNamesOf(hld).setText(buffer);
                        if (!stylesExpanded && popularStyles.size() > 3) {
                            hld.showMoreView.setVisibility(View.VISIBLE);
                            final int diff = popularStyles.size() - list.size();
                            hld.showMoreView.setText(hld.itemView.getContext().getString(
                                    R.string.and_more, diff));
                        }
                    }
                }
                if (!topTenStyles.isEmpty()) {
                    hld.topTenCountryView.setVisibility(View.VISIBLE);
                    topTenStyleNamesOf(hld).setVisibility(View.VISIBLE);
                    if (!popularStyles.isEmpty()) {
                        // The divider appears only when both lists are shown.
                        hld.dividerView.setVisibility(View.VISIBLE);
                    }
                    hld.showMoreTopTenView.setOnClickListener(new ExpandTopTenClickListener(this));
                    buffer = new StringBuilder();
                    final List<WineStyle> list;
                    // The top-ten list follows the same three-item rule and expansion flag as the
                    // popular list.
                    if (topTenStyles.size() > 3 && !topTenExpanded) {
                        list = topTenStyles.subList(0, 3);
                        topTenExpanded = false;
                    } else {
                        list = topTenStyles;
                        hld.showMoreTopTenView.setVisibility(View.GONE);
                    }
                    for (i = 0; i < list.size(); i++) {
                        WineStyle s = list.get(i);
                        if (s != null) {
                            buffer.append(s.getName());
                            if (i < list.size() - 1) {
                                buffer.append("\n");
                            }
                        }
                    }
                    if (buffer.length() > 0) {
                        topTenStyleNamesOf(hld).setText(buffer);
                        if (!topTenExpanded && topTenStyles.size() > 3) {
                            hld.showMoreTopTenView.setVisibility(View.VISIBLE);
                            // With 7 top-ten styles collapsed to 3, this stores 4 and shows it in
                            // the link.
                            hiddenTopTenCount = topTenStyles.size() - list.size();
                            hld.showMoreTopTenView.setText(hld.itemView.getContext().getString(
                                    R.string.and_more, hiddenTopTenCount));
                        }
                    }
                }
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    /**
     * Does not redraw, so call refreshStyles afterwards. When the section is hidden, the lists
     * keep their earlier values, which start empty.
     */
    public void setUserWineStyles(List<UserWineStyle> userWineStyles) {
        this.userWineStyles = userWineStyles;
        if (!isHidden && userWineStyles != null && !userWineStyles.isEmpty()) {
            popularStyles = new ArrayList<>();
            topTenStyles = new ArrayList<>();
            for (UserWineStyle style : userWineStyles) {
                // One style can land in both lists: 120 ratings with rank 4 qualifies for each.
                // Rank 0, negative ranks and rank 11 are left out.
                if (style.getRatings_count() >= 100) {
                    popularStyles.add(style.getWineStyle());
                }
                if (style.getCountryRanking() != null) {
                    final int currentRank = style.getCountryRanking().getCurrent_rank();
                    if (currentRank > 0 && currentRank <= 10) {
                        topTenStyles.add(style.getWineStyle());
                    }
                }
            }
        }
    }

    /** Redraws the section after setUserWineStyles. */
    public void refreshStyles() {
        // Notifies the whole parent adapter, so every section rebinds, not just this one.
        adapter.notifyDataSetChanged();
    }

    /**
     * Caches the text views and the divider from achievements_layout, looked up once per holder.
     */
    public class WineStylesViewHolder extends RecyclerView.ViewHolder {
        public final TextView ambassadorOfView;
        public final TextView styleNamesView;
        public final TextView showMoreView;
        public final TextView topTenCountryView;
        public final TextView topTenStyleNamesView;
        public final View dividerView;
        public final TextView showMoreTopTenView;

        public WineStylesViewHolder(View itemView) {
            super(itemView);
            ambassadorOfView = (TextView) itemView.findViewById(R.id.txtAmbassadorOf);
            styleNamesView = (TextView) itemView.findViewById(R.id.txtStyleNames);
            showMoreView = (TextView) itemView.findViewById(R.id.txtShowMore);
            topTenCountryView = (TextView) itemView.findViewById(R.id.txtTopTenInCountry);
            topTenStyleNamesView = (TextView) itemView.findViewById(R.id.txtTopTenInCountryStyleNames);
            dividerView = itemView.findViewById(R.id.divider1);
            showMoreTopTenView = (TextView) itemView.findViewById(R.id.txtShowMoreTopTenInCountry);
        }
    }

    public static TextView styleNamesOf(WineStylesViewHolder holder) {
        return holder.styleNamesView;
    }

    public static TextView topTenStyleNamesOf(WineStylesViewHolder holder) {
        return holder.topTenStyleNamesView;
    }
}
