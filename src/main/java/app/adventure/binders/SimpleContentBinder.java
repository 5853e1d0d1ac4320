package app.adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.TrackingSource;

import g.b0.j_2;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.models.Default;

import w.b.b.k_2;
import w.b.b.t_2;

import w.b.d.c.h_2;
import w.b.d.c.i_2;

/**
 * Binds a node band: renders the node to HTML and shows it through j_2.
 */
public class SimpleContentBinder extends BandAdapter {
    public SimpleContentBinder(j.x.a.a baseContext, Context context, g.m.a.g_2 fragmentManager, TrackingSource sourceScreen) {
        super(baseContext, context, fragmentManager, sourceScreen);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_content_binder_item, parent, false);
        return new SimpleContentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleContentHolder simpleContentHolder = (SimpleContentHolder) holder;
        Default nodeWithTextBand = (Default) items.get(position);
        // Clear first so a recycled holder shows nothing when the node is null.
        simpleContentHolder.textView.setText("");

        if(nodeWithTextBand.node != null){
                // Render the node to HTML
                h_2.a rendererBuilder = new h_2.a();
                h_2 renderer = new h_2(rendererBuilder, null);
                t_2 node = nodeWithTextBand.node;
                if (node == null) {
                    throw new NullPointerException("node must not be null");
                }
                StringBuilder builder = new StringBuilder();
                // Writes the node's HTML into the builder.
                renderer.new b(new i_2(builder), null).a(node);
                String rendered = builder.toString();
                // For k_2 nodes, heading tags are turned back into "#" prefixes by level, e.g.
                // "<h2>Title</h2>" becomes "## Title", before display.
                if(nodeWithTextBand.node instanceof k_2){
                    rendered = rendered.replace("<h1>", "# ");
                    rendered = rendered.replace("<h2>", "## ");
                    rendered = rendered.replace("<h3>", "### ");
                    rendered = rendered.replace("<h4>", "#### ");
                    rendered = rendered.replace("<h5>", "##### ");
                    rendered = rendered.replace("<h6>", "###### ");
                    rendered = rendered.replace("</h1>", "");
                    rendered = rendered.replace("</h2>", "");
                    rendered = rendered.replace("</h3>", "");
                    rendered = rendered.replace("</h4>", "");
                    rendered = rendered.replace("</h5>", "");
                    rendered = rendered.replace("</h6>", "");
                }
            j_2.a(simpleContentHolder.textView, rendered);
        }
    }

    public static class SimpleContentHolder extends RecyclerView.ViewHolder
    {
        public final TextView textView;

        public SimpleContentHolder(final View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.text_view);
        }
    }
}
