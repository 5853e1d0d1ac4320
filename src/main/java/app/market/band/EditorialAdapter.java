/*
 * Renders a single editorial article band in the market feed. onBindViewHolder fills the holder's
 * text views from a MarketEditorial item, loads its image and points both the click-capture view
 * and the action button at openArticle. openArticle starts the article activity by class name and
 * logs a market band event. handleError loads the editorial through EditorialRepository and passes
 * it to the LoadCallback, or reports an error when nothing comes back.
 */
package app.market.band;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.restmanager.jsonModels.MarketEditorial;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;
import com.soltator.android.models.Image;

import app.cart.fragments.LoadCallback;
import app.explore.results.MarketEditorialAdapter;
import app.market.bands.VintageListAdapter;
import app.orders.EditorialRepository;
import app.tracking.EventTracker;
import app.ui.scroll.ImageUtils;

import common.util.ModelConverter;

import sdk.util.NetworkUtils;

import java.io.IOException;
import java.io.Serializable;

public class EditorialAdapter extends VintageListAdapter {
    public final FragmentActivity activity;

    public EditorialAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter context, FragmentActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EditorialViewHolder(createItemView(R.layout.market_editorial_article, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditorialViewHolder bandHolder = (EditorialViewHolder) holder;
        MarketEditorial editorial = (MarketEditorial) getItem(position);

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) bandHolder.itemView.getLayoutParams();
        // The 24 dp top margin is written into the existing layout params object on every bind.
        mlp.topMargin = NetworkUtils.dpToPx(bandHolder.itemView.getContext(), 24.0F);
        bandHolder.clickCapture.setOnClickListener(v -> openArticle(editorial));
        bandHolder.actionButton.setOnClickListener(v -> openArticle(editorial));

        // An empty field leaves the view's current text as it is rather than clearing it, so a
        // recycled holder can still show text from an earlier binding.
        if (!TextUtils.isEmpty(editorial.intro)) {
            ModelConverter.setText(bandHolder.introText, editorial.intro);
        }
        if (!TextUtils.isEmpty(editorial.headline)) {
            ModelConverter.setText(bandHolder.headlineText, editorial.headline);
        }
        if (!TextUtils.isEmpty(editorial.pitch)) {
            ModelConverter.setText(bandHolder.pitchText, editorial.pitch);
        }
        if (!TextUtils.isEmpty(editorial.action_button)) {
            ModelConverter.setText(bandHolder.actionButton, editorial.action_button);
        }
        // The image is loaded only when the editorial has one.
        Image image = editorial.image;
        if (image != null) {
            ImageUtils.loadImage(image.low_res, image.hi_res, bandHolder.topImage, NonFinishingCallback.INSTANCE);
        }
        // Records that the band was shown, tagged with the article's id.
        trackBandShown(position, "Article ID", editorial.id);
    }

    public final void openArticle(MarketEditorial editorial) {
        Intent intent = new Intent();
        // The target activity is named by package and class name strings, so it is resolved only
        // at runtime, and the article travels in the intent under the extra key "editorial
        // article".
        intent.setClassName(CoreApplication.instance.getPackageName(),
                "com.android.soltator.activities.EditorialArticleActivity");
        intent.putExtra("editorial article", editorial);
        activity.startActivity(intent);
        // Properties alternate key and value: even indices are keys, odd indices their values.
        Serializable[] properties = {"Band type", "Today-editorial", "Article ID", editorial.id, "Action",
                "Open article"};
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, properties);
    }

    @Override
    public MarketEditorialAdapter.BandType getBandType() {
        return MarketEditorialAdapter.BandType.EDITORIAL_ARTICLE;
    }

    @Override
    public String getBandName() {
        return "Today-editorial";
    }

    @Override
    public synchronized void handleError(LoadCallback cb) throws IOException {
        EditorialRepository.getInstance().loadEditorial(new EditorialRepository.EditorialCallback() {
            @Override
            public void onLoaded(MarketEditorial item) {
                if (item != null) {
                    cb.execute(item);
                } else {
                    cb.onError();
                }
            }
        }, null);
    }

    public static String getLogTag() {
        return "EditorialAdapter";
    }

    public static boolean isAvailable() {
        return false;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. Views are looked up
     * once here and reused on every bind.
     */
    public class EditorialViewHolder extends RecyclerView.ViewHolder {
        public final TextView introText;
        public final TextView headlineText;
        public final TextView pitchText;
        public final TextView actionButton;
        public final ImageView topImage;
        public final View topViewContainer;
        public final View clickCapture;


        public EditorialViewHolder(View itemView) {
            super(itemView);
            introText = (TextView) itemView.findViewById(R.id.intro);
            headlineText = (TextView) itemView.findViewById(R.id.header);
            pitchText = (TextView) itemView.findViewById(R.id.pitch);
            actionButton = (TextView) itemView.findViewById(R.id.action_button);
            topImage = (ImageView) itemView.findViewById(R.id.top_image);
            topViewContainer = itemView.findViewById(R.id.top_view_container);
            clickCapture = itemView.findViewById(R.id.click_capture);
        }
    }
}
