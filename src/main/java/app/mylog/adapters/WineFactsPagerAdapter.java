/*
 * Pages through a list of wine style facts, one quoted fact per page, inflating each page with the
 * style card adapter's activity. The inflated view itself is the page key: instantiateItem adds
 * and returns it, isViewFromObject compares by identity, and destroyItem removes it again.
 */
package app.mylog.adapters;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.helpers.CommonHelpers;

import com.android.soltator.databasemanager.vivinomodels.WineStyleFacts;

import java.util.List;

import soltator.web.app.R;

public class WineFactsPagerAdapter extends PagerAdapter {

    public final WineStyleCardAdapter adapter;

    public final List<WineStyleFacts> facts;

    public WineFactsPagerAdapter(WineStyleCardAdapter wineStyleCardAdapter, List<WineStyleFacts> list) {
        this.adapter = wineStyleCardAdapter;
        this.facts = list;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        // The list must be non-null here, since size() is called on it.
        return this.facts.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View inflate = LayoutInflater.from(this.adapter.activity).inflate(R.layout.wine_style_page_interesting_facts_item, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.textView);
        List<WineStyleFacts> list = this.facts;
        // Wraps the fact in double quotes; with an empty list the page keeps the layout's default
        // text.
        if (list != null && list.size() > 0) {
            textView.setText(CommonHelpers.newBuilderWith("\"").append(this.facts.get(position).getFact()).append("\"").toString());
        }
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved for the pager to restore.
        return null;
    }
}
