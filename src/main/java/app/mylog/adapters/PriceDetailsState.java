/*
 * Shows a deal's editor note in a collapsible section: the offer title, the note rendered as
 * Markdown, a list of selling points and the expert's name and round avatar. The checkoutPrice and
 * countryManager fields are set from outside before binding. The noteBound and expertBound flags
 * make each half bind only once per created holder. onCreateViewHolder raises both flags, and
 * onBindViewHolder clears each one as it fills its half, so later binds leave the views as they
 * are. After the next layout pass, ReadMoreLayoutListener measures the note and decides whether to
 * show "read more".
 */
package app.mylog.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.jsonModels.CountryManager;

import app.helpers.CommonHelpers;
import app.ui.scroll.ImageUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import io.noties.markwon.Markwon;

import ui.sections.SectionedAdapter;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import soltator.web.app.R;

public class PriceDetailsState extends CollapsibleSection {

    public final FragmentActivity activity;
    /**
     * True means the note half still needs filling. Reading and clearing happen in one getAndSet
     * call.
     */
    public final AtomicBoolean noteBound;
    public final AtomicBoolean expertBound;

    public PriceDetailsState(SectionedAdapter mSectionedAdapter, FragmentActivity activity) {
        super(mSectionedAdapter);
        this.activity = activity;
        this.noteBound = new AtomicBoolean(true);
        this.expertBound = new AtomicBoolean(true);
    }

    /**
     * Must be non-null by the first bind after a holder is created, because the note half reads
     * checkoutPrice.deal without a null check.
     */
    public CheckoutPrice checkoutPrice;

    public CountryManager countryManager;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        EditorNoteViewHolder editorNoteViewHolder = new EditorNoteViewHolder(CommonHelpers.inflateView(parent, R.layout.editor_note, parent, false));
        // Raising both flags again makes a freshly inflated holder fully populated, even if an
        // earlier holder already used them up.
        noteBound.set(true);
        expertBound.set(true);
        return editorNoteViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final EditorNoteViewHolder editorNoteHolder = (EditorNoteViewHolder) viewHolder;

        // getAndSet returns the old value. The first bind after creation sees true and fills the
        // views, and every later bind sees false and skips this block.
        if (noteBound.getAndSet(false)) {

            final TextView offerTitleView = (TextView) editorNoteHolder.itemView.findViewById(R.id.offer_title);
            final TextView editorNoteView = (TextView) editorNoteHolder.itemView.findViewById(R.id.editor_note);
            final LinearLayout readMoreContainer = (LinearLayout) editorNoteHolder.itemView.findViewById(R.id.read_more_container);
            final TextView readMoreButton = (TextView) editorNoteHolder.itemView.findViewById(R.id.read_more);
            final LinearLayout sellingPointsContainer = (LinearLayout) editorNoteHolder.itemView.findViewById(R.id.selling_points_container);

            // Reset
            sellingPointsContainer.removeAllViews();
            // After this reset, selling-point rows and the button appear only when the data below
            // adds them.
            readMoreButton.setVisibility(View.GONE);

            // All of deal, promo_page_information and a non-empty editors_note are required.
            // Without them, the title, note and selling points are left as inflated, so selling
            // points never show without a note.
            if (checkoutPrice.deal != null && checkoutPrice.deal.promo_page_information != null && !TextUtils.isEmpty(checkoutPrice.deal.promo_page_information.editors_note)) {

                offerTitleView.setText(checkoutPrice.deal.promo_page_information.offer_title);
                Markwon.create(activity).setMarkdown(editorNoteView, checkoutPrice.deal.promo_page_information.editors_note);
                // The line count is only known after layout, so the check is done in a one-shot
                // global layout listener added after the text is set.
                editorNoteView.getViewTreeObserver().addOnGlobalLayoutListener(new ReadMoreLayoutListener(this, editorNoteView, readMoreContainer, readMoreButton));

                List<String> sellingPoints = checkoutPrice.deal.promo_page_information.selling_points;

                // A null list is skipped, and an empty list adds no rows. Each string becomes one
                // row, in list order.
                if (sellingPoints != null) {
                    for (String string : sellingPoints) {
                        // Inflating with attachToRoot false keeps the container's layout params,
                        // and addView then attaches the row.
                        View sellingPointView = LayoutInflater.from(activity).inflate(R.layout.selling_point_item_view, sellingPointsContainer, false);
                        TextView description = (TextView) sellingPointView.findViewById(R.id.description);
                        description.setText(string);
                        sellingPointsContainer.addView(sellingPointView);
                    }
                }
            }
        }

        if(expertBound.getAndSet(false)) {

            final TextView expertNameView = (TextView) editorNoteHolder.itemView.findViewById(R.id.expert_name);
            final ImageView expertImageView = (ImageView) editorNoteHolder.itemView.findViewById(R.id.expert_image);

            // This returns from the whole method. expertBound is already cleared, so the expert
            // half is not retried on this holder even if countryManager is set later.
            if(countryManager == null) return;

            // A missing user shows an empty name rather than failing.
            expertNameView.setText(countryManager.user == null ? "" : countryManager.user.getAlias());
            // Load the expert's image
            RequestCreator request = Picasso.get()
                    .load(countryManager != null && countryManager.user != null && countryManager.user.image != null && countryManager.user.image.variations != null ? countryManager.user.image.variations.large : null);
            // Picasso applies custom transformations in the order they are added: circleCrop
            // first, then cropSquare, on the image after fit and centerCrop size it.
            request.transform(ImageUtils.circleCrop);
            request.fit();
            request.centerCrop();
            request.transform(ImageUtils.cropSquare);
            request.into(expertImageView, null);
        }
    }

    /**
     * Holds no view references, so onBindViewHolder looks every view up by id.
     */
    public static class EditorNoteViewHolder extends RecyclerView.ViewHolder {

        public EditorNoteViewHolder(View itemView) {
            super(itemView);
        }
    }
}
