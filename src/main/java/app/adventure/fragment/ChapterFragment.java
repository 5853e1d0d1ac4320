/*
 * Shows one adventure chapter as a header image, a lock icon and a scrolling list of content bands
 * built from the chapter's parsed content and its challenges. onCreateView reads the arguments
 * written by newInstance, fetches the chapter from AdventureManager, builds the band list and
 * records editorial items and wine bands in the shared BandLists. onActivityCreated later hands
 * those lists to EditorialBandLoader on a background thread. refreshContent reapplies the lock,
 * blur and challenge bands. Between onStart and onStop the fragment is registered on EventBus, so
 * review-load events can update the adapter.
 */
package app.adventure.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.Action;
import com.android.soltator.jsonModels.WineAdventure.Challenge;
import com.android.soltator.jsonModels.WineAdventure.Chapter;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.soltator.android.CoreApplication;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import app.tracking.EventTracker.AnalyticsEvent;
import app.core.ThrottledClickListener;
import app.model.holder.IdLabel;
import app.model.holder.ReviewBundle;
import app.account.helpers.TrackingSource;
import sdk.util.NetworkUtils;
import app.adventure.ChapterContentAdapter;
import app.adventure2.AdventureManager;
import app.adventure2.BandLists;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import jp.wasabeef.blurry.Blurry;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.activities.WineAdventureChapterActivity;
import soltator.com.wine_adventure.models.ChapterContentItemBase;
import soltator.com.wine_adventure.models.Explore;
import soltator.com.wine_adventure.models.ExploreBand;
import soltator.com.wine_adventure.models.FooterChallengeInfoBand;
import soltator.com.wine_adventure.models.HeaderBand;
import soltator.com.wine_adventure.models.ImageBand;
import soltator.com.wine_adventure.models.LineBreak;
import soltator.com.wine_adventure.models.NextChallengeHintBand;
import soltator.com.wine_adventure.models.OneVintage;
import soltator.com.wine_adventure.models.TakeQuizBand;
import soltator.com.wine_adventure.models.TopListBand;
import soltator.com.wine_adventure.models.WineBand;

import editorial.band.content.loader.EditorialBandLoader;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.Image;
import org.commonmark.node.Node;
import org.commonmark.node.SoftLineBreak;
import org.commonmark.node.Text;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChapterFragment extends Fragment {
    public ImageView chapterImage;
    public long adventureId;
    public long chapterId;
    public int chapterNumber;
    public boolean showFullScreen;
    public ImageView lockedImageView;
    public RecyclerView recyclerView;
    public ViewGroup rootView;
    public ScrollListener listener;
    public View topView;
    public View blurredView;
    public ChapterContentAdapter adapter;
    public Chapter chapter;
    /**
     * Replaced with a fresh instance in onCreateView. The background loader thread and the review
     * event handlers read whichever instance is current.
     */
    public BandLists contents = new BandLists();

    /**
     * Creates a chapter fragment for the given adventure chapter.
     */
    public static ChapterFragment newInstance(long adventureId, int chapterNumber, long chapterId, boolean showFullScreen) {
        // args and arguments are the same Bundle. These four keys must match the ones onCreateView
        // reads back.
        Bundle args = new Bundle();
        Bundle arguments = args;
        arguments.putLong("ARG_ADVENTURE_ID", adventureId);
        arguments.putInt("ARG_CHAPTER_NUMBER", chapterNumber);
        arguments.putLong("ARG_CHAPTER_ID", chapterId);
        arguments.putBoolean("ARG_SHOW_FULL_SCREEN_MODE", showFullScreen);
        ChapterFragment fragment = new ChapterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tells if the chapter should be in locked state or not, and updates the UI accordingly.
     */
    public final void updateLockIcon() {
        // Needs chapter and lockedImageView to be set, so it only works after onCreateView found a
        // chapter.
        if (this.chapter.unlocked) {
            lockedImageView.setVisibility(View.GONE);
        } else {
            lockedImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tells if the next chapter should be in locked state or not, and updates the UI accordingly.
     */
    public final void updateChallengeBands() {
        // The hint band shows only when a next chapter exists, is unlocked, has challenges, and at
        // least one of those challenges is not completed. For example, with next-chapter
        // challenges A (done) and B (not done), the loop breaks at B and the hint is shown; a
        // locked next chapter always hides it.
        Chapter nextChapter = AdventureManager.getInstance().getNextChapter(this.adventureId, chapterId);
        boolean isNextChallengeIncomplete = false;
        if (nextChapter != null) {
            if (nextChapter.unlocked && nextChapter.challenges != null) {
                UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(this.adventureId);
                for (Challenge c : nextChapter.challenges) {
                    boolean challengeCompleted = AdventureManager.getInstance().isChallengeCompleted(c.id, userAdventure);
                    if (!challengeCompleted) {
                        isNextChallengeIncomplete = true;
                        break;
                    }
                }
            }
        }

        if (isNextChallengeIncomplete) {
            adapter.nextChallengeHintAdapter.show();
        } else {
            adapter.nextChallengeHintAdapter.hide();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when no chapter was found. It uses adapter and blurredView, so it must only run
     * after onCreateView has built them. It passes false, so it never resumes a postponed
     * transition.
     */
    public void refreshContent() {
        if (chapter != null) {
            updateLockIcon();
            loadChapterImage(false);
            if (!chapter.unlocked) {
                blurredView.setVisibility(View.VISIBLE);
            } else {
                blurredView.setVisibility(View.GONE);
            }
            List<Challenge> challenges = chapter.challenges;
            if (challenges != null) {
                for (Challenge challenge : challenges) {
                    // Every TAKE_QUIZ challenge toggles the same takeQuizAdapter, so with several
                    // quiz challenges the last one's active flag decides.
                    if (Action.TAKE_QUIZ.equals(challenge.action)) {
                        ChapterContentAdapter adapter = this.adapter;
                        if (challenge.active) {
                            adapter.takeQuizAdapter.show();
                        } else {
                            adapter.takeQuizAdapter.hide();
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            updateChallengeBands();
        }
    }

    /**
     * Resumes the host's postponed enter transition when startTransition is true. It does this on
     * success, on error, and when there is no image, so the activity is never left waiting. Only
     * the full-screen path passes true.
     */
    public final void loadChapterImage(final boolean startTransition) {
        if (!TextUtils.isEmpty(this.chapter.image)) {
            RequestCreator builder = Picasso.get().load(this.chapter.image);
            builder.fit();
            builder.centerCrop();
            builder.into(this.chapterImage, new Callback() {
                @Override
                public void onSuccess() {
                    if (startTransition && ChapterFragment.this.getActivity() != null) {
                        ActivityCompat.startPostponedEnterTransition(ChapterFragment.this.getActivity());
                    }
                    if (!ChapterFragment.this.chapter.unlocked) {
                        // Blur the image while the chapter is locked
                        Blurry.Composer c = Blurry.with(ChapterFragment.this.chapterImage.getContext());
                        c.radius(10);
                        c.sampling(2);
                        // The blur reads the bitmap back from the drawable Picasso just set, so it
                        // runs only after a successful load.
                        c.from(((BitmapDrawable) ChapterFragment.this.chapterImage.getDrawable()).getBitmap()).into(ChapterFragment.this.chapterImage);
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (startTransition && ChapterFragment.this.getActivity() != null) {
                        ActivityCompat.startPostponedEnterTransition(ChapterFragment.this.getActivity());
                    }
                }
            });
        } else {
            if (startTransition && getActivity() != null) {
                ActivityCompat.startPostponedEnterTransition(getActivity());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // recyclerView stays null when onCreateView found no chapter, so nothing is scheduled
        // then.
        if (recyclerView != null) {
            // Run the band loaders after a delay.
            recyclerView.postDelayed(() -> {
                new Thread(() -> {
                    EditorialBandLoader.loadOneVintages(getActivity(), adapter, contents);
                    EditorialBandLoader.loadTopLists(getActivity(), adapter, contents);
                    EditorialBandLoader.loadExploreBands(getActivity(), adapter, contents);
                    EditorialBandLoader.loadExplores(getActivity(), adapter, contents);
                    // Each wine band is loaded in turn. The loop stops early once the activity is
                    // gone or finishing, so no later work touches a dead host.
                    for (WineBand wineBand : contents.wineBands) {
                        EditorialBandLoader.loadWineBand(wineBand, true);
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                    }

                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Adapter changes must happen on the UI thread, hence runOnUiThread after
                        // the background loads.
                        getActivity().runOnUiThread(() -> adapter.wineBandAdapter.notifyDataSetChanged());
                    }
                }).start();

                try {
                    // Size the blurred area to fill the space below the first item
                    if (!chapter.unlocked) {
                        ViewGroup.LayoutParams params = blurredView.getLayoutParams();
                        // The blur covers everything below the first item: with a root height of
                        // 1800 px and the first item's bottom at 600 px, the height is 1200 px.
                        // The surrounding catch swallows the case where item 0 is not laid out and
                        // findViewByPosition returns null.
                        params.height = rootView.getHeight() - recyclerView.getLayoutManager().findViewByPosition(0).getBottom();
                        blurredView.setLayoutParams(params);
                        blurredView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
            }, showFullScreen ? 0 : 900);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the scroll callback there is only added when the
        // host implements ScrollListener.
        if (context instanceof ScrollListener) {
            listener = (ScrollListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adventureId = getArguments().getLong("ARG_ADVENTURE_ID");
        chapterNumber = getArguments().getInt("ARG_CHAPTER_NUMBER");
        chapterId = getArguments().getLong("ARG_CHAPTER_ID");
        showFullScreen = getArguments().getBoolean("ARG_SHOW_FULL_SCREEN_MODE");

        rootView = (ViewGroup) inflater.inflate(R.layout.wine_adventure_chapter_fragment, container, false);

        // With no chapter the bare layout is returned, and the views, adapter and recyclerView
        // stay null.
        chapter = AdventureManager.getInstance().getChapter(adventureId, chapterId);
        if (this.chapter == null) {
            return rootView;
        }

        chapterImage = rootView.findViewById(R.id.image_view);
        lockedImageView = rootView.findViewById(R.id.chapter_locked_image_view);
        updateLockIcon();

        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        this.recyclerView.setNestedScrollingEnabled(false);

        if (listener != null) {
            // Report how far the first item has scrolled past the top edge.
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int pos = layoutManager.findFirstVisibleItemPosition();
                    float thresholdRaw = 40;
                    float marginTop = 0;
                    // The 40 dp threshold is converted to pixels. Only a first item whose top lies
                    // between -threshold and above reports a partial fraction; anything further
                    // scrolled reports 1.
                    float threshold = NetworkUtils.dpToPx(getActivity(), thresholdRaw);
                    float minScroll = marginTop - threshold;

                    float top = layoutManager.findViewByPosition(pos).getTop();
                    if (pos == 0 && top >= minScroll) {
                        // With a threshold of 120 px, minScroll is -120. A top of 0 gives 1 -
                        // 120/120 = 0, a top of -60 gives 1 - 60/120 = 0.5, and a top of 30 gives
                        // 1 - 150/120 = -0.25.
                        float fraction = (top - minScroll) / threshold;
                        fraction = 1 - fraction;
                        listener.onScrollFraction(fraction);
                    } else {
                        listener.onScrollFraction(1);
                    }
                }
            });
        }

        this.blurredView = rootView.findViewById(R.id.blurred_view);
        blurredView.setVisibility(View.GONE);

        this.topView = rootView.findViewById(R.id.top_view);

        if (showFullScreen) {
            rootView.setBackgroundResource(R.color.white_text);
            this.topView.setVisibility(View.GONE);
            loadChapterImage(true);
        } else {
            rootView.setBackgroundResource(R.drawable.wine_adventure_background);
            topView.setVisibility(View.VISIBLE);
            // Open the chapter activity when the top part of the fragment is clicked.
            topView.setOnClickListener(new ThrottledClickListener(1000) {
                @Override
                public void onDebouncedClick(View view) {
                    // Locked chapters ignore the tap. The 1000 ms throttle stops repeated taps
                    // from opening several activities. The activity starts with request code 1 and
                    // a shared-element transition on the root view.
                    if (chapter.unlocked) {
                        Intent intent = new Intent(getActivity(), WineAdventureChapterActivity.class);
                        intent.putExtra("ARG_ADVENTURE_ID", adventureId);
                        intent.putExtra("ARG_CHAPTER_NUMBER", chapterNumber);
                        intent.putExtra("ARG_CHAPTER_ID", chapter.id);

                        Pair<View, String> p1 = new Pair<>(rootView, "transition_wine_adventure_chapter");
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p1);
                        getActivity().startActivityForResult(intent, 1, options.toBundle());

                        CoreApplication.instance.trackEvent(AnalyticsEvent.ADVENTURE_CHAPTER_OPEN,
                                new Serializable[]{"adventure_id", adventureId, "chapter_id", chapterId});
                    }
                }
            });

            loadChapterImage(false);
        }

        contents = new BandLists();
        List<ChapterContentItemBase> chapterContents = new ArrayList<>();
        chapterContents.add(new HeaderBand(adventureId, chapterNumber, chapter));

        if (!TextUtils.isEmpty(chapter.content)) {
            // Collapse double line breaks into one before parsing
            String chapterContent = chapter.content.replaceAll("\\n\\n", "\\\n");
            for (Node contentItem : AdventureManager.parseContent(chapterContent)) {
                ChapterContentItemBase content = AdventureManager.parseContentItem(contentItem);
                // Explore, OneVintage, TopListBand and ExploreBand items are recorded in contents
                // for the loaders. They also fall through to the add at the end of the loop, so
                // they appear in the list at their place in the text.
                if (content instanceof Explore) {
                    contents.explores.add((Explore) content);
                } else if (content instanceof OneVintage) {
                    contents.oneVintages.add((OneVintage) content);
                } else if (content instanceof TopListBand) {
                    contents.topListBands.add((TopListBand) content);
                } else if (content instanceof ExploreBand) {
                    contents.exploreBands.add((ExploreBand) content);
                } else {
                    // Other nodes are mapped by type: images become ImageBand, soft or hard breaks
                    // become LineBreak, and empty text nodes are dropped. Everything else is added
                    // as parsed.
                    if (contentItem instanceof Image) {
                        chapterContents.add(new ImageBand(contentItem));
                        continue;
                    } else if (contentItem instanceof SoftLineBreak || contentItem instanceof HardLineBreak) {
                        chapterContents.add(new LineBreak());
                        continue;
                    } else if (contentItem instanceof Text && TextUtils.isEmpty(((Text) contentItem).getLiteral())) {
                        continue;
                    }
                }
                chapterContents.add(content);
            }
        }

        // The list order is header, body, footer, then quiz and wine bands in challenge order,
        // then the next-challenge hint last.
        chapterContents.add(new FooterChallengeInfoBand(adventureId, chapterNumber, chapter));

        List<Challenge> challenges = chapter.challenges;
        if (challenges != null) {
            for (Challenge challenge : challenges) {
                if (Action.TAKE_QUIZ.equals(challenge.action) && challenge.active) {
                    chapterContents.add(new TakeQuizBand(adventureId, chapter.id, challenge));
                }

                // Only SCAN or RATE challenges that carry a wine band and are not yet completed
                // get a WineBand. The same object goes into contents.wineBands and the visible
                // list, so the background loader fills the instance the adapter shows.
                if ((Action.SCAN.equals(challenge.action) || Action.RATE.equals(challenge.action)) && challenge.wineBand != null) {
                    boolean completed = AdventureManager.getInstance().isChallengeCompleted(challenge.id, AdventureManager.getInstance().getUserAdventure(adventureId));
                    if (!completed) {
                        WineBand wineBand = new WineBand();
                        wineBand.exploreQuery = challenge.wineBand.exploreQuery;
                        wineBand.headline = challenge.wineBand.headline;
                        contents.wineBands.add(wineBand);
                        chapterContents.add(wineBand);
                    }
                }
            }
        }

        chapterContents.add(new NextChallengeHintBand(adventureId, chapterNumber, chapter));

        // The adapter is created only after the list is complete. Its callback logs a chapter
        // action for this adventure and chapter.
        adapter = new ChapterContentAdapter(getActivity(), getActivity().getSupportFragmentManager(),
                () -> AdventureManager.logChapterAction(adventureId, chapterId), TrackingSource.ADVENTURE_CHAPTER);
        recyclerView.setAdapter(adapter);

        adapter.addItems(chapterContents);
        // Must follow addItems, since it toggles the hint adapter and refreshes the whole adapter.
        updateChallengeBands();

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpfulCommunityReviewsLoadFailedEvent(final IdLabel event) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Only events whose label matches one of this chapter's queries are handled, so events
            // meant for other screens are ignored.
            if (contents.queries.contains(event.label)) {
                adapter.updateReview(event.id, false, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpfulCommunityReviewsLoadedEvent(final ReviewBundle event) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (contents.queries.contains(event.title)) {
                // Only the first review in the bundle is passed on, marked as loaded.
                adapter.updateReview(event.id, true, event.reviews.get(0));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            // Rebinding every row on resume picks up challenge or lock changes made while another
            // screen was in front.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events are only delivered while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Callback to notify on the scroll fraction.
     */
    public interface ScrollListener {
        /**
         * Receives 0 when the first item sits at or below the top edge, rising toward 1 as it
         * scrolls up by the threshold; it is 1 once scrolled further.
         */
        void onScrollFraction(float fraction);
    }
}
