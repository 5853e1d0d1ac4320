/*
 * Binds a teaser row for the chapter after the current one. bindViewHolder asks the
 * AdventureManager singleton for the next chapter by adventure id and current chapter id, then
 * shows that chapter's image, number and name. Tapping the continue-reading view records an
 * analytics event and posts a ChapterActionEvent on the default EventBus for its subscribers. When
 * there is no next chapter, nothing is bound.
 */
package app.adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.Chapter;
import com.soltator.android.CoreApplication;

import app.account.helpers.TrackingSource;

import app.adventure2.AdventureManager;

import app.model.holder.ChapterActionEvent;

import app.tracking.EventTracker;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.models.NextChallengeHintBand;

import org.greenrobot.eventbus.EventBus;

import app.ui.scroll.ImageUtils;

public class NextChallengeHintBinder extends BandAdapter {

    public NextChallengeHintBinder(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, Context context, androidx.fragment.app.FragmentManager fragmentManager, TrackingSource sourceScreen) {
        super(baseContext, context, fragmentManager, sourceScreen);

    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.next_challenge_hint_binder_item, parent, false);
        return new NextChallengeHintHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NextChallengeHintHolder nextHintHolder = (NextChallengeHintHolder) holder;
        final NextChallengeHintBand challengeHintBand = (NextChallengeHintBand) items.get(position);
        final Chapter nextChapter = AdventureManager.getInstance().getNextChapter(challengeHintBand.adventureId, challengeHintBand.currentChapter.id);
        // When getNextChapter returns null, the holder's image, texts and click listener are left
        // as they were.
        if (nextChapter != null) {
            // The Picasso request is set up step by step: the roundedBottom transform, then fit to
            // the view's size and center-crop, then a load with no callback.
            RequestCreator request = Picasso.get().load(nextChapter.image);
            request.transform(ImageUtils.roundedBottom);
            request.fit();
            request.centerCrop();
            request.into(nextHintHolder.imageView, null);
            // The next chapter's number is the current number plus one; a current number of 3
            // shows chapter 4 through the chapter_x format string.
            nextHintHolder.chapterNumber.setText(context.getString(R.string.chapter_x, challengeHintBand.currentChapterNumber + 1));
            nextHintHolder.heading.setText(nextChapter.name);
            // On tap, the event is tracked first and then posted. The ChapterActionEvent carries
            // the current chapter id, the next chapter id and the adventure id, in that order.
            nextHintHolder.continueReading.setOnClickListener(v -> {
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.ADVENTURE_CHAPTER_ACTION, "action", "next_chapter_hint", "adventure_id", challengeHintBand.adventureId, "chapter_id", challengeHintBand.currentChapter.id);
                EventBus.getDefault().post(new ChapterActionEvent(challengeHintBand.currentChapter.id, nextChapter.id, challengeHintBand.adventureId));
            });
        }
    }

    /**
     * Holds the image, chapter number, heading and continue-reading views from
     * next_challenge_hint_binder_item.
     */
    public static class NextChallengeHintHolder extends RecyclerView.ViewHolder
    {
        public final ImageView imageView;
        public final TextView chapterNumber;
        public final TextView heading;
        public final View continueReading;


        public NextChallengeHintHolder(final View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_view);
            chapterNumber = itemView.findViewById(R.id.chapter_number);
            heading = itemView.findViewById(R.id.heading);
            continueReading = itemView.findViewById(R.id.continue_reading);

        }
    }
}
