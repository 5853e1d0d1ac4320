/*
 * Fills each row of a user mention list with the user's alias and avatar, loading the avatar by
 * URL through Picasso, and reports the user of a tapped row to the OnUserSelectedListener given at
 * construction.
 */
package app.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.jsonModels.BasicUser;
import com.soltator.android.views.R;

import app.media.images.ImageUrls;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * Adapter for mentioning users
 */
public class MentionUserAdapter extends ArrayAdapter<BasicUser> {

    public Context context;
    public OnUserSelectedListener listener;

    public interface OnUserSelectedListener {
        void onUserSelected(BasicUser user);
    }

    public MentionUserAdapter(Context context, OnUserSelectedListener listener, List<BasicUser> list) {
        // getView below inflates mention_user_item itself, so ArrayAdapter's own layout resource
        // is passed as 0.
        super(context, 0, list);

        this.context = context;
        this.listener = listener;
    }

    /**
     * Return view for each row.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Have the view cached to save performance
        if (view == null)
            view = LayoutInflater.from(this.context).inflate(R.layout.mention_user_item, parent, false);

        // A new holder is built on each call, so the two child views are looked up again even when
        // the row view is reused.
        UserViewHolder holder = new UserViewHolder(view);
        BasicUser user = getItem(position);
        holder.aliasText.setText(user.alias);

        ImageView avatarImage = holder.userImage;
        String alias = user.alias;
        // Users without an image or image location get the placeholder avatar, so a recycled view
        // does not show the previous user's image.
        if (user.image != null && user.image.getLocation() != null) {
            // ImageUrls.toUrl turns the stored image location into the URL that Picasso loads, and
            // fit with centerCrop scales the picture to fill the ImageView bounds.
            RequestCreator request = Picasso.get().load(ImageUrls.toUrl(user.image.getLocation()));
            request.fit();
            request.centerCrop();
            request.into(avatarImage, null);
        } else {
            Picasso.get().cancelRequest(avatarImage);
            avatarImage.setImageResource(R.drawable.ic_user_placeholder_round);
        }

        // The click listener is set on every call, so a reused row reports the user now bound to
        // it and not the one it showed before.
        view.setOnClickListener(v -> this.listener.onUserSelected(user));

        return view;
    }

    public class UserViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView userImage;
        public TextView aliasText;

        public UserViewHolder(View view)
        {
            super(view);
            userImage = view.findViewById(R.id.user_image);
            aliasText = view.findViewById(R.id.alias);
        }
    }
}
