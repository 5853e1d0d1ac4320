/*
 * Binds a preface band's text into one TextView, rendered as markdown by Markwon. newViewHolder
 * inflates preface_binder_item, and PrefaceHolder keeps its text view.
 */
package app.adventure.binders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.TrackingSource;

import io.noties.markwon.Markwon;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.models.Preface;

public class PrefaceBinder extends BandAdapter
{
    public PrefaceBinder(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, Context context, androidx.fragment.app.FragmentManager fragmentManager, TrackingSource sourceScreen) {
        super(baseContext, context, fragmentManager, sourceScreen);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.preface_binder_item, parent, false);
        return new PrefaceHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrefaceHolder prefaceHolder = (PrefaceHolder) holder;
        // The band at this position must be a Preface; any other type throws ClassCastException.
        final Preface preface = (Preface) items.get(position);
        // The text is cleared first, so a recycled holder shows nothing when this band's text is
        // null or empty; TextUtils.isEmpty treats both the same.
        prefaceHolder.textView.setText("");
        if (!TextUtils.isEmpty(preface.text)) {
            // Text goes through Markwon instead of setText, so it is rendered rather than shown raw.
            Markwon.create(prefaceHolder.textView.getContext()).setMarkdown(prefaceHolder.textView, preface.text);
        }
    }

    /**
     * Keeps the text view looked up once from preface_binder_item.
     */
    public static class PrefaceHolder extends RecyclerView.ViewHolder
    {
        public final TextView textView;

        public PrefaceHolder(final View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.text_view);
        }
    }
}
