/*
 * Shows every remote config key in a list sorted by its string form, narrows the list with a
 * case-insensitive substring filter, and lets the user set or remove a string override for each
 * key. The constructor sorts the key array. The Filter builds a new visible list, and
 * publishResults swaps it in and dispatches a DiffUtil diff computed by ItemDiffCallback. The row
 * buttons read the key at the holder's current adapter position and write the whole override map
 * back through RemoteConfigManager, while binding shows the key, its loaded value and its stored
 * override.
 */
package app.filter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.CoreApplication;

import androidx.recyclerview.widget.DiffUtil;

import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import soltator.web.app.R;

public class OverrideTweaksAdapter extends RecyclerView.Adapter implements Filterable {

    // The original enum items array
    public final RemoteConfigKey[] items;

    // All of the items that are currently being shown in the filter view
    public List<RemoteConfigKey> visibleItems;

    /**
     * Orders keys by String.compareTo on their toString values, which is case-sensitive, so
     * "B_KEY" sorts before "a_key".
     */
    public static final Comparator<RemoteConfigKey> itemComparator = (o1, o2) -> o1.toString().compareTo(o2.toString());

    public OverrideTweaksAdapter(final RemoteConfigKey[] enumItems) {
        super();

        this.items = enumItems;
        // Arrays.asList returns a list backed by the same array, so the sort on the next line also
        // orders visibleItems. The sort also reorders the caller's array in place, because items
        // is that same array.
        this.visibleItems = Arrays.asList(items);
        Arrays.sort(this.items, itemComparator);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public FilterResults performFiltering(final CharSequence constraint) {
                final FilterResults filterResults = new FilterResults();

                // A null or empty query restores the full sorted list.
                if (TextUtils.isEmpty(constraint)) {
                    filterResults.values = Arrays.asList(items);
                    filterResults.count = items.length;
                    return filterResults;
                }

                final List<RemoteConfigKey> foundKeys = new ArrayList<>();
                for (final RemoteConfigKey key : items) {
                    final String keyName = key.toString().toLowerCase();
                    // Matching ignores case on both sides; for example, the query "Feed" keeps a
                    // key whose string contains "FEED" or "feed".
                    if (keyName.contains(constraint.toString().toLowerCase())) {
                        foundKeys.add(key);
                    }
                }

                filterResults.values = foundKeys;
                filterResults.count = foundKeys.size();

                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(final CharSequence constraint, final FilterResults results) {
                final List<RemoteConfigKey> oldItems = visibleItems;
                // visibleItems must hold the new list before dispatchUpdatesTo runs, because the
                // dispatched change events make the RecyclerView read getItemCount and bind rows
                // from it.
                visibleItems = (List<RemoteConfigKey>) results.values;

                DiffUtil.calculateDiff(new ItemDiffCallback(OverrideTweaksAdapter.this, oldItems, visibleItems))
                        .dispatchUpdatesTo(OverrideTweaksAdapter.this);
            }
        };
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    //
    // Holder implementation
    //

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final OverrideViewHolder viewHolder = new OverrideViewHolder(CommonHelpers.inflateView(
                parent,
                R.layout.item_override_tweaks,
                parent,
                false
        ));

        viewHolder.setButton.setOnClickListener(view -> {
            final String overrideValue = viewHolder.keyOverrideInput.getText().toString();

            // A key whose loaded value parses as a long accepts only a long override. With the
            // value "30" and the input "abc" or an empty input, the second parse throws, the toast
            // shows and nothing is saved. If the loaded value is not a number, the first parse
            // throws while isNumber is still false, so any text is saved.
            boolean isNumber = false;
            try {
                Long.parseLong(viewHolder.keyValueView.getText().toString());
                isNumber = true;
                Long.parseLong(overrideValue);
            } catch (NumberFormatException e) {
                if (isNumber) {
                    CoreApplication.showToast("Unable to set a non-number value to a number tweak!");
                    viewHolder.keyOverrideInput.setText(null);
                    return;
                }
            }

            final RemoteConfigManager tweaks = RemoteConfigManager.getInstance();
            // The position is read at click time rather than when the holder is created, so a
            // reused or shifted holder writes the key it now shows.
            final String name = itemTextAt(viewHolder.getAdapterPosition());

            final Map<String, String> overrides = tweaks.getOverrides();
            overrides.put(name, overrideValue);
            tweaks.saveOverrides(overrides);
        });

        viewHolder.resetButton.setOnClickListener(view -> {
            final RemoteConfigManager tweaks = RemoteConfigManager.getInstance();
            final String name = itemTextAt(viewHolder.getAdapterPosition());

            final Map<String, String> overrides = tweaks.getOverrides();
            // Removing the entry and saving the map drops the override for this key, and the input
            // is then cleared to match.
            overrides.remove(name);
            tweaks.saveOverrides(overrides);

            viewHolder.keyOverrideInput.setText(null);
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final OverrideViewHolder viewHolder = (OverrideViewHolder) holder;
        final String name = itemTextAt(position);

        viewHolder.keyNameView.setText(name);
        viewHolder.keyValueView.setText(RemoteConfigManager.getInstance().loadStringValue(name));
        viewHolder.keyOverrideInput.setText(RemoteConfigManager.getInstance().getOverride(name));
    }

    /**
     * Gets the value at a the given position
     * @param position The position
     * @return The value at position in string form
     */
    public final String itemTextAt(final int position) {
        // Positions index the filtered visibleItems, not the full items array.
        return visibleItems.get(position).toString();
    }

    public class OverrideViewHolder extends RecyclerView.ViewHolder {

        public final TextView keyNameView;
        public final TextView keyValueView;
        public final EditText keyOverrideInput;
        public final Button resetButton;
        public final Button setButton;

        public OverrideViewHolder(final View itemView) {
            super(itemView);

            keyNameView = itemView.findViewById(R.id.key_name);
            keyValueView = itemView.findViewById(R.id.key_value);
            keyOverrideInput = itemView.findViewById(R.id.key_override);
            setButton = itemView.findViewById(R.id.key_set);
            resetButton = itemView.findViewById(R.id.key_reset);
        }
    }
}
