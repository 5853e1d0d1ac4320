/*
 * Shows one or more adventure pages in a ViewPager above a scroll view, with radial gradient
 * backgrounds that blend between pages as the user swipes, a confetti entrance animation, and an
 * analytics event for each page shown. onCreate reads the adventures and challenges from the
 * intent and finishes at once if either list is null or empty. The scroll view's vertical position
 * drives dismissal: scrolling back to its top padding, or past a non-zero maxScrollY, finishes
 * with RESULT_CANCELED. The start-activity round trip and finishWithResult finish with RESULT_OK.
 * The static backgroundBitmap is drawn on the static page and released in onDestroy.
 */
package soltator.com.wine_adventure.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import app.adventure2.AdventureManager;
import app.adventure2.FlurpLauncher;
import app.adventure2.ParticleSystemFactory;
import app.adventure.AdventurePagerAdapter;
import adventure.wine.flurp.screens.FlurpEntranceListener;
import app.api.ApiClient;
import app.tracking.EventTracker;

import com.android.soltator.jsonModels.WineAdventure.Challenge;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.android.soltator.views.ViewUtils;
import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.views.R;

import androidx.core.util.Pair;

import com.github.jinatonic.confetti.ConfettiManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import soltator.com.wine_adventure.models.FlurpType;

public class FlurpActivity extends BaseActivity {
    // Background image for the static page; recycled in onDestroy.
    public static Bitmap backgroundBitmap;

    /**
     * Touches are consumed by consumeTouch, so this view moves only through scrollTo,
     * smoothScrollTo and the entrance animator; its scrollY decides both dismissal and which layer
     * sits on top.
     */
    public ScrollView scrollView;
    /**
     * Upper scroll limit for dismissal; zero, the field's default, turns that check off.
     */
    public int maxScrollY;
    /**
     * Root of the window's view tree; it is painted with each gradient's second color so the area
     * beyond the radial gradient matches the gradient's outer edge.
     */
    public ViewGroup rootView4;
    /**
     * Shared evaluator for blending ARGB colors during page scrolls; evaluate returns a boxed
     * Integer that callers cast back to int.
     */
    public final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public View staticPage;

    /**
     * One flurp type per page, indexed like userAdventures and challenges; saved in
     * onSaveInstanceState so a recreated activity reuses the same types.
     */
    public ArrayList<FlurpType> flurpTypes;

    public static final String logTag = FlurpActivity.class.getSimpleName();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flurp);

        rootView4 = (ViewGroup) findViewById(android.R.id.content).getRootView();

        //noinspection unchecked
        final ArrayList<UserAdventure> userAdventures =
                (ArrayList<UserAdventure>) getIntent().getSerializableExtra("ARG_WINE_USER_ADVENTURE");
        ArrayList<Challenge> challenges = (ArrayList<Challenge>) getIntent().getSerializableExtra("ARG_CHALLENGE");
        boolean celebrationStarted = getIntent().getBooleanExtra("", false);

        // Later steps read both lists at index 0, so a missing or empty list ends the activity
        // here instead.
        if (userAdventures == null || userAdventures.isEmpty() || challenges == null || challenges.isEmpty()) {

            // In debug mode only the warning is logged and no result is set, so the caller
            // receives the default RESULT_CANCELED.
            if (ApiClient.debugMode) {
                Log.w(logTag, "No user adventure or challenge passed!");
                supportFinishAfterTransition();
            } else {
                // Outside debug mode, report success anyway.
                setResult(Activity.RESULT_OK);
                supportFinishAfterTransition();
            }
            return;
        }

        // Sources in priority order: the saved bundle from a recreation, then the intent extra,
        // then derivation from the adventures.
        if (savedInstanceState != null && savedInstanceState.containsKey("flurp types")) {
            flurpTypes = (ArrayList<FlurpType>) savedInstanceState.getSerializable("flurp types");
        } else if (getIntent().hasExtra("flurp types")) {
            flurpTypes = (ArrayList<FlurpType>) getIntent().getSerializableExtra("flurp types");
        }

        if (flurpTypes == null) {
            flurpTypes = FlurpLauncher.toFlurpTypes(userAdventures);
        }

        staticPage = findViewById(R.id.static_page);
        scrollView = findViewById(R.id.scroll_view);

        final ViewGroup confettiContainer = findViewById(R.id.confetti_container);
        final ViewPager pager = findViewById(R.id.flurp_view_pager);
        // The three lists must line up by index, because page listeners and tracking read all
        // three at the same position.
        final AdventurePagerAdapter adapter = new AdventurePagerAdapter(
                getSupportFragmentManager(),
                userAdventures,
                challenges,
                flurpTypes,
                celebrationStarted
        );
        pager.setAdapter(adapter);
        final CirclePageIndicator indicator = findViewById(R.id.indicator);

        // With several adventures the indicator is shown and backgrounds blend between pages; a
        // single adventure gets a fixed gradient and no indicator.
        if (userAdventures.size() > 1) {

            indicator.setFillColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_text_50));

            indicator.setPageColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_text_50));

            indicator.setViewPager(pager);

            // One color pair per adventure in page order, made from the first two entries
            // parseColors returns; the index lookups below depend on that order.
            final List<Pair<Integer, Integer>> gradientColors = new ArrayList<>(userAdventures.size());

            for (UserAdventure userAdventure : userAdventures) {
                int[] colors = AdventureManager.parseColors(userAdventure.adventure);
                int one = colors[0];
                int two = colors[1];
                gradientColors.add(new Pair<>(one, two));
            }

            //Set initial background
            setGradientBackground(gradientColors.get(0), confettiContainer);

            // Make pager backgrounds fade when scrolling.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Blending needs a next page: at scroll position p with offset f, each color
                    // moves from pair p toward pair p+1, so f = 0.25 gives a color a quarter of
                    // the way there. On the last page the final pair is applied as is.
                    if (position < (adapter.getCount() - 1) && position < gradientColors.size() - 1) {

                        Pair<Integer, Integer> startColor = gradientColors.get(position);
                        Pair<Integer, Integer> endColor = gradientColors.get(position + 1);

                        final Object evaluateOne = colorEvaluator.evaluate(positionOffset, startColor.first, endColor.first);
                        final Object evaluateTwo = colorEvaluator.evaluate(positionOffset, startColor.second, endColor.second);

                        final GradientDrawable background = new GradientDrawable(
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[] { (int) evaluateOne, (int) evaluateTwo }
                        );
                        // Radial gradient with a 200dp radius centered at half the width and a
                        // tenth of the height, the same settings as setGradientBackground and the
                        // single-page branch.
                        background.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                        background.setGradientRadius(ViewUtils.dipToPixelNew(FlurpActivity.this, 200));
                        background.setGradientCenter(0.5f, 0.1f);

                        confettiContainer.setBackground(background);

                        rootView4.setBackgroundColor((int) evaluateTwo);

                    } else {
                        applyGradientFor(FlurpActivity.this, gradientColors.get(gradientColors.size() - 1), confettiContainer);
                    }
                }


                @Override
                public void onPageSelected(int position) {
                    // Logs each page the user moves to; the first page's initial showing is logged
                    // at the end of onCreate.
                    trackFlurpShown(userAdventures.get(position),
                            challenges.get(position),
                            flurpTypes.get(position),
                            position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {}
            });

        } else {
            // Single page: there is no page listener, so the gradient is built once from the only
            // adventure's colors.
            indicator.setVisibility(View.GONE);
            int[] colors = AdventureManager.parseColors(userAdventures.get(0).adventure);
            int one = colors[0];
            int two = colors[1];
            final GradientDrawable background = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[] { one, two }
            );
            background.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            background.setGradientRadius(ViewUtils.dipToPixelNew(this, 200));
            background.setGradientCenter(0.5f, 0.1f);

            confettiContainer.setBackground(background);

            rootView4.setBackgroundColor(two);
        }

        // When a bitmap has been placed in the static field, it becomes the static page's
        // background.
        if (backgroundBitmap != null) {
            staticPage.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
        }

        // A tap goes through onBackPressed, which scrolls back to the top padding and so triggers
        // the dismissal in the scroll listener.
        staticPage.setOnClickListener(v -> onBackPressed());
        // Lays content out behind the status bar, which is made transparent from Lollipop on, so
        // the gradient reaches the top edge.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Runs on every scroll change. Reaching exactly the top padding, or passing a non-zero
        // maxScrollY, finishes with RESULT_CANCELED; otherwise the pager and indicator are raised
        // at scrollY 0, and the scroll view is raised at any other offset.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (scrollView.getPaddingTop() == scrollView.getScrollY()) {
                setResult(Activity.RESULT_CANCELED);
                supportFinishAfterTransition();
                return;
            } else if (maxScrollY != 0 && scrollView.getScrollY() > maxScrollY) {
                setResult(Activity.RESULT_CANCELED);
                supportFinishAfterTransition();
                return;
            }

            if (scrollView.getScrollY() == 0) {
                pager.bringToFront();
                indicator.bringToFront();
            } else {
                scrollView.bringToFront();
            }
        });
        // Returning true keeps the scroll view from handling touches itself, so the user cannot
        // drag it.
        scrollView.setOnTouchListener(FlurpActivity::consumeTouch);

        // Starts at the top padding; the posted animation then scrolls down to 0.
        scrollView.scrollTo(0, scrollView.getPaddingTop());
        // Posted so that it runs after the scroll view is laid out. Over 500 ms scrollY moves to 0
        // with ease-in-out timing, and FlurpEntranceListener receives the animator's events along
        // with the confetti emitter built for confettiContainer.
        scrollView.post(() -> {
            final int particleType = 1;
            ConfettiManager emitter = new ParticleSystemFactory().createParticleSystem(this, confettiContainer, particleType);
            FlurpEntranceListener flurpEntranceListener2 = new FlurpEntranceListener(this, emitter);
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", 0)
                    .setDuration(500);
            objectAnimator.addListener(flurpEntranceListener2);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.start();
        });
        // Logs the first page now, because it is on screen before any page change.
        trackFlurpShown(userAdventures.get(0), challenges.get(0), flurpTypes.get(0), 0);
    }

    /**
     * Sets the shared radial gradient from a color pair on the given view and paints the root with
     * the pair's second color, so the window outside the gradient matches its outer edge.
     */
    public final void setGradientBackground(Pair<Integer, Integer> colors, View view) {
        final GradientDrawable background = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] { colors.first, colors.second }
        );
        background.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        background.setGradientRadius(ViewUtils.dipToPixelNew(this, 200));
        background.setGradientCenter(0.5f, 0.1f);
        view.setBackground(background);

        rootView4.setBackgroundColor(colors.second);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the key that onCreate checks first, so a recreated activity restores these
        // types instead of deriving them again.
        outState.putSerializable("flurp types", flurpTypes);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Does not finish directly: scrolling back to the top padding makes the scroll listener
        // set RESULT_CANCELED and finish.
        scrollView.smoothScrollTo(0, scrollView.getPaddingTop());
    }

    /**
     * Static entry point that applies a color pair through the given activity's
     * setGradientBackground.
     */
    public static void applyGradientFor(FlurpActivity flurpActivity, Pair<Integer, Integer> fromEnd, View view) {
        flurpActivity.setGradientBackground(fromEnd, view);
    }

    /**
     * Finishes with RESULT_OK, unlike the scroll dismissal, which reports RESULT_CANCELED.
     */
    public void finishWithResult() {
        setResult(Activity.RESULT_OK);
        supportFinishAfterTransition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap lives in a static field, so it is recycled and the field cleared here; a
        // later instance then never draws a recycled bitmap.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    /**
     * Animates the scroll view's top padding to its full height, fades out the given view
     * and then starts the given activity.
     */
    public void animateAndStartActivity(View startButton, Intent intent) {

        // Top padding grows from its current value to the view's full height, pushing the content
        // down out of sight before the next activity opens.
        int start = scrollView.getPaddingTop();
        ValueAnimator animator = ObjectAnimator.ofInt(new int[] {start, scrollView.getHeight()});
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animation -> scrollView.setPadding(0, (int) animation.getAnimatedValue(), 0, 0));
        animator.start();
        // Added after start but still called when the animation ends; the next activity then opens
        // with a fade, under the request code that onActivityResult checks.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Bundle activityTransitionB = android.app.ActivityOptions.makeCustomAnimation(getBaseContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                startActivityForResult(intent, 666, activityTransitionB);
            }
        });

        startButton.animate().alpha(0).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started in animateAndStartActivity is handled; that activity's result
        // code and data are not read.
        if (requestCode == 666) {
            // Reverses the push-down: padding shrinks from the full height to 0, and then the
            // activity finishes with RESULT_OK.
            ValueAnimator animation = ObjectAnimator.ofInt(new int[] {scrollView.getHeight(), 0});
            animation.setInterpolator(new AccelerateInterpolator());
            animation.addUpdateListener(valueAnimator -> scrollView.setPadding(0, (int) valueAnimator.getAnimatedValue(), 0, 0));
            animation.start();
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setResult(Activity.RESULT_OK);
                    supportFinishAfterTransition();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // No transition animation when pausing.
        overridePendingTransition(0, 0);
    }

    public final void trackFlurpShown(UserAdventure userAdventure,
            Challenge challenge,
            FlurpType flurpType,
            int index) {

        // Event properties go as alternating key and value entries in one array; for the second of
        // three pages, total is 3 and index is 1.
        CoreApplication.instance.trackEvent(
                EventTracker.AnalyticsEvent.APP_FLURP_SHOW,
                new Serializable[] {
                        "flurp_id", flurpType.getId(),
                        "adventure_id", userAdventure.adventure.id,
                        "challenge_id", challenge.id,
                        "total", flurpTypes.size(),
                        "index", index});
    }

    // Consumes every touch on the scroll view.
    public static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }
}
