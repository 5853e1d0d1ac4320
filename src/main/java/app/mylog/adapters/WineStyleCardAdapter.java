/*
 * A collapsible section that binds one WineStyle into a card with its name, either the blurb or
 * the description, and a pager of facts when there are any. A tap on the card toggles through
 * ExpandToggleListener, and Show more goes through ShowMoreClickListener. launchWineStylePage
 * opens the style page with the style id and an expanded flag. Listeners are attached once per
 * created holder; binding only sets texts, visibility and the facts adapter.
 */
package app.mylog.adapters;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.vivino.activities.WineStyleActivity;

import app.helpers.CommonHelpers;
import soltator.web.app.R;
import ui.sections.BaseContext;

/**
 * The wine page's card of the wine's style: its name, its blurb (the long description when the style has no
 * blurb), its interesting facts one per page, and Show more, which opens the wine style page.
 */
public class WineStyleCardAdapter extends CollapsibleSection {

    public final FragmentActivity activity;

    public final WineStyle wineStyle;

    public static class WineStyleViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView blurbText;
        public final TextView descriptionExpandedText;
        /** Not in this card's layout; the expand listener counts a missing view as not shown. */
        public TextView descriptionRatingOneText;
        public final ViewPager factsPager;
        public final View showMoreButton;

        public WineStyleViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.wine_style_name);
            blurbText = view.findViewById(R.id.wine_style_blurb);
            descriptionExpandedText = view.findViewById(R.id.wine_style_description);
            factsPager = view.findViewById(R.id.wine_style_facts);
            showMoreButton = view.findViewById(R.id.wine_style_show_more);
        }
    }

    public WineStyleCardAdapter(BaseContext baseContext, FragmentActivity activity, WineStyle wineStyle) {
        super(baseContext);
        this.activity = activity;
        this.wineStyle = wineStyle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        WineStyleViewHolder holder = new WineStyleViewHolder(CommonHelpers.inflateView(parent, R.layout.wine_style_card, parent, false));
        // Both listeners are attached once when the holder is made, so binding never stacks them.
        holder.itemView.setOnClickListener(new ExpandToggleListener(this, holder));
        holder.showMoreButton.setOnClickListener(new ShowMoreClickListener(this));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WineStyleViewHolder holder = (WineStyleViewHolder) viewHolder;
        holder.nameText.setText(wineStyle.getName());
        // A null or empty blurb counts as none, as TextUtils.isEmpty decides.
        boolean hasBlurb = !TextUtils.isEmpty(wineStyle.getBlurb());
        holder.blurbText.setText(wineStyle.getBlurb());
        holder.blurbText.setVisibility(hasBlurb ? View.VISIBLE : View.GONE);
        holder.descriptionExpandedText.setText(wineStyle.getDescription());
        // The description shows only when there is no blurb and the description is non-empty, so
        // at most one of the two is visible. With an empty blurb and a description, the
        // description shows; with both set, only the blurb shows.
        holder.descriptionExpandedText.setVisibility(!hasBlurb && !TextUtils.isEmpty(wineStyle.getDescription()) ? View.VISIBLE : View.GONE);
        // A null facts list and an empty one both hide the pager.
        boolean hasFacts = wineStyle.getWineStyleFactsList() != null && !wineStyle.getWineStyleFactsList().isEmpty();
        holder.factsPager.setVisibility(hasFacts ? View.VISIBLE : View.GONE);
        if (hasFacts) {
            // Every bind with facts gets a new pager adapter. With no facts, the old adapter stays
            // on the hidden pager.
            holder.factsPager.setAdapter(new WineFactsPagerAdapter(this, wineStyle.getWineStyleFactsList()));
        }
    }

    /** The wine style page of this card's style, its description opened in full when expanded. */
    public static void launchWineStylePage(WineStyleCardAdapter adapter, boolean expanded) {
        Intent intent = new Intent(adapter.activity, WineStyleActivity.class);
        // The style id and the expanded flag travel under WineStyleActivity's argument keys.
        intent.putExtra(WineStyleActivity.ARG_STYLE_ID, adapter.wineStyle.getId());
        intent.putExtra(WineStyleActivity.ARG_EXPANDED, expanded);
        adapter.activity.startActivity(intent);
    }
}
