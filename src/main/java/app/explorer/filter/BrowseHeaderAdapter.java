/*
 * A section with exactly one row: the inflated explorer header layout. The row has no data, so
 * binding does nothing and a recycled holder needs no refresh. Its row count never changes, so the
 * header is always at the top of the list and is never removed.
 */
package app.explorer.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.section.BaseContext;
import app.section.Section;

import com.soltator.android.garvodex.R;

/**
 * The explorer's header image: one row at the top of the list.
 */
public class BrowseHeaderAdapter extends Section {
    public final FragmentActivity activity;

    public BrowseHeaderAdapter(FragmentActivity activity, BaseContext context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Always 1, whatever the list holds.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_explorer_header, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
