/*
 * Binds active adventures to rows that show a progress badge, a title and an info line. The info
 * line cycles between a remaining-challenge count and the descriptions of unfinished challenges.
 * Binding a row builds the list of uncompleted challenge ids for its adventure and stores it by
 * adventure id. After that, animateUp and animateDown call each other from their end listeners, so
 * each row runs an endless loop. Each row's running animator is kept by adapter position, so
 * starting a new step, rebinding or recycling a row cancels the old one first. Badge bitmaps load
 * through Picasso into ActiveBadgeCallback targets.
 */
package app.adventure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.Challenge;
import com.android.soltator.jsonModels.WineAdventure.Chapter;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.android.soltator.views.CircularProgressIndicator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.adventure2.AdventureManager;

import java.util.ArrayList;
import java.util.List;

import soltator.com.wine_adventure.R;

public class ActiveAdventureAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final String tag = ActiveAdventureAdapter.class.getSimpleName();
    /**
     * Replaced as a whole by setAdventures; adapter positions index into this list both for
     * binding and for clicks.
     */
    public List<UserAdventure> adventures = new ArrayList<>();
    /**
     * Uncompleted challenge ids per adventure id, in chapter order and then challenge order.
     * Rebuilt each time that adventure's row is bound, and read by animateDown to pick the next
     * text.
     */
    public LongSparseArray<List<Integer>> challengeIdsByAdventure = new LongSparseArray<>(10);
    /**
     * The current info-text animator for each adapter position; at most one runs per position
     * because addAnimator cancels the previous one before storing the new one.
     */
    public SparseArray<ObjectAnimator> animators = new SparseArray<>();
    /**
     * Holds a strong reference to every badge callback, since Picasso keeps Target instances only
     * weakly and a callback could otherwise be collected before its bitmap arrives.
     */
    public List<Target> targets = new ArrayList<>();

    public ActiveAdventureAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the info text still for 93% of 2150 ms (about 2000 ms). In the last ~150 ms it slides
     * the text 50 px up and fades it out, then hands the same index to animateDown, which swaps
     * the text.
     */
    public final void animateUp(TextView info, long adventureId, int oldIndex, int pos) {
        synchronized (this) {
            String message = "animateUp pos: " + pos;
            cancelAnimator(pos);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(info,
                    PropertyValuesHolder.ofKeyframe("translationY",
                            Keyframe.ofFloat(0f, 0f),
                            Keyframe.ofFloat(0.93f, 0f),
                            Keyframe.ofFloat(1f, -50f)),
                    PropertyValuesHolder.ofKeyframe("alpha",
                            Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(0.93f, 1f),
                            Keyframe.ofFloat(1f, 0f)));
            animator.setDuration(2150);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs only when the animation ends normally; cancelAnimator strips the
                    // listeners before ending an animator, so a cancelled cycle does not continue.
                    animateDown(info, adventureId, oldIndex, pos);
                }
            });
            addAnimator(pos, animator);
        }
    }

    /**
     * Replaces the info text, then slides it in from 50 px below while fading it in over 150 ms,
     * and restarts animateUp with the next index. An oldIndex of -1 shows the remaining-count text
     * and moves to index 0. Any other index shows that challenge's description and advances,
     * wrapping to -1 instead of 0 so the count appears once per round. With 3 ids and a start
     * index of 1, the text runs: challenge 1, challenge 2, count, challenge 0, challenge 1, and so
     * on.
     */
    public final void animateDown(TextView info, long adventureId, int oldIndex, int pos) {
        synchronized (this) {
            String message = "animeteDown pos: " + pos;
            cancelAnimator(pos);
            String newText;
            int newIndex;
            if (oldIndex == -1) {
                List<Integer> objects = challengeIdsByAdventure.get(adventureId, null);
                int size = objects != null ? objects.size() : 0;
                newText = context.getResources().getQuantityString(R.plurals.wine_adventures_remaining_challenge_count, size, size);
                newIndex = 0;
            } else {
                Challenge challenge = null;
                List<Integer> objects = challengeIdsByAdventure.get(adventureId, null);
                // If the list is missing or not longer than oldIndex, challenge stays null and the
                // text is set to null for this step.
                if (objects != null && objects.size() > oldIndex) {
                    int challengeId = objects.get(oldIndex);
                    AdventureManager adventureManager = AdventureManager.getInstance();
                    challenge = adventureManager.findChallenge(adventureId, challengeId);
                }
                newText = challenge != null ? challenge.description : null;
                objects = challengeIdsByAdventure.get(adventureId, null);
                // An empty or missing list gives 0, which the next line turns into -1, so the
                // following step shows the count text.
                newIndex = objects != null && !objects.isEmpty() ? (oldIndex + 1) % objects.size() : 0;
                newIndex = newIndex == 0 ? -1 : newIndex;
            }
            // The text is swapped while the view is still transparent and shifted up from the end
            // of animateUp, just before the slide-in starts.
            info.setText(newText);

            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                    info,
                    PropertyValuesHolder.ofKeyframe("translationY",
                            Keyframe.ofFloat(0f, 50f),
                            Keyframe.ofFloat(1f, 0f)),
                    PropertyValuesHolder.ofKeyframe("alpha",
                            Keyframe.ofFloat(0f, 0f),
                            Keyframe.ofFloat(1f, 1f)));
            animator.setDuration(150);
            final int finalNewIndex = newIndex;
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animateUp(info, adventureId, finalNewIndex, pos);
                }
            });
            addAnimator(pos, animator);
        }
    }

    @Override
    public int getItemCount() {
        return adventures.size();
    }

    /**
     * Sets the badge's progress and colours, clears any bitmap left from a recycled row, and
     * starts an async badge load only when the adventure has a badge image.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActiveViewHolder viewHolder = (ActiveViewHolder) holder;
        final UserAdventure userAdventure = adventures.get(position);
        viewHolder.badge.setPercentage(userAdventure.getCompletedProgress());
        viewHolder.badge.setAdventureColors(AdventureManager.parseColors(userAdventure.adventure));
        // Clearing the bitmap first stops a recycled row from showing the previous adventure's
        // badge while the new one loads, or if that load fails.
        viewHolder.badge.setBitmap(null);
        String message = "userAdventure.adventure.image.badge != null: " + (userAdventure.adventure.image != null && userAdventure.adventure.image.badge != null);
        if (userAdventure.adventure.image != null && userAdventure.adventure.image.badge != null) {
            ActiveBadgeCallback callback = new ActiveBadgeCallback(this, viewHolder);
            targets.add(callback);
            Picasso.get().load(userAdventure.adventure.image.badge).into(callback);
        }

        viewHolder.title.setText(userAdventure.adventure.name);
        // Collects the ids of challenges the user has not completed, skipping null chapter or
        // challenge arrays; the result may be empty.
        ArrayList<Integer> challengeIds = new ArrayList<>();
        if (userAdventure.adventure.chapters != null) {
            for (Chapter chapter : userAdventure.adventure.chapters) {
                if (chapter.challenges != null) {
                    for (Challenge challenge : chapter.challenges) {
                        if (!AdventureManager.isChallengeCompleted(challenge.id, userAdventure)) {
                            challengeIds.add(challenge.id);
                        }
                    }
                }
            }
        }
        challengeIdsByAdventure.put(userAdventure.adventure.id, challengeIds);
        // Shows the count at once; the size both picks the plural form and fills in the number.
        viewHolder.info.setText(context.getResources().getQuantityString(R.plurals.wine_adventures_remaining_challenge_count, challengeIds.size(), challengeIds.size()));
        // Starts the loop with index 1, so the first swapped-in text is the description of the
        // second uncompleted challenge, not the first.
        animateUp(viewHolder.info, userAdventure.adventure.id, 1, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_profile_active_adventure_item, parent, false);
        ActiveViewHolder viewHolder = new ActiveViewHolder(inflate);
        viewHolder.background.setOnClickListener(new ActiveAdventureClickListener(this, viewHolder));

        return viewHolder;
    }

    /**
     * Stops the recycled row's animation loop, using the position that getAdapterPosition reports
     * at recycle time.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ActiveViewHolder viewHolder = (ActiveViewHolder) holder;
        super.onViewRecycled(viewHolder);
        cancelAnimator(viewHolder.getAdapterPosition());
    }

    /**
     * Uses the same adapter lock as cancelAnimator and the animate methods; the lock is reentrant,
     * so the nested calls from animateUp and animateDown do not block.
     */
    public final synchronized void addAnimator(int pos, ObjectAnimator infoTextAnimator) {
        cancelAnimator(pos);
        String addedMessage = "added animation pos: " + pos;
        animators.put(pos, infoTextAnimator);
        String startedMessage = "objectAnimator: " + infoTextAnimator + " started";
        infoTextAnimator.start();
    }

    /**
     * Listeners are removed before end() because end() jumps to the final values and fires
     * onAnimationEnd, which would otherwise start the next step. The entry stays in the array
     * until addAnimator replaces it.
     */
    public final synchronized void cancelAnimator(int pos) {
        ObjectAnimator animator = animators.get(pos);
        if (animator != null) {
            String positionMessage = "cancelled animation pos: " + pos;
            String animatorMessage = "cancelled: " + animator;
            animator.removeAllListeners();
            animator.end();
            animator.cancel();
        }
    }

    /**
     * Keeps the given list by reference and rebinds every row.
     */
    public void setAdventures(List<UserAdventure> filtered) {
        adventures = filtered;
        notifyDataSetChanged();
    }

    public class ActiveViewHolder extends RecyclerView.ViewHolder {
        public final View background;
        public final CircularProgressIndicator badge;
        public final TextView title;
        public final TextView info;

        public ActiveViewHolder(View inflate) {
            super(inflate);

            background = inflate.findViewById(R.id.background);
            badge = (CircularProgressIndicator) inflate.findViewById(R.id.badge);
            title = (TextView) inflate.findViewById(R.id.adventure_title);
            info = (TextView) inflate.findViewById(R.id.adventure_info);
        }
    }
}
