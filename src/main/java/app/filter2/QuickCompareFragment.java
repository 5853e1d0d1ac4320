/*
 * Shows a horizontal strip of captured label scans for comparison inside a parent camera fragment,
 * with a guide page that stays up until the user dismisses it once. onResume prunes stored
 * compares, reloads the strip from the database and appends a placeholder item with id 0 at the
 * end. A FileIdHolder event starts the capture path: ThumbnailLoader loads the photo into
 * thumbnailImage, animateToThumbnail shrinks it toward the strip, and ThumbnailAnimatorListener
 * swaps the placeholder for the new compare. Scan status events refresh one row and send
 * analytics, and every event handler acts only while userVisible is true.
 */
package app.filter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.camera.HorizontalCenteredLayoutManager;
import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.QuickCompare;
import com.android.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.android.CoreApplication;
import com.soltator.android.camera.R;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.camera.capture.CameraFragment;
import app.camera.capture.CameraViewCallbacks;
import app.camera.capture.QuickCompareAdapter;
import app.callbacks2.CameraGuideListener;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.FileIdHolder;
import app.model.holder.IdFlag;
import app.model.holder.LabelScanList;
import app.model.holder.LabelScanOpenEvent;
import app.model.holder.LabelScanFailedEvent;
import app.model.holder.StartVintageEvent;
import app.tracking.EventTracker.AnalyticsEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public final class QuickCompareFragment extends Fragment implements CameraGuideListener {
    public static final String TAG = QuickCompareFragment.class.getSimpleName();
    /**
     * Length in milliseconds of the shrink animation, and also the delay SwipeCallback waits
     * before rebinding the strip after a swipe.
     */
    public static int animationDuration = 400;
    public QuickCompareAdapter adapter;
    public CameraViewCallbacks callback;
    public View okButton;
    public ViewAnimator guideAnimator;
    public RecyclerView list;
    /**
     * Full-size view of the latest capture that is animated into the strip; its tag carries the
     * matching QuickCompare for ThumbnailAnimatorListener.
     */
    public ImageView thumbnailImage;
    /**
     * Set when a capture arrives and cleared by SwipeCallback once the strip is empty; while set,
     * isEnabled reports false.
     */
    public boolean compareBusy;
    /**
     * Mirrors setUserVisibleHint; the event handlers and updateCallback do nothing while it is
     * false.
     */
    public boolean userVisible = false;

    /**
     * True only when the guide page (child 0) is not showing, no compare is in progress, and the
     * strip is empty or not built yet; a strip with any item, the placeholder included, gives
     * false.
     */
    @Override
    public boolean isEnabled() {
        if (guideAnimator == null) {
            return false;
        } else if (guideAnimator.getDisplayedChild() == 0) {
            return false;
        } else if (compareBusy) {
            return false;
        } else if (adapter != null) {
            return adapter.getItemCount() == 0;
        } else {
            return true;
        }
    }

    /**
     * Goes back to the guide page, hides the strip and logs the help tap; okButton reverses these
     * steps.
     */
    @Override
    public void onToggle() {
        if (guideAnimator != null) {
            guideAnimator.setDisplayedChild(0);
            //tracking
            AnalyticsEvent analyticsEvent = AnalyticsEvent.COMPARE_CAMERA_FLOW_BUTTON_HELP;
            CoreApplication.instance.trackEvent(analyticsEvent, new Serializable[0]);
            //end tracking
            list.setVisibility(View.GONE);
        }
    }

    /**
     * Signals capture ready only when the strip has any item, the placeholder included, and the
     * fragment is visible; called after visibility and content changes.
     */
    public final void updateCallback() {
        if (adapter != null && adapter.getItemCount() > 0 && userVisible) {
            callback.onCaptureReady();
        }
    }

    /**
     * Counts every stored compare by its scan status: Matched, Created (still processing) or
     * anything else as unmatchable, so Matched, Created and Offline give 1, 1 and 1. Nothing is
     * sent when labelScanId has no stored scan.
     */
    public final void refreshScanState(long labelScanId) {
        LabelScan labelScan = WineDatabaseHelper.getLabelScanDao().load(labelScanId);
        if (labelScan != null) {
            List<QuickCompare> compares = WineDatabaseHelper.getQuickCompareDao().loadAll();
            int matched = 0, processing = 0, unmatchable = 0;
            for (QuickCompare compare : compares) {
                if (MatchStatus.Matched.equals(compare.getLabelScan().getMatch_status())) {
                    matched++;
                } else if (MatchStatus.Created.equals(compare.getLabelScan().getMatch_status())) {
                    processing++;
                } else {
                    unmatchable++;
                }
            }
            // Also true for an empty table, since 0 equals 0.
            if (compares.size() == matched) {
                //tracking
                AnalyticsEvent analyticsEvent = AnalyticsEvent.COMPARE_CAMERA_FLOW_COMPARE_ALL;
                CoreApplication.instance.trackEvent(analyticsEvent, new Serializable[0]);
                //end tracking
            }
            // Stays 0 when the scan has no vintage or the vintage has no local statistics.
            float rating = 0;
            if (labelScan.getVintage() != null && labelScan.getVintage().getLocal_statistics() != null) {
                rating = labelScan.getVintage().getLocal_statistics().getRatings_average().floatValue();
            }
            //tracking
            AnalyticsEvent analyticsEvent = AnalyticsEvent.COMPARE_CAMERA_FLOW_RESPONSE_SCAN;
            CoreApplication.instance.trackEvent(analyticsEvent, "Result", labelScan.getMatch_status(), "Avg rating", rating, "Scans matched", matched, "Scans processing", processing, "Scans unmatchable", unmatchable);
            //end tracking
        }
    }

    /**
     * The callbacks come from the parent fragment, not the activity; a parent of another type
     * makes the cast fail and attaching throws.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            callback = (CameraViewCallbacks) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement CameraFragmentCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.quick_compare_fragment_layout, container, false);
        list = (RecyclerView) v.findViewById(R.id.quick_compare_list);
        guideAnimator = (ViewAnimator) v.findViewById(R.id.guide_container);
        okButton = v.findViewById(R.id.ok);
        thumbnailImage = (ImageView) v.findViewById(R.id.label);
        new StringBuilder("width: ").append(container.getWidth()).toString();
        // Dismissing the guide switches to the capture page, restores the parent's capture buttons
        // and the strip, and stores the flag so later views skip the guide.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideAnimator.setDisplayedChild(1);
                callback.showCaptureButtons();
                updateCallback();
                list.setVisibility(View.VISIBLE);
                MainApplication.getPreferences().edit().putBoolean("compare_guide_dismissed", true).apply();
            }
        });
        // A guide dismissed before is skipped straight to the capture page.
        if (MainApplication.getPreferences().getBoolean("compare_guide_dismissed", false)) {
            guideAnimator.setDisplayedChild(1);
        }
        // Layout width is the screen width less the margin on both sides, e.g. 1080 px with a 48
        // px margin gives 984.
        long quickCompareMargin = (long) getResources().getDimensionPixelSize(R.dimen.quick_compare_margin);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        float width = (float) (((long) size.x) - (quickCompareMargin * 2));
        int dp10 = getResources().getDimensionPixelSize(R.dimen.quick_compare_thumb_width);
        HorizontalCenteredLayoutManager layoutManager = new HorizontalCenteredLayoutManager(getContext(), width, dp10);
        list.setLayoutManager(layoutManager);
        list.hasFixedSize();
        adapter = new QuickCompareAdapter(getActivity());
        list.setAdapter(adapter);
        list.setItemAnimator(new DefaultItemAnimator());
        // Swipe directions 3 are ItemTouchHelper UP and DOWN (1 and 2); dragging is off.
        ItemTouchHelper.SimpleCallback swipeHandler = new SwipeCallback(this, 0, 3);
        new ItemTouchHelper(swipeHandler).attachToRecyclerView(list);
        // The id passed here is used as the QuickCompare primary key; the row and its scan are
        // re-read from the database so the newest match result is used.
        adapter.onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QuickCompare quickCompare = WineDatabaseHelper.getQuickCompareDao().load(id);
                quickCompare.refresh();
                if (quickCompare.getLabelScan() != null) {
                    // A failed refresh of the scan is ignored and the cached copy is kept.
                    try {
                        quickCompare.getLabelScan().refresh();
                    } catch (Exception e) {
                    }
                }
                // Without a scan there is nothing to open.
                if (quickCompare.getLabelScan() == null) {
                    return;
                }
                UserVintage userVintage = quickCompare.getUserVintage();
                // Links a missing UserVintage through the scan's user_vintage_id and saves that
                // link on the compare.
                if (userVintage == null && quickCompare.getLabelScan().getUser_vintage_id() != null) {
                    QueryBuilder queryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
                    WhereCondition eq = UserVintageDao.Properties.Id.eq(quickCompare.getLabelScan().getUser_vintage_id());
                    WhereCondition[] whereConditionArr = new WhereCondition[0];
                    queryBuilder.where(eq, whereConditionArr);
                    userVintage = (UserVintage) queryBuilder.unique();
                    if (userVintage != null) {
                        quickCompare.setUserVintage(userVintage);
                        quickCompare.update();
                    }
                }
                // Also points the UserVintage back at the scan when it has none.
                if (userVintage != null && userVintage.getLabelScan() == null && quickCompare.getLabelScan() != null) {
                    userVintage.setLabelScan(quickCompare.getLabelScan());
                    userVintage.update();
                }
                // A known vintage opens the vintage screen; otherwise a scan with a status other
                // than Created opens the scan result, and a scan still processing or without a
                // status opens nothing.
                if (quickCompare.getLabelScan().getVintage_id() != null) {
                    EventBus.getDefault().post(new StartVintageEvent(QuickCompareFragment.this.getActivity(), quickCompare.getUserVintage(), quickCompare.getLabelScan().getVintage_id().longValue(), quickCompare.getLabelScan().getLocal_id(), view, null, false, 1, false));
                } else if (quickCompare.getLabelScan().getMatch_status() != null && quickCompare.getLabelScan().getMatch_status() != MatchStatus.Created) {
                    EventBus.getDefault().post(new LabelScanOpenEvent(QuickCompareFragment.this.getActivity(), quickCompare.getLabelScan(), userVintage, view, null, 1));
                }
            }
        };
        return v;
    }

    /**
     * Handles a new capture: the parent is told capture is ready, the fragment is marked busy, and
     * with no network the stored scan is set to Offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileIdHolder event) {
        if (userVisible) {
            callback.onCaptureReady();
            compareBusy = true;
            QuickCompare compare = null;
            if (WineDatabaseHelper.getQuickCompareDao() != null) {
                compare = WineDatabaseHelper.getQuickCompareDao().load(event.id);
            }
            if (compare != null && !MainApplication.isNetworkConnected()) {
                LabelScan scan = compare.getLabelScan();
                if (scan != null) {
                    scan.setMatch_status(MatchStatus.Offline);
                    scan.update();
                }
            }
            // ThumbnailAnimatorListener reads this tag when the animation ends to add the compare
            // to the strip.
            thumbnailImage.setTag(compare);
            // The count sent includes the new capture: an empty strip gives 1, while 2 compares
            // plus the placeholder give 3.
            if (adapter.getItemCount() == 0) {
                callback.onFlashModeChanged(adapter.getItemCount() + 1);
            } else {
                callback.onFlashModeChanged(adapter.getItemCount());
            }
            // Posted to the view's queue so ThumbnailLoader reads the view's measured size on the
            // UI thread.
            thumbnailImage.post(new ThumbnailLoader(this, event));
        }
    }

    /**
     * Rebuilds the strip from the database each time the fragment resumes; nothing happens while
     * the DAO is not available.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (WineDatabaseHelper.getQuickCompareDao() != null) {
            WineDatabaseHelper.beginTransaction();
            try {
                // removes compares created more than a day ago
                QueryBuilder queryBuilder = WineDatabaseHelper.getQuickCompareDao().queryBuilder();
                // 86,400,000 ms is 24 hours.
                WhereCondition lt = QuickCompareDao.Properties.CreatedOn.lt(Long.valueOf(System.currentTimeMillis() - 86400000));
                WhereCondition[] whereConditionArr = new WhereCondition[0];
                queryBuilder.where(lt, whereConditionArr);
                List<QuickCompare> list = queryBuilder.list();
                new StringBuilder("count: ").append(list.size()).toString();
                for (QuickCompare compare : list) {
                    compare.delete();
                }
                // Reached only when every delete succeeded; an exception skips it and is only
                // logged.
                WineDatabaseHelper.markTransactionSuccessful();
            } catch (Exception exception) {
                Log.e(TAG, "Exception: " + exception);
            } finally {
                WineDatabaseHelper.endTransaction();
            }
            // A second pass drops compares whose scan no longer exists and posts the remaining
            // scans as a LabelScanList.
            ArrayList<LabelScan> scans = new ArrayList<>();
            for (QuickCompare compare : WineDatabaseHelper.getQuickCompareDao().loadAll()) {
                LabelScan scan = compare.getLabelScan();
                if (scan != null) {
                    scans.add(scan);
                } else {
                    compare.delete();
                }
            }
            // Reloaded after the deletions so the strip and the count match the stored rows.
            List<QuickCompare> loadAll = WineDatabaseHelper.getQuickCompareDao().loadAll();
            EventBus.getDefault().post(new LabelScanList(scans));
            adapter.compares.clear();
            adapter.notifyDataSetChanged();
            adapter.compares.addAll(loadAll);
            adapter.notifyDataSetChanged();
            int count = loadAll.size();
            // Reports only real compares, since the placeholder is added afterwards.
            callback.onFlashModeChanged(count);
            list.scrollToPosition(adapter.getItemCount() - 1);
            updateCallback();
            // The trailing placeholder with id 0 is appended only when there is at least one
            // compare; SwipeCallback and ThumbnailAnimatorListener rely on it being the last item.
            if (loadAll.size() > 0) {
                adapter.addCompare(new QuickCompare(0L));
            }
        }
    }

    /**
     * Subscribers receive events only between onStart and onStop.
     */
    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Keeps userVisible current and, on becoming visible with the guide never dismissed, stops the
     * preview and hides the strip so the guide page stands alone; the callback check covers a call
     * before onAttach.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        new StringBuilder("setUserVisibleHint: ").append(isVisibleToUser).toString();
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        updateCallback();
        if (isVisibleToUser) {
            CameraFragment.markInfoGuideShown();
            if (!MainApplication.getPreferences().getBoolean("compare_guide_dismissed", false) && callback != null) {
                callback.onCaptureReady();
                callback.onPreviewStopped();
                list.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scan progress events recount scan states and redraw the matching row; a label id not in the
     * strip (-1) redraws nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IdFlag event) {
        new StringBuilder("onEventMainThread PhotoSendEvent: ").append(event.flag).toString();
        if (userVisible) {
            refreshScanState(event.id);
            int position = adapter.findPositionByLabelId(event.id);
            if (position != -1) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Same steps as the IdFlag handler, for a failed scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelScanFailedEvent holder) {
        if (userVisible) {
            refreshScanState(holder.id);
            int position = adapter.findPositionByLabelId(holder.id);
            if (position != -1) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Shrinks the capture preview toward the strip, scaling it to thumbnail width and sliding it
     * toward the slot after the last real item; ThumbnailAnimatorListener finishes the hand-off.
     * Does nothing once the fragment is detached.
     */
    public static void animateToThumbnail(QuickCompareFragment fragment, ImageView image) {
        if (fragment.isAdded()) {
            int targetHeight = fragment.list.getHeight();
            int targetWidth = fragment.list.getWidth();
            new StringBuilder("targetWidth: ").append(targetWidth).toString();
            new StringBuilder("targetHeight: ").append(targetHeight).toString();
            int orginalHeight = image.getHeight();
            new StringBuilder("orginalHeight: ").append(orginalHeight).toString();
            // Integer division, so a 1001 px strip gives a centre of 500.
            float centre = targetWidth / 2;
            int itemCount = fragment.adapter.getItemCount();
            new StringBuilder("itemCount: ").append(itemCount).toString();
            new StringBuilder("Adjust item count when placeholder is active: ").append(itemCount).toString();
            float targetX = centre;
            // With items present the trailing placeholder child is skipped: with 4 children,
            // childCount becomes 3 and index 2, the last real item, is used.
            if (itemCount > 0) {
                int childCount = fragment.list.getChildCount();
                CommonHelpers.logConcat("childCount: ", childCount);
                if (itemCount > 0) {
                    childCount--;
                    CommonHelpers.logConcat("Adjust item count when placeholder is active: ", itemCount);
                }
                View last = fragment.list.getChildAt(childCount - 1);
                if (last != null) {
                    int totalPadding = last.getPaddingLeft() + last.getPaddingRight();
                    new StringBuilder("totalPadding: ").append(totalPadding).toString();
                    // Target is the right edge plus half the item's width, e.g. left 100 and right
                    // 300 give 400.
                    targetX = (float) (((last.getRight() - last.getLeft()) / 2) + last.getRight());
                } else {
                    Log.w(TAG, "last item is null - is it off screen ?");
                    // An off-screen last item sends the image toward the strip's right edge.
                    targetX = (float) targetWidth;
                }
            }
            // Example: centre 500 and targetX 700 give -200, which is below centre and flips to
            // 200; an empty strip gives 0.
            float xOffset = centre - targetX;
            if (xOffset < centre) {
                xOffset *= -1.0f;
            }
            new StringBuilder("xOffset: ").append(xOffset).toString();
            float targetSize = fragment.getResources().getDimension(R.dimen.quick_compare_thumb_width);
            // Scale so the image ends at thumbnail width, e.g. a 120 px thumb on a 1080 px image
            // gives about 0.111.
            float finalScale = targetSize / ((float) image.getWidth());
            // Shifts the image by half the height difference between image and strip.
            float yOffset = ((float) (orginalHeight - targetHeight)) / 2.0f;
            new StringBuilder("yOffset: ").append(yOffset).toString();
            image.animate().scaleX(finalScale).scaleY(finalScale).setDuration((long) animationDuration).setInterpolator(new AccelerateInterpolator()).translationX(xOffset).translationY(yOffset).setListener(new ThumbnailAnimatorListener(fragment, image)).start();
        }
    }

    /**
     * Restores scale and translation after the shrink animation so the next capture starts at full
     * size.
     */
    public final void resetTransform(View imageView) {
        imageView.setScaleX(1.0f);
        imageView.setScaleY(1.0f);
        imageView.setTranslationX(0.0f);
        imageView.setTranslationY(0.0f);
    }

    /**
     * Returns a new ARGB_8888 copy of bitmap whose corners of radius pixels are transparent; the
     * input bitmap is left for the caller to recycle.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int pixels) {
        new StringBuilder("getRoundedCornerBitmap: ").append(pixels).toString();
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = (float) pixels;
        paint.setAntiAlias(true);
        // Start fully transparent so pixels outside the rounded rectangle stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps the photo only where the black rounded shape was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
