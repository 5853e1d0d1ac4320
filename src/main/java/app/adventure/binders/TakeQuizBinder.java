/*
 * Binds a take-quiz button row. bindViewHolder sets a click listener that opens QuizActivity with
 * the band's adventure id, challenge and chapter id as extras, then records a take_quiz analytics
 * event. No other view state depends on the band.
 */
package app.adventure.binders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.CoreApplication;

import app.account.helpers.TrackingSource;

import app.orders.MarketChangeCallback;

import app.tracking.EventTracker;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.activities.QuizActivity;
import soltator.com.wine_adventure.models.TakeQuizBand;

public class TakeQuizBinder extends FormattedBandAdapter
{
    public TakeQuizBinder(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, Context context, androidx.fragment.app.FragmentManager fragmentManager, TrackingSource sourceScreen, MarketChangeCallback marketChangeCallback) {
        super(baseContext, context, fragmentManager, sourceScreen, marketChangeCallback);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.take_quiz_binder_item, parent, false);
        return new TakeQuizHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TakeQuizHolder quizHolder = (TakeQuizHolder) holder;
        final TakeQuizBand quizBand = (TakeQuizBand) items.get(position);
        // The listener is replaced on every bind and captures this position's band, so a recycled
        // holder launches the quiz for the band it now shows.
        quizHolder.takeQuiz.setOnClickListener(v -> {
            Intent intent = new Intent(context, QuizActivity.class);
            intent.putExtra("ARG_ADVENTURE_ID", quizBand.adventureId);
            intent.putExtra("ARG_CHALLENGE", quizBand.challenge);
            intent.putExtra("ARG_CHAPTER_ID", quizBand.chapterId);
            // The activity is started before the event is tracked; both use the same adventure and
            // chapter ids.
            context.startActivity(intent);
            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.ADVENTURE_CHAPTER_ACTION, "action", "take_quiz", "adventure_id", quizBand.adventureId, "chapter_id", quizBand.chapterId);
        });
    }

    /**
     * Holds only the clickable take_quiz view from take_quiz_binder_item.
     */
    public static class TakeQuizHolder extends RecyclerView.ViewHolder
    {
        public final View takeQuiz;

        public TakeQuizHolder(final View itemView) {
            super(itemView);

            takeQuiz =  itemView.findViewById(R.id.take_quiz);
        }
    }
}
