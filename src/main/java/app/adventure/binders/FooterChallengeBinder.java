/*
 * Binds a chapter footer. Each challenge of the chapter becomes an inflated row, and the ones the
 * user has finished are marked. The heading, subheading and image switch between a "master this
 * chapter" prompt and an all-complete state. Completion comes from AdventureManager, checked
 * against the UserAdventure looked up by the band's adventureId.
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
import soltator.com.wine_adventure.models.FooterChallengeInfoBand;

public class FooterChallengeBinder extends BandAdapter {
    public FooterChallengeBinder(final com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter adapterSource, final Context context, final androidx.fragment.app.FragmentManager fragmentManager, final TrackingSource settings) {
        super(adapterSource, context, fragmentManager, settings);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder generalHolder, int position) {
        FooterViewHolder holder = (FooterViewHolder) generalHolder;

        FooterChallengeInfoBand band = (FooterChallengeInfoBand) items.get(position);
        // Texts and challenge rows are cleared first because the holder may carry a previous
        // band's content; when challenges is null they stay blank.
        holder.heading.setText("");
        holder.subHeading.setText("");
        holder.challengeInfo.removeAllViews();
        if (band.chapter.challenges != null) {
            // Looked up once per bind and reused for every challenge check in the loop.
            UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(band.adventureId);

            int challengeCompletedCount = 0;
            for (Challenge c : band.chapter.challenges) {
                // Inflated against the container to get layout params but not attached; it is
                // added explicitly at the end of the loop body.
                final ViewGroup challenge = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.challenge_info_item_view, holder.challengeInfo, false);
                ImageView check = challenge.findViewById(R.id.image_view);
                ImageView challengeComplete = challenge.findViewById(R.id.image_view_check_challenge_complete);
                TextView description = challenge.findViewById(R.id.description);

                description.setText(c.description);
                // Every row starts with the incomplete circle background, and completed rows also
                // show the separate check view.
                check.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_circle_check_incomplete, null));

                // Each completed challenge adds one to the count and gets the lighter description
                // colour.
                if (AdventureManager.getInstance().isChallengeCompleted(c.id, userAdventure)) {
                    challengeCompletedCount++;
                    challengeComplete.setVisibility(View.VISIBLE);
                    description.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.light_text));
                }

                holder.challengeInfo.addView(challenge);
            }
            // The all-complete state needs every challenge counted: 3 of 3 shows it, while 2 of 3
            // falls to the prompt branch. An empty list gives 0 == 0 and also shows the
            // all-complete state.
            if (challengeCompletedCount == band.chapter.challenges.size()) {
                holder.heading.setText(R.string.all_challenges_complete);
                holder.subHeading.setText(R.string.you_have_mastered_this_chapter);
                holder.image.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_challenge_complete, null));
            } else {
                holder.heading.setText(R.string.master_this_chapter);
                holder.subHeading.setText(R.string.level_up_by_completing_these_challenges);
                holder.image.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_honour, null));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_challenge_info_binder_item, parent, false);

        return new FooterViewHolder(v);
    }

    /**
     * Holds the footer image and texts, plus the LinearLayout that receives one inflated row per
     * challenge.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView heading;
        public final TextView subHeading;
        public final LinearLayout challengeInfo;

        public FooterViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_view);
            heading = itemView.findViewById(R.id.heading);
            subHeading = itemView.findViewById(R.id.sub_heading);
            challengeInfo = itemView.findViewById(R.id.challenge_info);
        }
    }
}
