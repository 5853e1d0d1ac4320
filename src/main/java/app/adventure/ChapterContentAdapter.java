/*
 * Renders a chapter as one list whose rows come from many binders, one binder per content Type.
 * addItems appends items in order, recording each item's Type in chapterTypes and storing the item
 * in the matching binder's own items list. The base adapter later reads chapterTypes through
 * getEnumFromPosition and picks the binder from binderMap. updateReview pushes a review change
 * into the vintage and explore binders and redraws them. Items must go through addItems or addItem
 * so that chapterTypes and the binders' lists stay in step.
 */
package app.adventure;

import android.content.Context;

import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.android.CoreApplication;

import app.account.helpers.TrackingSource;

import com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter;

import app.adventure.binders.BandAdapter;
import app.adventure.binders.ExploreBandAdapter;
import app.adventure.binders.ExploreBinder;
import app.adventure.binders.FooterChallengeBinder;
import app.adventure.binders.HeaderBinder;
import app.adventure.binders.ImageBandBinder;
import app.adventure.binders.LineBreakBinder;
import app.adventure.binders.NextChallengeHintBinder;
import app.adventure.binders.OneVintageBinder;
import app.adventure.binders.PrefaceBinder;
import app.adventure.binders.SimpleContentBinder;
import app.adventure.binders.TakeQuizBinder;
import app.adventure.binders.TopListBinder;
import app.adventure.binders.WineBandBinder;
import app.adventure.binders.WinerySponsorHeaderBinder;

import app.orders.MarketChangeCallback;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import soltator.com.wine_adventure.models.ChapterContentItemBase;
import soltator.com.wine_adventure.models.Type;

public class ChapterContentAdapter extends EnumMapBindAdapter {

    /**
     * Holds one Type per list position in display order, so its length equals the total number of
     * items across all binders; 50 is only the starting capacity and the list grows past it.
     */
    public final List<Type> chapterTypes = new ArrayList<>(50);
    public final HeaderBinder headerBandAdapter;
    public final ImageBandBinder imageBandAdapter;
    public final ExploreBinder exploreAdapter;
    public final OneVintageBinder oneVintageAdapter;
    public final TopListBinder topListAdapter;
    public final ExploreBandAdapter exploreBandAdapter;
    public final LineBreakBinder lineBreakAdapter;
    public final PrefaceBinder prefaceAdapter;
    public final WinerySponsorHeaderBinder wineryHeaderAdapter;
    public final TakeQuizBinder takeQuizAdapter;
    public final WineBandBinder wineBandAdapter;
    public final SimpleContentBinder defaultAdapter;
    public final FooterChallengeBinder footerChallengeAdapter;
    public final NextChallengeHintBinder nextChallengeHintAdapter;

    public ChapterContentAdapter(Context context, FragmentManager fm, MarketChangeCallback marketChangeCallback, TrackingSource trackingSource) {
        super();
        // Each binder is registered in binderMap under the Type it renders. The Type returned by getEnumFromPosition for a
        // position selects the binder.
        headerBandAdapter = new HeaderBinder(this, context, fm, trackingSource);
        binderMap.put(Type.HEADER_BAND, headerBandAdapter);

        imageBandAdapter = new ImageBandBinder(this, context, fm, trackingSource);
        binderMap.put(Type.IMAGE_BAND, imageBandAdapter);

        exploreAdapter = new ExploreBinder(this, context, fm, trackingSource, marketChangeCallback);
        binderMap.put(Type.EXPLORE, exploreAdapter);

        oneVintageAdapter = new OneVintageBinder(this, context, fm, trackingSource, marketChangeCallback);
        binderMap.put(Type.ONE_VINTAGE, oneVintageAdapter);

        topListAdapter = new TopListBinder(this, context, fm, trackingSource, marketChangeCallback);
        binderMap.put(Type.TOP_LIST_BAND, topListAdapter);

        exploreBandAdapter = new ExploreBandAdapter(this, context, fm, trackingSource, marketChangeCallback);
        binderMap.put(Type.EXPLORE_BAND, exploreBandAdapter);

        lineBreakAdapter = new LineBreakBinder(this, context, fm, trackingSource);
        binderMap.put(Type.LINE_BREAK, lineBreakAdapter);

        prefaceAdapter = new PrefaceBinder(this, context, fm, trackingSource);
        binderMap.put(Type.PREFACE, prefaceAdapter);

        wineryHeaderAdapter = new WinerySponsorHeaderBinder(this, context, fm, trackingSource);
        binderMap.put(Type.WINERY_SPONSOR_HEADER, wineryHeaderAdapter);

        takeQuizAdapter = new TakeQuizBinder(this, context, fm, trackingSource, marketChangeCallback);
        binderMap.put(Type.TAKE_QUIZ, takeQuizAdapter);

        wineBandAdapter = new WineBandBinder(this, context, fm, trackingSource, marketChangeCallback);
        binderMap.put(Type.WINE_BAND, wineBandAdapter);

        // Besides Type.DEFAULT, this binder also receives every item whose Type has no case of its
        // own in addItems.
        defaultAdapter = new SimpleContentBinder(this, context, fm, trackingSource);
        binderMap.put(Type.DEFAULT, defaultAdapter);

        footerChallengeAdapter = new FooterChallengeBinder(this, context, fm, trackingSource);
        binderMap.put(Type.FOOTER_CHALLENGE_INFO, footerChallengeAdapter);

        nextChallengeHintAdapter = new NextChallengeHintBinder(this, context, fm, trackingSource);
        binderMap.put(Type.NEXT_CHALLENGE_HINT, nextChallengeHintAdapter);
    }

    /**
     * Inserts t into chapterTypes at position, then inserts item into the binder's own list at the
     * binder-local index that position maps to. The Type is recorded first because
     * getEnumFromPosition reads chapterTypes, so a lookup of that position already resolves to t
     * when the index is computed. When adapterSource reports no items, the index is 0 without any
     * lookup.
     */
    public void addItem(final int position, ChapterContentItemBase item, BandAdapter adapter, Type t) {
        chapterTypes.add(position, t);
        adapter.items.add(adapter.adapterSource.getItemCount() == 0 ? 0 : adapter.adapterSource.getBinderPosition(position), item);
    }

    public void addItems(List<ChapterContentItemBase> items) {
        for (ChapterContentItemBase item : items) {
            // Each item is appended at the end: with three rows already present, the next item
            // gets position 3.
            final int position = chapterTypes.size();
            final Type t = item.type;

            switch (t) {
                case HEADER_BAND:
                    addItem(position, item, headerBandAdapter, t);
                    break;
                case IMAGE_BAND:
                    addItem(position, item, imageBandAdapter, t);
                    break;
                case WINE_BAND:
                    addItem(position, item, wineBandAdapter, t);
                    break;
                case PREFACE:
                    addItem(position, item, prefaceAdapter, t);
                    break;
                case FOOTER_CHALLENGE_INFO:
                    addItem(position, item, footerChallengeAdapter, t);
                    break;
                case LINE_BREAK:
                    addItem(position, item, lineBreakAdapter, t);
                    break;
                case WINERY_SPONSOR_HEADER:
                    addItem(position, item, wineryHeaderAdapter, t);
                    break;
                case EXPLORE:
                    addItem(position, item, exploreAdapter, t);
                    break;
                case EXPLORE_BAND:
                    addItem(position, item, exploreBandAdapter, t);
                    break;
                case TOP_LIST_BAND:
                    addItem(position, item, topListAdapter, t);
                    break;
                case ONE_VINTAGE:
                    addItem(position, item, oneVintageAdapter, t);
                    break;
                case TAKE_QUIZ:
                    addItem(position, item, takeQuizAdapter, t);
                    break;
                case NEXT_CHALLENGE_HINT:
                    addItem(position, item, nextChallengeHintAdapter, t);
                    break;
                // Type.DEFAULT and any Type without its own case land here, and the row is
                // recorded as DEFAULT so that its position maps to defaultAdapter in binderMap.
                default:
                    addItem(position, item, defaultAdapter, Type.DEFAULT);
                    break;
            }
        }
    }

    /**
     * Applies the same change to both review-showing binders. With remove set, node is stored in
     * each reviewCache under reviewId; otherwise reviewId is added to each ids collection. Both
     * binders are redrawn in either branch.
     */
    public void updateReview(final long reviewId, final boolean remove, final ReviewBackend node) {
        if (remove) {
            oneVintageAdapter.reviewCache.put(reviewId, node);
            exploreAdapter.reviewCache.put(reviewId, node);
        } else {
            oneVintageAdapter.ids.add(reviewId);
            exploreAdapter.ids.add(reviewId);
        }
        oneVintageAdapter.notifyDataSetChanged();
        exploreAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a view-type ordinal back to its Type; an ordinal outside Type.values() throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public Enum getEnumFromOrdinal(int typeOrdinal) {
        return Type.values()[typeOrdinal];
    }

    /**
     * Returns the Type recorded for position. A position of -1 is reported through trackScreen and
     * yields null; any other position outside chapterTypes throws IndexOutOfBoundsException from
     * get.
     */
    @Override
    public Enum getEnumFromPosition(int position) {
        if (position == -1) {
            CoreApplication.instance.trackScreen("We need a position!");
            return null;
        }
        return chapterTypes.get(position);
    }

}
