/*
 * Shows highlighted recommended vintages as a small grid inside a collapsible section, plus a
 * "show all" entry that opens a comparison screen. onCreateViewHolder sizes the grid from the
 * number of highlights and installs the inner VintageItemAdapter, which reads the outer highlights
 * list directly. onBindViewHolder only tells that inner adapter to redraw. With exactly one
 * highlight, the grid gets a second "show all" cell and the outer show-all button is hidden. Each
 * cell shows the highlight label, year, rating, price and a bottle image. Tapping a checkout price
 * opens a quantity picker, and tapping the cell goes to RecommendedVintageClickListener.
 */
package app.mylog.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.vivino.activities.VintageComparisonActivity;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.android.vivino.views.IndicatorRatingBar;
import com.android.vivino.views.TextUtils;
import com.soltator.android.activities.BaseActivity;

import app.account.helpers.AnalyticsPage;
import app.account.helpers.AddToCartHelper;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.db.WineDatabaseHelper;
import app.explore.results.PerfectBottleAdapter;
import app.filter2.QuantityPickerSheet;
import app.helpers.CommonHelpers;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import soltator.web.app.R;

public class RecommendedVintagesAdapter extends CollapsibleSection {

    public final BaseActivity activity;
    public final Long vintageId;
    /**
     * Must be non-null by the time a holder is created, because onCreateViewHolder and the inner
     * adapter call size() on it.
     */
    public List<WineHighlightBackend> highlights;

    public RecommendedVintagesAdapter(ui.sections.BaseContext mSectionedAdapter, BaseActivity activity, Long vintageId, List<WineHighlightBackend> highlights, final TrackingSource fromScreen) {
        super(mSectionedAdapter);
        this.activity = activity;
        this.vintageId = vintageId;
        this.highlights = highlights;

        // With no highlights, the section starts collapsed.
        if(highlights == null)
            expanded = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final RecommendedViewHolder holder = new RecommendedViewHolder(CommonHelpers.inflateView(parent, R.layout.recommended_vintages, parent, false));
        // The count is read once here. The column count is fixed for this holder even if
        // highlights changes later.
        int recommendedCount = highlights.size();
        // Nested scrolling is turned off so the inner grid does not take part in nested scrolling
        // with the outer list.
        holder.recyclerView.setNestedScrollingEnabled(false);
        // For one or two highlights the grid has 2 columns: one highlight fills both with the
        // highlight and the show-all cell. Three or more highlights give 3 columns.
        if(recommendedCount < 3) {
            holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        } else {
            holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        }

        holder.recyclerView.setAdapter(new VintageItemAdapter());
        holder.showAllButton.setOnClickListener(view -> openVintageComparison(holder.itemView));
        // The spacer is hidden by default. It is shown only when there is a single highlight,
        // taking the place of the hidden show-all button.
        holder.extraSpace.setVisibility(View.GONE);

        if(recommendedCount == 1) {
            holder.showAllButton.setVisibility(View.GONE);
            holder.extraSpace.setVisibility(View.VISIBLE);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecommendedViewHolder holder = (RecommendedViewHolder) viewHolder;
        // The position is ignored. The inner grid is rebound from the current highlights list.
        holder.recyclerView.getAdapter().notifyDataSetChanged();
    }

    public static class RecommendedViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView recyclerView;
        public final View showAllButton;
        public final View extraSpace;

        public RecommendedViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            showAllButton = itemView.findViewById(R.id.show_all_vintages);
            extraSpace = itemView.findViewById(R.id.extra_space);
        }
    }

    public static void setVisibilityIfPresent(View itemView, int visibility) {
        if (itemView != null)
            itemView.setVisibility(visibility);
    }

    /**
     * Sets up a new AddToCartHelper with the vintage id, shared image view, tracking source and
     * perfect-bottle flag, then starts it.
     */
    public static void showVintageDialogDirect(final FragmentActivity activity, final long vintageId, ImageView sharedImageView, TrackingSource fromScreen, boolean perfectBottle) {
        AddToCartHelper addToCartHelper = new AddToCartHelper(activity);
        addToCartHelper.setVintageId(vintageId);
        addToCartHelper.sharedView = sharedImageView;
        addToCartHelper.fromScreen = fromScreen;
        addToCartHelper.perfectBottleShot = perfectBottle;
        addToCartHelper.start();
    }

    /**
     * Runs the same steps as showVintageDialogDirect.
     */
    public static void showVintageDialog(final FragmentActivity activity, final long vintageId, ImageView sharedImageView, TrackingSource fromScreen, boolean perfectBottle) {
        AddToCartHelper addToCartHelper = new AddToCartHelper(activity);
        addToCartHelper.setVintageId(vintageId);
        addToCartHelper.sharedView = sharedImageView;
        addToCartHelper.fromScreen = fromScreen;
        addToCartHelper.perfectBottleShot = perfectBottle;
        addToCartHelper.start();
    }

    /**
     * Not static, so it reads the outer highlights, activity and vintageId directly.
     */
    public class VintageItemAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is a layout resource id, so it is inflated as given. Both layouts get
            // a VintageItemViewHolder, and the show-all cell's bind touches only itemView.
            return new VintageItemViewHolder(CommonHelpers.inflateView(parent, viewType, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            // For example, one highlight gives position 0 as the highlight and position 1 as
            // show-all. With two or more highlights, every position is a highlight.
            if(highlights.size() == 1 && position == 1) {
                return R.layout.recommended_vintage_show_all;
            }

            return R.layout.recommended_vintage_item;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final VintageItemViewHolder vih = (VintageItemViewHolder) holder;

            if(highlights.size() == 1 && position == 1) {
                vih.itemView.setOnClickListener(view -> onShowAllClicked(RecommendedVintagesAdapter.this, vih.itemView));
            } else {
                vih.progressBar.setVisibility(View.GONE);

                final WineHighlightBackend wineHighlightBackend = highlights.get(position);
                // The label is cleared and greyed first, so a recycled cell does not keep the
                // previous highlight's text when highlight_type is null.
                vih.titleText.setText(null);
                vih.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.grey_text));

                if (wineHighlightBackend.highlight_type != null) {
                    vih.titleText.setText(wineHighlightBackend.highlight_type.getText());
                    vih.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, wineHighlightBackend.highlight_type.getTextColor()));
                    vih.highlightImage.setImageResource(wineHighlightBackend.highlight_type.getDrawableId());
                }

                // Reset
                vih.yearText.setText(null);
                vih.nonVcPriceText.setVisibility(View.GONE);
                vih.vcPriceText.setVisibility(View.GONE);
                // The rating views go INVISIBLE, which keeps their space, while the prices above
                // go GONE.
                vih.ratingText.setVisibility(View.INVISIBLE);
                vih.ratingBar.setVisibility(View.INVISIBLE);
                vih.reviewsText.setVisibility(View.INVISIBLE);

                if (wineHighlightBackend.metadata != null) {
                    vih.yearText.setText(wineHighlightBackend.metadata.vintage_year);

                    // An average of zero or less hides the whole rating block. Float.toString
                    // turns, for example, 4.2f into "4.2".
                    if (wineHighlightBackend.metadata.ratings_average > 0) {
                        vih.ratingText.setVisibility(View.VISIBLE);
                        vih.ratingBar.setVisibility(View.VISIBLE);
                        vih.reviewsText.setVisibility(View.VISIBLE);

                        vih.ratingText.setText(Float.toString(wineHighlightBackend.metadata.ratings_average));
                        vih.ratingBar.setRating(wineHighlightBackend.metadata.ratings_average);
                        // Exactly one rating uses the singular string. Any other count goes into
                        // the plural format.
                        if (wineHighlightBackend.metadata.ratings_count == 1) {
                            vih.reviewsText.setText(R.string.one_review);
                        } else {
                            vih.reviewsText.setText(activity.getResources().getString(R.string.x_reviews, wineHighlightBackend.metadata.ratings_count));
                        }
                    }

                    final PriceAvailabilityResponse.Price price = wineHighlightBackend.metadata.price;
                    // A price needs a currency to be shown at all. Price types in
                    // CheckoutPriceMapper.priceTypes use the tappable text, and every other type
                    // uses the plain text.
                    if (price != null && price.currency != null) {
                        if (CheckoutPriceMapper.priceTypes.contains(price.type)) {
                            vih.vcPriceText.setVisibility(View.VISIBLE);
                            vih.vcPriceText.setText(TextUtils.avgPriceFormatter(price.amount, price.currency, MainApplication.defaultLocale));

                            vih.vcPriceText.setOnClickListener(view -> {
                                long vintageId = wineHighlightBackend.vintage_id;
                                QuantityPickerSheet quantityPickerSheet = QuantityPickerSheet.newInstance(null, vintageId, vintageId, null, AnalyticsPage.RECOMMENDED_VINTAGES);
                                quantityPickerSheet.show(activity.getSupportFragmentManager(), quantityPickerSheet.getTag());
                            });
                        } else {
                            vih.nonVcPriceText.setVisibility(View.VISIBLE);
                            vih.nonVcPriceText.setText(TextUtils.avgPriceFormatter(price.amount, price.currency, MainApplication.defaultLocale));
                        }
                    }
                }

                // The bottle image comes from the locally stored vintage with the section's
                // vintageId, the same for every cell. If that row is missing, the generic
                // placeholder is shown.
                final Vintage vintage = WineDatabaseHelper.getVintageDao().load(vintageId);
                Uri bottleUri = null;
                if (vintage != null) {
                    // With no local wine the type is null. The drawable picked for the type is
                    // used as the placeholder, or as the whole image when there is no bottle URI.
                    final WineType wineType = vintage.getLocal_wine() != null ? vintage.getLocal_wine().getType_id() : null;
                    bottleUri = VintageUtils.getBottleUri(vintage);
                    int drawableId = PerfectBottleAdapter.getBottleDrawable(wineType);
                    if (bottleUri != null) {
                        // Load the bottle shot from its URI
                        RequestCreator request = Picasso.get().load(bottleUri);
                        request.fit();
                        request.centerInside();
                        request.placeholder(drawableId);
                        request.into(vih.bottleImage, null);
                    } else {
                        vih.bottleImage.setImageResource(drawableId);
                    }

                } else {
                    vih.bottleImage.setImageDrawable(PerfectBottleAdapter.getPlaceholderDrawable());
                }

                // The cell's click listener receives this inner adapter, the holder, the highlight
                // and the bottle URI. The URI is null when there is no local vintage or it has no
                // bottle URI.
                final Uri finalBottleUri = bottleUri;
                //On vintage selection
                vih.itemView.setOnClickListener(new RecommendedVintageClickListener(this, vih, wineHighlightBackend, finalBottleUri));
            }
        }

        @Override
        public int getItemCount() {
            // If only one item, then "Show all" is 2nd.
            int recommendedCount = highlights.size();
            // One highlight gives 2 cells, zero gives 0, and four gives 4.
            return recommendedCount == 1 ? 2 : recommendedCount;
        }

        public class VintageItemViewHolder extends RecyclerView.ViewHolder {

            public final TextView titleText;
            public final TextView yearText;
            public final TextView ratingText;
            public final TextView vcPriceText;
            public final TextView nonVcPriceText;
            public final TextView reviewsText;
            public final IndicatorRatingBar ratingBar;
            public final ImageView bottleImage;
            public final View progressBar;
            public final ImageView highlightImage;

            public VintageItemViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progress_bar_start_vintage);
                titleText = itemView.findViewById(R.id.title);
                yearText = itemView.findViewById(R.id.year);
                ratingText = itemView.findViewById(R.id.rating);
                vcPriceText = itemView.findViewById(R.id.vc_price);
                nonVcPriceText = itemView.findViewById(R.id.non_vc_price);
                reviewsText = itemView.findViewById(R.id.reviews);
                ratingBar = itemView.findViewById(R.id.indicator_rating_bar);
                bottleImage = itemView.findViewById(R.id.bottle);
                highlightImage = itemView.findViewById(R.id.highlight_type_image);
            }
        }
    }

    /**
     * Lets the show-all cell reach the outer section's openVintageComparison.
     */
    public static void onShowAllClicked(RecommendedVintagesAdapter recommendedVintagesAdapter,View v) {
        recommendedVintagesAdapter.openVintageComparison(v);
    }

    /**
     * Both show-all paths end here. The wine id comes from the first highlight, so highlights must
     * be non-empty. If that highlight has no metadata, the tap does nothing.
     */
    public final void openVintageComparison(View v) {
        WineHighlightBackend wineHighlightBackend = highlights.get(0);
        if (wineHighlightBackend.metadata != null) {
            Intent intent = new Intent(v.getContext(), VintageComparisonActivity.class);
            intent.putExtra("ARG_CURRENT_VINTAGE_ID", vintageId);
            intent.putExtra("ARG_WINE_ID", wineHighlightBackend.metadata.wine_id);
            v.getContext().startActivity(intent);
        }
    }
}
