/*
 * Binds feed rows that show a user story: the wine image, the author's avatar and title, a
 * relative time and the optional story text, with an edit/delete menu on the current user's own
 * stories. createViewHolder wires click listeners that look up the clicked item from the holder's
 * adapter position at click time. bindStory loads the Story and its User from the local database
 * using ids carried on the ActivityItem. When itemMarker is set it is cast to
 * ActivityFeedCallback, which receives image clicks and holder creation, and the row shows the
 * full text; otherwise clicks open comments and the text is shown in the ellipsizing note view.
 */
package activityfeed.adapters;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.Story;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.vivino.jsonModels.ActivityItemBase;
import com.android.soltator.views.SpannableTextView;
import com.android.vivino.views.TextUtils;
import com.android.soltator.views.WhitneyMultilineEllipseTextView;
import com.soltator.activityfeed.R;
import com.soltator.activityfeed.activities.PostUserStoryActivity;
import com.soltator.android.CoreApplication;

import app.db.WineDatabaseHelper;
import app.account.helpers.ExpandableTextHelper;
import app.jobs.DeleteStoryJob;
import app.ui.activityfeed.feed.ActivityFeedHost.ActivityFeedCallback;
import app.callback.Callback;
import com.squareup.picasso.Picasso;
import app.list.sections.BaseContext;
import app.media.images.ImageUrls;
import androidx.appcompat.widget.PopupMenu;

public class StoryFeedAdapter extends ActivityFeedAdapter {
    public StoryFeedAdapter(BaseContext context, FragmentActivity activity) {
        super(context, activity);

        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        // The cast requires every holder passed here to be a StoryViewHolder, as built by
        // createViewHolder.
        bindStory((StoryViewHolder) holder, position);
    }

    @Override
    public FeedViewHolder createViewHolder(ViewGroup parent, View itemView) {
        LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_story, parent, true);
        StoryViewHolder holder = new StoryViewHolder(itemView);
        holder.shareView.setVisibility(View.GONE);
        holder.note.setOnClickListener(v -> {
            // The position is read when the click happens rather than captured at creation, so a
            // recycled or moved row resolves to the item it currently shows; toItemIndex maps the
            // adapter position to an index in the item list.
            ActivityItemBase item = getItem(toItemIndex(holder.getAdapterPosition()));
            if (itemMarker != null) {
                // Only checks the callback type; nothing else happens here.
                ActivityFeedCallback feedCallback = (ActivityFeedCallback) itemMarker;
            } else {
                openComments(holder.itemView.getContext(), item.id);
            }
        });
        holder.image.setOnClickListener(v -> {
            ActivityItem item = getItem(toItemIndex(holder.getAdapterPosition()));
            if (itemMarker != null) {
                ((ActivityFeedCallback) itemMarker).onImageClicked(item);
            } else {
                openComments(holder.itemView.getContext(), item.id);
            }
        });

        // In callback mode the callback is told once per created holder, and the image's layout
        // params are rewritten to width 0 with wrap-content height.
        if (itemMarker != null) {
            ((ActivityFeedCallback) itemMarker).onViewHolderCreated();

            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.image.setLayoutParams(layoutParams);
        }
        return holder;
    }

    public void bindStory(final StoryViewHolder holder, final int position) {
        // The base binding runs first; if the story lookup below fails, the row keeps only what
        // the base bind set.
        super.onBindViewHolder(holder, position);
        final ActivityItem item = (ActivityItem) items.get(position);
        // The story is looked up by the item's object_id; a null result means it is not in the
        // local database and the rest of the row is left unbound.
        final Story story = WineDatabaseHelper.getStoryDao().load(item.object_id);

        if (story == null) {
            return;
        }

        String location;
        if (story.getWineImage().getLocation().contains("file://")) {
            location = story.getWineImage().getLocation();
        } else {
            location = ImageUrls.toUrl(story.getWineImage().getLocation());
        }

        Picasso.get().load(location).placeholder(R.drawable.thumbnail_placeholder_square).into(holder.image);
        final User user = WineDatabaseHelper.getUserDao().load(story.getUserId());

        // A negative story id shows the pending indicator and hides comment, like and overflow.
        // Both branches set all four views so a recycled row never keeps the other state.
        if (story.getId() < 0) {
            holder.commentView.setVisibility(View.GONE);

            holder.likeButton.setVisibility(View.GONE);
            holder.pending.setVisibility(View.VISIBLE);
            holder.overflow.setVisibility((View.GONE));
        } else {
            holder.commentView.setVisibility(View.VISIBLE);

            holder.likeButton.setVisibility(View.VISIBLE);
            holder.pending.setVisibility(View.GONE);
            holder.overflow.setVisibility((View.VISIBLE));
        }

        bindUserAvatar(hostActivity, user, null, holder.featured, holder.userImage);
        Resources r = hostActivity.getResources();

        String titleText;
        // With no user, or a user without an id, the title is made invisible (it keeps its space)
        // and the overflow is hidden.
        if (user != null && user.getId() != null) {
            boolean you = user.getId() == CoreApplication.getCurrentUserId();
            if (!you) {
                titleText = r.getString(R.string.feed_user_story_title, user.getAlias());
                holder.title.setClickable(true);
                holder.title.setOnTextClickedListener(view -> openUserProfile(hostActivity, user.getId()));
                // Other users' stories never show the overflow menu, overriding the visibility set
                // by the pending check above.
                holder.overflow.setVisibility(View.GONE);
            } else {
                titleText = r.getString(R.string.feed_you_story_title);
                holder.title.setClickable(false);
                holder.title.setOnTextClickedListener(null);
                // The popup is rebuilt on each bind and anchored to the overflow icon, so its
                // actions always refer to the story bound last.
                PopupMenu popupMenu = new PopupMenu(hostActivity, holder.overflow);
                popupMenu.getMenuInflater().inflate(R.menu.story_actions, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(item1 -> {
                    int itemId = item1.getItemId();
                    if (itemId == R.id.action_edit) {
                        Intent intent = new Intent(hostActivity, PostUserStoryActivity.class);
                        // The edit screen receives the image as the intent's data plus story_id
                        // and story_text extras. A host that implements Callback is told onDone
                        // after the launch.
                        intent.setData(Uri.parse(ImageUrls.toUrl(story.getWineImage().getLocation())));
                        intent.putExtra("story_id", story.getId());
                        intent.putExtra("story_text", story.getText());
                        hostActivity.startActivity(intent);
                        if (hostActivity instanceof Callback) {
                            ((Callback) hostActivity).onDone();
                        }
                        return true;
                    } else if (itemId == R.id.action_delete) {
                        // Deletion is queued as a background job keyed by story id; the row itself
                        // is not changed here.
                        MainApplication.eventBus.addJobInBackground(new DeleteStoryJob(story.getId()));
                        return true;
                    }
                    return false;
                });
                holder.overflow.setOnClickListener(view -> popupMenu.show());
                // This runs after the pending check, so the current user's own stories show the
                // overflow even while pending.
                holder.overflow.setVisibility(View.VISIBLE);
            }

            holder.title.setText(titleText);
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.overflow.setVisibility(View.GONE);
            holder.title.setVisibility(View.INVISIBLE);
            holder.title.setClickable(false);
            holder.title.setOnTextClickedListener(null);
        }

        // A null time clears the text so a recycled row does not show the previous item's time.
        if (item.occurred_at != null) {
            String time = TextUtils.getTime(item.occurred_at, MainApplication.defaultLocale, CoreApplication.appContext);
            holder.actionTime.setText(time);
        } else {
            holder.actionTime.setText("");
        }

        // All three note views are hidden first; only the one chosen below is shown again.
        holder.noteContainer.setVisibility(View.GONE);
        holder.note.setVisibility(View.GONE);
        holder.fullNote.setVisibility(View.GONE);

        // Null or empty story text leaves the whole note container hidden.
        if (!android.text.TextUtils.isEmpty(story.getText())) {
            holder.noteContainer.setVisibility(View.VISIBLE);
            // Callback mode shows the full text with mentions linked; otherwise the ellipsizing
            // note view is used and mentions are only styled in its editable text.
            if (itemMarker != null) {
                ActivityFeedCallback feedCallback = (ActivityFeedCallback) itemMarker;
                holder.fullNote.setVisibility(View.VISIBLE);
                holder.fullNote.setText(story.getText());
                ExpandableTextHelper.getInstance().linkifyMentions(holder.fullNote, expanded);
            } else {
                holder.note.setVisibility(View.VISIBLE);
                holder.note.setText(story.getText());
                ExpandableTextHelper.getInstance().styleMentions(holder.note.getEditableText());
            }
        }
    }

    /**
     * Looks up each child view once, when the holder is created, so binding does not repeat the
     * searches.
     */
    public static class StoryViewHolder extends FeedViewHolder {
        public final ImageView image;
        public final ImageView userImage;
        public final ImageView featured;
        public final ImageView overflow;
        public final SpannableTextView title;
        public final TextView actionTime;
        public final WhitneyMultilineEllipseTextView note;
        public final View pending;
        public final View noteContainer;
        public final TextView fullNote;

        public StoryViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            userImage = (ImageView) itemView.findViewById(R.id.user_image);
            featured = (ImageView) itemView.findViewById(R.id.featured);
            overflow = (ImageView) itemView.findViewById(R.id.overflow);
            title = (SpannableTextView) itemView.findViewById(R.id.title);
            actionTime = (TextView) itemView.findViewById(R.id.action_time);
            note = (WhitneyMultilineEllipseTextView) itemView.findViewById(R.id.note);
            pending = itemView.findViewById(R.id.pending);
            noteContainer = itemView.findViewById(R.id.note_container);
            fullNote = (TextView) itemView.findViewById(R.id.full_note);
        }
    }
}
