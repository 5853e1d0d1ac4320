/*
 * Shows a list of sections and loads them in order, with a loading spinner kept at position 0. A
 * subclass fills the list in addBinders during onCreate; initBinders then attaches the spinner,
 * and each onSuccess of the spinner's listener loads the section at binderPosition on a new
 * background thread, passing the fragment itself to load2 as the LoadListener. The fragment's
 * onSuccess and onError move back to the main thread through recyclerView.post, update the spinner
 * and, after the short animation time, reinsert or remove it. currentBinder, binderPosition and
 * lastLoadStart are written by the background thread and read on the main thread. Swipe-to-refresh
 * and resetList cancel the running load, reset every section and start again from position 0.
 */
package app.cart.fragments;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.soltator.views.SoltatorSwipeRefreshLayout;
import com.google.firebase.perf.metrics.Trace;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.explore.results.StableIdAdapter;
import app.market.bands.BandTask;
import app.market.bands.LoadingAdapter;
import app.market.bands.MarketBandAdapter;
import j.v.b.f.cart.upselling.SimpleCartItemsBinder;
import ui.sections.Section;

import java.io.IOException;
import java.util.List;

/**
 * Fragment that shows a list of binders and loads them one after another.
 */
public abstract class BinderListFragment extends Fragment implements LoadListener {

    public static String TAG = BinderListFragment.class.getSimpleName();

    /**
     * Receives the sections and, in initBinders, the spinner; its sections list is what
     * binderPosition indexes, and it is the adapter set on recyclerView in onCreateView and again
     * on a hard reset.
     */
    public StableIdAdapter binderList = new StableIdAdapter();
    public RecyclerView recyclerView;
    /**
     * Optional in the layout: every use checks it for null, so a layout without
     * R.id.swipeRefreshLayout only loses pull-to-refresh.
     */
    public SoltatorSwipeRefreshLayout swipeRefreshLayout;

    /**
     * The section being loaded or last loaded; set on the background thread before load2 and read
     * in onSuccess, onError and resetList.
     */
    public BandTask currentBinder;
    public LoadingAdapter loadingSpinner;
    /**
     * Index of the next section to load; the background thread reads it and then increments it,
     * and restartLoading sets it back to 0.
     */
    public int binderPosition = 0;
    /**
     * Wall-clock milliseconds at the start of the latest load, subtracted from the current time to
     * report how long the load took.
     */
    public long lastLoadStart;

    /**
     * Must run after addBinders, since the logged section count is taken from the list as it
     * stands; it ends with restartLoading, which shows the spinner at position 0 and starts again
     * from the first section.
     */
    public void initBinders() {
        String msg = "binder list size: " + binderList.sections.size();
        CoreApplication.instance.trackScreen(msg);

        loadingSpinner = new LoadingAdapter(binderList, new LoadListener() {
            @Override
            public void onSuccess() {
                // The next binder is loaded on a background thread.
                new Thread(new Runnable() {
                    @Override
                    public synchronized void run() {

                        // This is the adapter's own list object, not a copy, so sections added
                        // after initBinders are seen here.
                        List<Section<?>> binders = binderList.sections;

                        // Guards against a trigger after the last section has been taken;
                        // returning here loads nothing and leaves the spinner as it is.
                        if (binderPosition >= binders.size()) {
                            Log.w(TAG, "How did that happen ?");
                            return;
                        }

                        // Fetch next binder.
                        currentBinder = (BandTask) binders.get(binderPosition++);

                        // Save time of start for calculating how long it takes to load data.
                        lastLoadStart = System.currentTimeMillis();

                        // Only IOException is caught; it is passed to the fragment's onError so
                        // the spinner logic still runs, while any other exception escapes run.
                        try {
                            CoreApplication.instance.trackUserAction("binder", currentBinder.getClass().getSimpleName());
                            // The trace is named after the section's class and wraps load2, so it
                            // measures only the work load2 does before returning on this thread.
                            Trace myTrace = com.google.firebase.perf.FirebasePerformance.getInstance().newTrace("load_data_" +
                                    currentBinder.getClass().getSimpleName());

                            myTrace.start();
                            currentBinder.load2(BinderListFragment.this);
                            myTrace.stop();
                        } catch (IOException e) {
                            Log.e(TAG, "IOException: " + e);
                            BinderListFragment.this.onError();
                        }
                    }
                }).start();

            }

            // A failure reported to the spinner's own listener is ignored; section failures reach
            // the fragment's onError instead.
            @Override
            public void onError() {

            }
        });
        binderList.addItem(loadingSpinner);
        restartLoading();
    }

    /**
     * Subclasses add their sections here; it runs in onCreate before initBinders and before
     * onCreateView, so recyclerView is still null at this point.
     */
    public abstract void addBinders();

    /**
     * Overridable; the returned layout must contain R.id.market_list, because recyclerView is used
     * without a null check, while R.id.swipeRefreshLayout may be absent.
     */
    public int getLayoutId(){
        return R.layout.fragment_market;
    }

    /**
     * Pull-to-refresh does a soft reset: the adapter stays attached and only notifyDataSetChanged
     * is called.
     */
    public void onSwipeRefresh() {
        resetList(false);
    }

    /**
     * The message records the position before it is reset, e.g. "startLoadingCards: 3" after three
     * sections were taken; being final, subclasses cannot skip resetting the position or
     * reinserting the spinner.
     */
    public final void restartLoading() {
        String msg = "startLoadingCards: " + binderPosition;
        CoreApplication.instance.trackScreen(msg);
        binderPosition = 0;
        loadingSpinner.visible = true;
        loadingSpinner.insertAt(0);
    }

    /**
     * Synchronized on the fragment, so concurrent addBinder calls add one section at a time.
     */
    public synchronized void addBinder(BandTask b) {
        binderList.addItem(b);
    }

    /**
     * The elapsed time is logged at once, e.g. a load started at 1000 ms and reported at 1250 ms
     * gives "-> 250"; all view work is posted to recyclerView's main-thread queue.
     */
    @Override
    public void onSuccess() {

        // Track
        String msg = "onSuccess: " + currentBinder.getClass().getSimpleName() +
                " -> " + (System.currentTimeMillis() - lastLoadStart);
        CoreApplication.instance.trackScreen(msg);

        recyclerView.post(new Runnable() {
            @Override
            public synchronized void run() {

                // The fragment may have been detached between the post and this run; then the
                // spinner and the section are left untouched.
                if (!isAdded()) {
                    return;
                }

                // Hide the loading spinner.
                loadingSpinner.visible = false;
                loadingSpinner.removeAt(0);

                currentBinder.release();

                ((Section<?>) currentBinder).notifyItemChanged(0);

                // Cart items binders of the upselling screen are reset and redrawn.
                if (BinderListFragment.this instanceof UpsellingFragment && currentBinder instanceof SimpleCartItemsBinder) {
                    currentBinder.reset();
                    ((SimpleCartItemsBinder) currentBinder).adapter.notifyDataSetChanged();
                }

                // After config_shortAnimTime milliseconds the refresh indicator is stopped even if
                // the fragment has been detached, and only while it is attached is the spinner
                // reinserted at 0 when its count is 0.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Stop the refresh (spinning)
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isInRefreshState()) {
                            swipeRefreshLayout.setInRefreshState(false);
                        }

                        if (!BinderListFragment.this.isAdded()){
                            return;
                        }
                        // Show the loading spinner again if it is not shown.
                        if (loadingSpinner.getCount() == 0) {
                            loadingSpinner.visible = true;
                            CoreApplication.instance.trackScreen("loadingSpinnerBinder.notifyBinderItemInserted");
                            loadingSpinner.insertAt(0);
                        }
                    }
                }, getResources().getInteger(android.R.integer.config_shortAnimTime));
            }
        });
    }

    /**
     * hardReset true clears the recycled view pool and sets the same adapter again, so no old view
     * holder is reused; false only calls notifyDataSetChanged, and both paths end in
     * restartLoading. recyclerView must already exist, since post is called on it before the null
     * check inside.
     */
    public void resetList(final boolean hardReset) {

        CoreApplication.instance.trackScreen("Reset list");

        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                if (recyclerView != null) {
                    RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
                    pool.clear();
                }

                // currentBinder is null only before the first load has started.
                if (currentBinder != null) {
                    currentBinder.cancel();
                }

                // Every section must be a BandTask, or this cast throws ClassCastException.
                for (Section<?> section : binderList.sections) {
                    ((BandTask) section).reset();
                }

                // For analytics
                CoreApplication.instance.trackUserAction("hardReset", hardReset ? "true" : "false");

                // Hard reset sets the adapter on the list again.
                if (hardReset) {

                    // Freezing stops layout and scrolling until the next posted pass sets the
                    // adapter again; it is unfrozen only after setAdapter.
                    recyclerView.setLayoutFrozen(true);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {

                            recyclerView.setAdapter(binderList);

                            recyclerView.setLayoutFrozen(false);

                            restartLoading();

                        }
                    });

                } else {
                    binderList.notifyDataSetChanged();
                    restartLoading();
                }
            }
        });
    }

    /**
     * Sections and the spinner are set up here, before onCreateView creates recyclerView.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init the views.
        addBinders();

        // Init binders.
        initBinders();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        swipeRefreshLayout = (SoltatorSwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        recyclerView = (RecyclerView) view.findViewById(R.id.market_list);

        recyclerView.setAdapter(binderList);

        // Indicate to the RecyclerView that the size of the layout will not change for increased performance
        recyclerView.setHasFixedSize(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(true);
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    swipeRefreshLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    onSwipeRefresh();
                }
            });
        }

        return view;
    }

    /**
     * Each lifecycle callback here forwards the same event to the bands: onDestroy calls
     * onDestroy, onPause calls onPause, and onResume calls onResume.
     */
    @Override public void onDestroy() {

        // Only MarketBandAdapter sections receive the callback, and they get it before
        // super.onDestroy runs.
        if (binderList != null && binderList.sections != null) {
            for (Section<?> section : binderList.sections) {
                if (section instanceof MarketBandAdapter) {
                    ((MarketBandAdapter) section).onDestroy();
                }
            }
        }

        super.onDestroy();
    }

    /**
     * Receives a section's failure, or the IOException caught on the loader thread; as in
     * onSuccess, all view work is posted and skipped once the fragment is detached.
     */
    @Override
    public void onError() {

        String msg = "onError: " + currentBinder.getClass().getSimpleName() +
                " -> " + (System.currentTimeMillis() - lastLoadStart);

        recyclerView.post(new Runnable() {
            @Override
            public synchronized void run() {
                if (!isAdded()) {
                    return;
                }
                // Example with four sections: a failure while loading index 2 leaves
                // binderPosition at 3, and 3 < 3 is false, so the else branch removes the spinner
                // if shown; a failure at index 1 leaves position 2 and takes this branch.
                if (binderPosition < binderList.sections.size() - 1) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            // In this branch the spinner is toggled: inserted if absent, otherwise
                            // removed with remove() rather than removeAt(0).
                            if (loadingSpinner.getCount() == 0) {
                                loadingSpinner.visible = true;
                                loadingSpinner.insertAt(0);
                            } else {
                                loadingSpinner.remove();
                            }

                        }
                    }, getResources().getInteger(android.R.integer.config_shortAnimTime));

                } else {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            // Only a count of exactly 1 is removed, so a spinner that is already
                            // gone is not removed a second time.
                            if (loadingSpinner.getCount() == 1) {
                               loadingSpinner.visible = false;
                               loadingSpinner.removeAt(0);
                            }
                        }
                    }, getResources().getInteger(android.R.integer.config_shortAnimTime));
                }
            }
        });
    }

    /**
     * Bands are paused before super.onPause, as onResume resumes them before super.onResume.
     */
    @Override public void onPause() {
        if (binderList != null && binderList.sections != null) {
            for (Section<?> section : binderList.sections) {
                if (section instanceof MarketBandAdapter) {
                    ((MarketBandAdapter) section).onPause();
                }
            }
        }

        super.onPause();
    }

    @Override public void onResume() {
        if (binderList != null && binderList.sections != null) {
            for (Section<?> section : binderList.sections) {
                if (section instanceof MarketBandAdapter) {
                    ((MarketBandAdapter) section).onResume();
                }
            }
        }

        super.onResume();
    }
}
