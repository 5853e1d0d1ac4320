/*
 * Binds one commonmark node from a Default band into a TextView using Markwon. Heading nodes go
 * through HtmlRenderer, have their heading tags rewritten to "#" prefixes, and are parsed again as
 * markdown. Every other node is rendered straight from its node tree with markwon.render and shown
 * with setParsedMarkdown. A null node leaves the text empty.
 */
package app.adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.TrackingSource;

import io.noties.markwon.Markwon;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.models.Default;

import org.commonmark.node.Heading;
import org.commonmark.node.Node;

import org.commonmark.renderer.html.HtmlRenderer;

/**
 * Binds a node band: shows the node through Markwon, going through HTML for heading nodes.
 */
public class SimpleContentBinder extends BandAdapter {
    public SimpleContentBinder(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, Context context, androidx.fragment.app.FragmentManager fragmentManager, TrackingSource sourceScreen) {
        super(baseContext, context, fragmentManager, sourceScreen);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_content_binder_item, parent, false);
        return new SimpleContentHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleContentHolder simpleContentHolder = (SimpleContentHolder) holder;
        Default nodeWithTextBand = (Default) items.get(position);
        // Cleared first, so a recycled holder shows no old text when this band's node is null.
        simpleContentHolder.textView.setText("");

        if(nodeWithTextBand.node != null){
                // Render the node to HTML
                HtmlRenderer renderer = HtmlRenderer.builder().build();
                Node node = nodeWithTextBand.node;
                if (node == null) {
                    throw new NullPointerException("node must not be null");
                }
                // HtmlRenderer appends to any Appendable; for a level-2 heading the output is
                // "<h2>Title</h2>" followed by a line break.
                StringBuilder builder = new StringBuilder();
                renderer.render(node, builder);
                String rendered = builder.toString();
                // For Heading nodes, heading tags are turned back into "#" prefixes by level, e.g.
                // "<h2>Title</h2>" becomes "## Title", before display.
                if(nodeWithTextBand.node instanceof Heading){
                    rendered = rendered.replace("<h1>", "# ");
                    rendered = rendered.replace("<h2>", "## ");
                    rendered = rendered.replace("<h3>", "### ");
                    rendered = rendered.replace("<h4>", "#### ");
                    rendered = rendered.replace("<h5>", "##### ");
                    rendered = rendered.replace("<h6>", "###### ");
                    // Only heading tags are replaced. Inline HTML that HtmlRenderer produced
                    // inside the heading, such as emphasis tags, stays in the string given to
                    // Markwon.
                    rendered = rendered.replace("</h1>", "");
                    rendered = rendered.replace("</h2>", "");
                    rendered = rendered.replace("</h3>", "");
                    rendered = rendered.replace("</h4>", "");
                    rendered = rendered.replace("</h5>", "");
                    rendered = rendered.replace("</h6>", "");
                }
            // A new Markwon instance is created on every bind from the text view's context.
            Markwon markwon = Markwon.create(simpleContentHolder.textView.getContext());
            if (nodeWithTextBand.node instanceof Heading) {
                markwon.setMarkdown(simpleContentHolder.textView, rendered);
            } else {
                // Non-heading nodes skip the string round trip: render turns the existing node
                // tree into styled text, and setParsedMarkdown places it in the view.
                markwon.setParsedMarkdown(simpleContentHolder.textView, markwon.render(node));
            }
        }
    }

    /**
     * Keeps the text view looked up once from simple_content_binder_item.
     */
    public static class SimpleContentHolder extends RecyclerView.ViewHolder
    {
        public final TextView textView;

        public SimpleContentHolder(final View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.text_view);
        }
    }
}
