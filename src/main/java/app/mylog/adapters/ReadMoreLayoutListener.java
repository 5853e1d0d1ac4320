/*
 * A one-shot layout listener that shows the "read more" button once the editor note has been laid
 * out and runs past five lines. It also makes the container open EditorNoteActivity with the offer
 * title and the full note. Both strings are read from the owning PriceDetailsState's checkoutPrice
 * when the container is clicked, not when the listener is attached.
 */
package app.mylog.adapters;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vivino.activities.EditorNoteActivity;
import com.crashlytics.android.Crashlytics;

import soltator.web.app.R;

/**
 * Show "Read more" button if the text is too long
 * @see PriceDetailsState
 */
public class ReadMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PriceDetailsState outer;
    public final TextView noteText;
    public final LinearLayout readMoreContainer;
    public final TextView readMoreButton;

    public ReadMoreLayoutListener(PriceDetailsState outer, TextView noteText, LinearLayout readMoreContainer, TextView readMoreButton) {
        this.outer = outer;
        this.noteText = noteText;
        this.readMoreContainer = readMoreContainer;
        this.readMoreButton = readMoreButton;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes the check run once. Later layouts, including the one caused
        // by showing the button, do not call it again.
        noteText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        try {
            // Six or more lines show the button. A note of exactly five lines does not.
            if (noteText.getLineCount() > 5) {
                readMoreContainer.setOnClickListener(v -> {
                    Intent intent = new Intent(outer.activity, EditorNoteActivity.class);
                    // An exception thrown inside this click handler is not caught by the try
                    // below, because the handler runs later, on click.
                    intent.putExtra("arg_offer_title", outer.checkoutPrice.deal.promo_page_information.offer_title);
                    intent.putExtra("arg_note", outer.checkoutPrice.deal.promo_page_information.editors_note);
                    outer.activity.startActivity(intent);
                    // Called straight after startActivity so the new screen slides up instead of
                    // using the default transition.
                    outer.activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                });
                readMoreButton.setVisibility(View.VISIBLE);
            }
        } catch(Exception e) {
            Crashlytics.logException(e);
        }

    }
}
