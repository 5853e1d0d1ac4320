/*
 * Shows a congratulation screen for a challenge inside a flurp host activity, with content chosen
 * by the flurp type. newInstance packs the adventure, challenge, type, position and fab flag into
 * the arguments, and onCreate reads them back into the public fields, so those fields are unset
 * until onCreate has run. onCreateView fills the header, subheader and button for the type and
 * picks the target intent: a chapter screen, or the adventure screen when no chapter holds the
 * challenge. The button click can start the adventure, hands the intent to FlurpActivity for the
 * animated launch, and logs an analytics event. When fab mode is on, the header visuals are hidden
 * and a dismiss link is shown instead.
 */
package app.adventure.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.vivino.MainApplication;
import com.android.soltator.jsonModels.WineAdventure.Adventure;
import com.android.soltator.jsonModels.WineAdventure.Challenge;
import com.android.soltator.jsonModels.WineAdventure.Chapter;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.android.soltator.views.CircularProgressIndicator;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.CoreApplication;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import app.adventure2.AdventureManager;
import app.account.helpers.TrackingSource;
import app.tracking.EventTracker;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.activities.FlurpActivity;
import soltator.com.wine_adventure.activities.WineAdventureActivity;
import soltator.com.wine_adventure.models.FlurpType;
import soltator.com.wine_adventure.workers.WineAdventureNotificationWorker;

public class FlurpFragment extends Fragment {
    public static final String TAG = FlurpFragment.class.getSimpleName();

    public UserAdventure adventure;
    public Challenge challenge;

    public FlurpType flurpType;
    public String actionName;

    public int index;
    public int total;
    public boolean fabEnabled;

    /**
     * The argument keys here must match the keys read back in onCreate. The int and boolean values
     * are boxed and stored through putSerializable, then read with getInt and getBoolean.
     */
    public static FlurpFragment newInstance(UserAdventure adventure, Challenge challenge, FlurpType flurpType, int index, int total, boolean fabEnabled) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_WINE_USER_ADVENTURE", adventure);
        args.putSerializable("ARG_CHALLENGE", challenge);
        args.putSerializable("flurp type", flurpType);
        args.putSerializable("index", index);
        args.putSerializable("total", total);
        args.putSerializable("fab", fabEnabled);

        FlurpFragment fragment = new FlurpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Walks the chapters in order and picks the first one with a challenge whose id equals the
     * current challenge's id. Returns null when the adventure has no chapter list, when no
     * challenge is set or when nothing matches, and onCreateView then falls back to the adventure
     * intent.
     */
    public final Intent buildChapterIntent() {
        Adventure adventure = this.adventure.adventure;
        Chapter chapter = null;
        if (adventure.chapters != null && challenge != null) {
            // The labelled break leaves both loops at the first match, so if the id occurs in two
            // chapters the earlier chapter wins.
            loop:
            for (Chapter ch : adventure.chapters) {
                for (Challenge ch_c : ch.challenges) {
                    if (ch_c.id == challenge.id) {
                        chapter = ch;
                        break loop;
                    }
                }
            }
        }

        if (adventure.chapters != null && chapter != null) {
            Intent intent = new Intent(getActivity(), WineAdventureActivity.class);
            intent.putExtra("ARG_ADVENTURE_ID", adventure.id);
            intent.putExtra("ARG_CHAPTER_ID", chapter.id);
            return intent;
        } else {
            return null;
        }
    }

    /**
     * Unlike the chapter intent this never returns null, which is why it serves as the fallback.
     * It needs adventure and its nested adventure to be non-null.
     */
    public final Intent buildAdventureIntent() {
        Intent intent = new Intent(getActivity(), WineAdventureActivity.class);
        intent.putExtra("ARG_ADVENTURE_ID", this.adventure.adventure.id);
        intent.putExtra("FROM_SCREEN", TrackingSource.FLURP);
        return intent;
    }

    /**
     * The values are taken from the arguments rather than passed in, so they come back when the
     * framework recreates the fragment. This only works for instances built through newInstance,
     * since getArguments() is otherwise null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adventure = (UserAdventure) getArguments().getSerializable("ARG_WINE_USER_ADVENTURE");
        challenge = (Challenge) getArguments().getSerializable("ARG_CHALLENGE");
        flurpType = (FlurpType) getArguments().getSerializable("flurp type");
        index = getArguments().getInt("index");
        total = getArguments().getInt("total");
        fabEnabled = getArguments().getBoolean("fab");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_flurp, container, false);

        ImageView imageContainer = rootView.findViewById(R.id.unlocked_image);
        ImageView badgeContainer = rootView.findViewById(R.id.badge);
        Button button = rootView.findViewById(R.id.go);
        CircularProgressIndicator indicator = rootView.findViewById(R.id.circular_progress_indicator);
        TextView headerView = rootView.findViewById(R.id.header);
        TextView subHeaderView = rootView.findViewById(R.id.subheader);
        TextView dismissView = rootView.findViewById(R.id.dismiss);

        Intent intent = null;
        // Type_1 to Type_4 are matched explicitly. Any other value, including a null flurpType
        // because equals(null) is false, falls through to the final progress branch.
        if (FlurpType.Type_1.equals(flurpType)) {
            // image header

            imageContainer.setVisibility(View.VISIBLE);
            headerView.setText(R.string.wine_adventures_flurp_1_header);
            subHeaderView.setText(challenge.congratulateText);
            button.setText(R.string.wine_adventures_flurp_start);
            intent = buildAdventureIntent();
            actionName = "start";

            // The notification is queued only for the adventure with id 1, and only while its
            // completed count is exactly 1. With 2 completed challenges, for example, nothing is
            // scheduled.
            if (adventure.adventure.id == 1L && adventure.adventure.completedChallengesCount == 1) {
                // Schedule the adventure notification ten seconds from now
                Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build();

                // Ten seconds: 10000 ms initial delay. build() rejects backoff with an idle-only
                // constraint.
                OneTimeWorkRequest notificationWork = new OneTimeWorkRequest.Builder(WineAdventureNotificationWorker.class)
                        .addTag("Adventure Notification Request")
                        .setInitialDelay(10, TimeUnit.SECONDS)
                        .setConstraints(constraints)
                        .build();

                // getActivity() returns null once the fragment is detached, and in that case the
                // work is simply not queued.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    androidx.work.WorkManager.getInstance(activity).enqueue(notificationWork);
                }
            }
        } else if (FlurpType.Type_2.equals(flurpType)) {
            // progress header
            indicator.setPercentage(adventure.getCompletedProgress());
            indicator.setVisibility(View.VISIBLE);

            // Type_2, Type_3 and the final else branch fill the same views and differ only in the
            // header string resource.
            headerView.setText(R.string.wine_adventures_flurp_2_header);
            subHeaderView.setText(challenge.congratulateText);
            button.setText(R.string.go_to_chapter);
            intent = buildChapterIntent();
            actionName = "open_chapter";
        } else if (FlurpType.Type_3.equals(flurpType)) {
            // progress header
            indicator.setPercentage(adventure.getCompletedProgress());
            indicator.setVisibility(View.VISIBLE);

            headerView.setText(R.string.wine_adventures_flurp_3_header);
            subHeaderView.setText(challenge.congratulateText);
            button.setText(R.string.go_to_chapter);
            intent = buildChapterIntent();
            actionName = "open_chapter";
        } else if (FlurpType.Type_4.equals(flurpType)) {
            // badge header
            badgeContainer.setVisibility(View.VISIBLE);
            // Picasso loads the badge asynchronously with no callback. If the adventure has no
            // image, the badge view stays visible but empty.
            if (adventure.adventure.image != null) {
                Picasso.get().load(adventure.adventure.image.badge).into(badgeContainer, null);
            }
            headerView.setText(R.string.wine_adventures_flurp_4_header);
            // The subheader is formatted with the stored first name, and an empty string is
            // substituted when that preference is absent.
            String str = getResources().getString(R.string.wine_adventures_flurp_4_subheader, MainApplication.getPreferences().getString("pref_key_first_name", ""));
            subHeaderView.setText(str);
            button.setText(R.string.wine_adventures_go_to_adventure);
            intent = buildAdventureIntent();
            actionName = "open_adventure";
        } else {
            indicator.setPercentage(adventure.getCompletedProgress());
            // progress header
            indicator.setVisibility(View.VISIBLE);

            headerView.setText(R.string.wine_adventures_flurp_5_header);
            subHeaderView.setText(challenge.congratulateText);
            button.setText(R.string.go_to_chapter);
            intent = buildChapterIntent();
            actionName = "open_chapter";
        }
        // This covers the chapter branches when buildChapterIntent found no chapter. actionName is
        // replaced too, so a Type_2 flurp whose challenge is in no chapter is logged as
        // "open_adventure", matching what actually opens.
        if (intent == null) {
            intent = buildAdventureIntent();
            actionName = "open_adventure";
        }

        // The lambda below needs an effectively final reference, and intent is reassigned above.
        Intent finalIntent = intent;
        button.setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            // started is read at click time, so the adventure is started only on the first click
            // while it is still unstarted. This happens before the launch so the next screen sees
            // it as started.
            boolean justStarted = !adventure.adventure.started;
            if (justStarted) {
                AdventureManager.getInstance().startAdventure(adventure);
            }
            // Only a FlurpActivity host performs the navigation. Under any other host the click
            // starts the adventure and logs the event, but opens nothing.
            if (activity instanceof FlurpActivity) {
                ((FlurpActivity) activity).animateAndStartActivity(rootView, finalIntent);
            }
            // The array holds alternating key and value entries. actionName is read when the click
            // happens, so it reflects the fallback applied above.
            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.APP_FLURP_ACTION, new Serializable[]{"action", actionName, "flurp_id", flurpType.getId(), "adventure_id", adventure.adventure.id, "challenge_id", challenge.id, "total", total, "index", index});
        });

        // Dismiss has an effect only inside FlurpActivity, where it finishes the host with a
        // result.
        dismissView.setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            if (activity instanceof FlurpActivity) {
                ((FlurpActivity) activity).finishWithResult();
            }
        });

        // This runs after the type branches, so it overrides any VISIBLE state they set on the
        // image, badge and indicator.
        if (fabEnabled) {
            imageContainer.setVisibility(View.GONE);
            badgeContainer.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            dismissView.setVisibility(View.VISIBLE);
            // The cast assumes the header's parent is a ConstraintLayout, and any other parent
            // throws ClassCastException. The margins are changed on the existing params object and
            // no setLayoutParams call follows.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) headerView.getLayoutParams();
            // The top margin becomes the value ViewUtils.dipToPixelNew returns for 60. The left,
            // right and bottom margins keep their current values.
            int padding = (int) ViewUtils.dipToPixelNew(getActivity(), (float) 60);
            layoutParams.setMargins(layoutParams.leftMargin, padding, layoutParams.rightMargin, layoutParams.bottomMargin);
        }

        return rootView;
    }
}
