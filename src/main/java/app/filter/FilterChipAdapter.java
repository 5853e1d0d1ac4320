/*
 * Renders each search-filter chip in two parts: colours that show whether the filter is enabled,
 * and a left icon or label chosen by the filter's category. The superclass receives the activity,
 * filter list and listener, and calls back here through the layout getter and the bind hook.
 * Enabled chips get white text on the selected background, and disabled chips get dark text on the
 * plain one. The category ordinal then chooses a country flag, a food icon, a wine-type icon, a
 * structure label or no icon at all.
 */
package app.filter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.othermodels.StructureDimension;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.views.R;

import app.search.explorer.SearchFilterKey;

import java.util.List;

public class FilterChipAdapter extends SearchFilterAdapter {
    public FilterChipAdapter(FragmentActivity activity, List<SearchFilterKey> filter, FilterListener listener) {
        super(activity, filter, listener);
    }

    @Override public int getItemLayout() {
        return R.layout.wine_explorer_search_filter_item;
    }


    @Override public void bindFilterItem(FilterViewHolder holder, SearchFilterKey fi) {
        if (fi.enabled) {
            holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white_text));
            holder.container.setBackgroundResource(R.drawable.filter_chip_selected_background);
        } else {
            holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_text));
            holder.container.setBackgroundResource(R.drawable.filter_chip_background);
        }

        // Holders are recycled, so the icon is shown again here first and hidden only by the
        // branches that want no icon; otherwise a row that was hidden earlier would stay hidden.
        holder.imageViewLeft.setVisibility(View.VISIBLE);
        // Any failure while parsing the value is swallowed below, leaving the chip only partly
        // bound, for example with the icon visible but still showing the image from a previous
        // binding.
        try {
            // Branches by the ordinal of the filter category
            switch (fi.category.ordinal()) {
                case 3:
                    holder.imageViewLeft.setImageDrawable(ViewUtils.getCountryFlagDrawable(context, fi.value));
                    break;
                case 5:
                    // The value must hold a decimal id; a non-numeric value throws and drops to
                    // the empty catch.
                    long foodId = Long.parseLong(fi.value);
                    // Enabled chips take the white icon variant so it stands out against the
                    // selected background.
                    holder.imageViewLeft.setImageResource(fi.enabled?ViewUtils.getFoodDrawableWhite20(foodId):ViewUtils.getFoodDrawableVector20(foodId));
                    break;
                case 0:
                    WineType wineType = WineType.get(Integer.parseInt(fi.value));
                    holder.imageViewLeft.setImageResource(fi.enabled?ViewUtils.getWineTypeDrawableWhite20(wineType):ViewUtils.getWineTypeDrawable20(wineType));
                    break;
                case 2:

                    // Structure chips show a text label in place of an icon.
                    holder.imageViewLeft.setVisibility(View.GONE);

                    // valueOf throws when the value is not an exact constant name, which the catch
                    // swallows, so the title keeps its earlier text.
                    StructureDimension structureDimension = StructureDimension.valueOf(fi.value);
                    // The title is replaced with a fixed two-sided label; any ordinal outside 0 to
                    // 4 leaves the title unchanged.
                    switch (structureDimension.ordinal()) {
                        case 0:
                            holder.titleView.setText(R.string.light_bold);
                            break;
                        case 3:
                            holder.titleView.setText(R.string.soft_acidic);
                            break;
                        case 1:
                            holder.titleView.setText(R.string.smooth_tannic);
                            break;
                        case 2:
                            holder.titleView.setText(R.string.dry_sweet);
                            break;
                        case 4:
                            holder.titleView.setText(R.string.gentle_fizzy);
                            break;
                    }

                    break;
                default:
                    holder.imageViewLeft.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            // Ignored
        }
    }


}
