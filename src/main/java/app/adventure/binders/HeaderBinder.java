/*
 * Binds a chapter header: the chapter number and name, followed by one of two things. A locked
 * chapter shows its dependency explanation. An unlocked chapter shows its challenges, headed by a
 * summary row. Each challenge is checked through AdventureManager against the UserAdventure for
 * the band's adventureId, and the completed count decides the summary's icon and text.
 */
package app.adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.Challenge;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import app.account.helpers.TrackingSource;
import app.adventure2.AdventureManager;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.models.HeaderBand;

public class HeaderBinder extends BandAdapter {
    public HeaderBinder(final com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter adapterSource, final Context context, final androidx.fragment.app.FragmentManager fragmentManager, final TrackingSource settings) {
        super(adapterSource, context, fragmentManager, settings);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder generalHolder, int position) {
        HeaderViewHolder holder = (HeaderViewHolder) generalHolder;

        HeaderBand band = (HeaderBand) items.get(position);
        // Cleared first because recycled holders keep the rows of a previous chapter, which would
        // otherwise pile up.
        holder.challengeInfo.removeAllViews();
        // chapterNumber fills the chapter_x placeholder, so 3 gives the formatted label for
        // chapter 3.
        holder.chapterNumber.setText(context.getString(R.string.chapter_x, band.chapterNumber));
        holder.heading.setText(band.chapter.name);
        // Hidden by default and shown only for locked chapters, so a recycled holder never keeps
        // stale text.
        holder.dependencyText.setVisibility(View.GONE);
        // A locked chapter shows only the explanation; challenges are listed only for unlocked
        // chapters whose list is not null.
        if (!band.chapter.unlocked) {
            holder.dependencyText.setVisibility(View.VISIBLE);
            holder.dependencyText.setText(band.chapter.dependencyExplanation);
        } else if (band.chapter.challenges != null) {
            UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(band.adventureId);

            int challengeCompletedCount = 0;
            for (Challenge c : band.chapter.challenges) {
                // Each row is inflated without attaching and then appended, keeping the order of
                // band.chapter.challenges.
                final ViewGroup challenge = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.challenge_info_item_view, holder.challengeInfo, false);
                ImageView check = challenge.findViewById(R.id.image_view);
                ImageView challengeComplete = challenge.findViewById(R.id.image_view_check_challenge_complete);
                TextView description = challenge.findViewById(R.id.description);

                description.setText(c.description);
                check.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_circle_check_incomplete, null));

                // A completed challenge adds to the count, shows the check view and gets lighter
                // text.
                if (AdventureManager.getInstance().isChallengeCompleted(c.id, userAdventure)) {
                    challengeCompletedCount++;
                    challengeComplete.setVisibility(View.VISIBLE);
                    description.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.light_text));
                }

                holder.challengeInfo.addView(challenge);
            }

            // Summary row placed above the challenges
            final ViewGroup challenge = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.challenge_info_item_view, holder.challengeInfo, false);
            ImageView check = challenge.findViewById(R.id.image_view);
            TextView description = challenge.findViewById(R.id.description);

            // Uses the final count: when every challenge is complete it picks the complete icon,
            // otherwise the plain challenge icon.
            if (challengeCompletedCount == band.chapter.challenges.size()) {
                check.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_challenge_complete, null));
            } else {
                check.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_challenge, null));
            }
            // The font is loaded from the app's font assets on every bind and applied only to the
            // summary text.
            description.setTypeface(app.ui.fonts.FontLoader.loadFont(context,"fonts/WhitneySSm-Medium-Pro.otf"));
            if (challengeCompletedCount == band.chapter.challenges.size()) {
                description.setText(R.string.all_challenges_complete);
            } else {
                // Fills in the count and the total, so 2 completed out of 5 gives the 2-of-5 text;
                // an empty list goes to the all-complete branch instead.
                description.setText(context.getString(R.string.x_of_y_challenges_complete, challengeCompletedCount, band.chapter.challenges.size()));
            }
            // Index 0 puts the summary before the rows already added, so it is shown first.
            holder.challengeInfo.addView(challenge, 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_binder_item, parent, false);

        return new HeaderViewHolder(v);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView heading;
        public final TextView dependencyText;
        public final TextView chapterNumber;
        public final LinearLayout challengeInfo;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            chapterNumber = itemView.findViewById(R.id.chapter_number);
            heading = itemView.findViewById(R.id.heading);
            dependencyText = itemView.findViewById(R.id.dependency_explanation);
            challengeInfo = itemView.findViewById(R.id.challenge_info);
        }
    }
}
