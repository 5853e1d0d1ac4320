/*
 * Footer row holding a progress layout; SearchResultsAdapter creates it for view type 2 and never
 * binds it, so the inherited empty bind is enough.
 */
package app.vintage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.soltator.android.usercorrections.R;

public class LoadingViewHolder extends BaseWineViewHolder {

    public LoadingViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_loading, parent, false));
    }

}
