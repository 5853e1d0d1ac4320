/*
 * Fills the featured editorial row from a TopList: header, short description, optional author, new
 * badge and banner image. The container and the header layout share one click listener. Each bind
 * tags both with the TopList, so whichever area is tapped, the listener can read the list from the
 * view it receives.
 */
package j.c.c.w.topLists;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.android.CoreApplication;

import app.web.urls.UrlUtils;
import app.account.helpers.AccountHelper;
import app.account.helpers.VintageUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

public class TopListEditorialItem implements ListRowItem {
    public TopList topList;
    public View.OnClickListener clickListener;
    public Context context;

    public TopListEditorialItem(View.OnClickListener clickListener, TopList topList) {
        this.clickListener = clickListener;
        this.topList = topList;
        // Application context, used only to look up the author format string.
        context = CoreApplication.instance;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        View rowView = convertView;

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.top_lists_featured_editorial_list_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.container = (RelativeLayout) rowView.findViewById(R.id.rlForFeatured);
            viewHolder.bannerImage = (ImageView) rowView.findViewById(R.id.imgFeaturedEntryBanner);
            viewHolder.newBadge = (TextView) rowView.findViewById(R.id.txtNewNotification);
            viewHolder.headerLayout = (LinearLayout) rowView.findViewById(R.id.llForFeaturedEntryHeader);
            viewHolder.header = (TextView) rowView.findViewById(R.id.txtFeaturedEntryHeader);
            viewHolder.description = (TextView) rowView.findViewById(R.id.txtFeaturedEntryDescription);
            viewHolder.authorName = (TextView) rowView.findViewById(R.id.txtFeaturedEntryAuthorName);

            // Both listeners are attached only at inflation; reused rows rely on the tags
            // refreshed below.
            viewHolder.container.setOnClickListener(clickListener);
            viewHolder.headerLayout.setOnClickListener(clickListener);

            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        // Both tags are set because either view can be the one passed to the listener.
        viewHolder.container.setTag(topList);
        viewHolder.headerLayout.setTag(topList);

        viewHolder.header.setText(topList.getName());
        viewHolder.description.setText(topList.getShort_description());

        if (topList.getLocalAuthor() != null && !TextUtils.isEmpty(topList.getLocalAuthor().getAlias())) {
            viewHolder.authorName.setText(String.format(context.getString(R.string.by_author), topList.getLocalAuthor().getAlias()));
            viewHolder.authorName.setVisibility(View.VISIBLE);
        } else {
            // GONE collapses the author line entirely, unlike the "more lists" row, which keeps
            // the space with INVISIBLE.
            viewHolder.authorName.setVisibility(View.GONE);
        }

        //Show new if recently updated and not in TopList
        if (!AccountHelper.isOlderThan30Days(topList.getUpdated_at())
                && !AccountHelper.isInTopList(topList.getId().intValue())) {
            // The test above calls intValue on getId, so the TopList must have a non-null id.
            viewHolder.newBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newBadge.setVisibility(View.GONE);
        }

        // Image fallback chain: the screen image URI if it is non-empty, else the raw location,
        // else empty, then passed through prepareImageUrl.
        String imageLocation = "";

        if (topList.getWineImage() != null) {
            Uri imageUri = VintageUtils.getScreenImageUri(topList.getWineImage());
            if (imageUri != null && !TextUtils.isEmpty(imageUri.toString())) {
                imageLocation = imageUri.toString();
            } else {
                if (!TextUtils.isEmpty(topList.getWineImage().getLocation())) {
                    imageLocation = topList.getWineImage().getLocation();
                }
            }
        }

        imageLocation = UrlUtils.prepareImageUrl(imageLocation);
        // With an empty URL no request is made; any pending request is cancelled and the banner cleared.
        if (!TextUtils.isEmpty(imageLocation)) {
            // fit and centerCrop fill the banner's bounds and crop whatever overflows.
            RequestCreator imageRequest = Picasso.get().load(imageLocation);
            imageRequest.fit();
            imageRequest.centerCrop();
            imageRequest.into(viewHolder.bannerImage, null);
        } else {
            Picasso.get().cancelRequest(viewHolder.bannerImage);
            viewHolder.bannerImage.setImageDrawable(null);
        }

        return rowView;
    }

    @Override
    public boolean isEnabled() {
        // Reported as not enabled; taps go through the container and header listeners.
        return false;
    }

    @Override
    public int getViewType() {
        return ViewType.FEATURED_EDITORIAL_LIST.ordinal();
    }

    public static class ViewHolder {
        public RelativeLayout container;
        public ImageView bannerImage;
        public TextView newBadge;
        public LinearLayout headerLayout;
        public TextView header;
        public TextView description;
        public TextView authorName;
    }
}
