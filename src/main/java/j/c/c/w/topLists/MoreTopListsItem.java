/*
 * Fills one "more lists" row from a TopList: name, optional intro header and author, a new badge
 * and a banner image. The shared click listener is attached to the row's container at inflation.
 * Each bind stores the TopList in the container's tag so the listener can tell which list was
 * tapped. The row reports itself as disabled and uses the MORE_EDITORIAL_LISTS view type.
 */
package j.c.c.w.topLists;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.soltator.databasemanager.vivinomodels.TopList;
import com.android.soltator.views.SpannableTextView;
import com.soltator.android.CoreApplication;

import app.web.urls.UrlUtils;
import app.account.helpers.AccountHelper;
import app.account.helpers.VintageUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

public class MoreTopListsItem implements ListRowItem {
    public TopList topList;
    public View.OnClickListener clickListener;
    public Context context;

    public MoreTopListsItem(View.OnClickListener clickListener, TopList topList) {
        this.clickListener = clickListener;
        this.topList = topList;
        // Taken from the application instance and used only for string lookups.
        context = CoreApplication.instance;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        View rowView = convertView;

        // A non-null convertView is cast to ViewHolder without a check, so it must come from this
        // same layout.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.more_top_lists_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.container = (RelativeLayout) rowView.findViewById(R.id.rlForMoreTopListsItem);
            viewHolder.bannerImage = (ImageView) rowView.findViewById(R.id.imgTopListBannerForMoreItem);
            viewHolder.newBadge = (TextView) rowView.findViewById(R.id.txtNewNotification);
            viewHolder.nameView = (TextView) rowView.findViewById(R.id.txtTopListNameForMoreItem);
            viewHolder.introHeader = (TextView) rowView.findViewById(R.id.txtIntroHeader);
            viewHolder.authorName = (SpannableTextView) rowView.findViewById(R.id.txtByAuthor);

            // Attached only at inflation, so a reused row keeps the listener it was created with
            // and depends on the tag set on each bind to identify the list.
            viewHolder.container.setOnClickListener(clickListener);

            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        viewHolder.nameView.setText(topList.getName());

        if (!TextUtils.isEmpty(topList.getIntro_header())) {
            viewHolder.introHeader.setText(topList.getIntro_header());
            viewHolder.introHeader.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the header's space, so the row layout stays the
            // same with or without an intro.
            viewHolder.introHeader.setVisibility(View.INVISIBLE);
        }

        if (topList.getLocalAuthor() != null && !TextUtils.isEmpty(topList.getLocalAuthor().getAlias())) {
            // The alias fills a format string meant for the SpannableTextView; with no author or
            // an empty alias the view is hidden but keeps its space.
            viewHolder.authorName.setText(String.format(context.getString(R.string.by_author_with_font), topList.getLocalAuthor().getAlias()));
            viewHolder.authorName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.authorName.setVisibility(View.INVISIBLE);
        }

        //Show new if recently updated and not in TopList
        if (!AccountHelper.isOlderThan30Days(topList.getUpdated_at())
                && !AccountHelper.isInTopList(topList.getId().intValue())) {
            // The test above calls intValue on getId, so a TopList without an id throws before any
            // badge is set.
            viewHolder.newBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newBadge.setVisibility(View.GONE);
        }

        // Image fallback chain: the screen image URI from VintageUtils if it is non-empty, else
        // the image's raw location, else empty. prepareImageUrl then processes whichever string
        // was chosen.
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
            // fit and centerCrop scale the banner to fill the view's bounds and crop the overflow.
            RequestCreator imageRequest = Picasso.get().load(imageLocation);
            imageRequest.fit();
            imageRequest.centerCrop();
            imageRequest.into(viewHolder.bannerImage, null);
        } else {
            Picasso.get().cancelRequest(viewHolder.bannerImage);
            viewHolder.bannerImage.setImageDrawable(null);
        }

        // Set on every bind because the listener was fixed at inflation and reads the list from
        // this tag.
        viewHolder.container.setTag(topList);

        return rowView;
    }

    @Override
    public boolean isEnabled() {
        // Reported as not enabled; taps are handled by the container's own listener instead.
        return false;
    }

    @Override
    public int getViewType() {
        return ViewType.MORE_EDITORIAL_LISTS.ordinal();
    }

    public static class ViewHolder {
        public RelativeLayout container;
        public ImageView bannerImage;
        public TextView newBadge;
        public TextView nameView;
        public TextView introHeader;
        public SpannableTextView authorName;
    }
}
