/*
 * Shows a horizontal strip of vintage-year chips and tracks which one is selected. The constructor
 * turns the incoming year strings into integers and maps the current vintage text to a number,
 * with 9999 for an unknown vintage and 8888 for a non-vintage wine. Each bind checks the chip that
 * equals selectedVintage and attaches a VintageChipClickListener. That listener changes
 * selectedVintage and asks the adapter to redraw the previous chip.
 */
package app.vintage.adapter;

import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.views.R;

import app.callbacks.YearViewHolder;

import sdk.util.NetworkUtils;

import java.util.List;

public class VintageChipAdapter extends RecyclerView.Adapter {

    public final FragmentActivity activity;
    public final List<Integer> vintages;
    /**
     * This is written both here and by VintageChipClickListener; it stays 0 when the vintage text
     * is null or does not parse, so no chip is checked unless the list itself contains 0.
     */
    public int selectedVintage;

    /*  Pass in vintage, editable and vintage range to setup chips, use 9999 for Unknown Vintage */
    public VintageChipAdapter(FragmentActivity activity, String vintage, Boolean editable, List<String> vintages) {

        this.activity = activity;
        editable.booleanValue();
        this.vintages = NetworkUtils.toIntegerList(vintages);

        // The codes are compared ignoring case, so "u.v." also maps to 9999; any other text goes
        // through Integer.parseInt, and a NumberFormatException is swallowed so the previous value
        // of 0 is kept.
        if ("U.V.".equalsIgnoreCase(vintage)) {

            selectedVintage = 9999;   // use placeholder for unknown vintage
        } else if ("N.V.".equalsIgnoreCase(vintage)) {

            selectedVintage = 8888;   // use placeholder for non vintage
        } else if (vintage != null) {

            try {

                selectedVintage = Integer.parseInt(vintage);
            } catch (NumberFormatException e) {
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new YearViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        YearViewHolder _holder = (YearViewHolder) holder;
        int currentVintage = vintages.get(position);
        // The boxed list value is unboxed for the comparison, so equal years such as 2015 always
        // compare as equal.
        boolean checked = vintages.get(position) == selectedVintage;

        VintageChipClickListener listener = new VintageChipClickListener(this, _holder);

        // Setup ui
        _holder.yearCheckBox.setChecked(checked);

        // use placeholder for unknown vintage
        if (currentVintage == 9999) {

            // The 9999 chip shows a localized "unknown" label in 12sp, while the 8888 chip and
            // plain years use 14sp.
            _holder.yearCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            _holder.yearCheckBox.setText(R.string.localized_unknown);
        } else if (currentVintage == 8888) {

            _holder.yearCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            _holder.yearCheckBox.setText(R.string.n_v);
        } else {

            _holder.yearCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            _holder.yearCheckBox.setText(String.valueOf(currentVintage));
        }

        _holder.yearCheckBox.setOnClickListener(listener);

        if (_holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {

            // The first chip is indented 15dp from the strip edge and the others 2dp, converted to
            // pixels for the current display density.
            int leftMagin = position == 0 ? 15 : 2;
            ((RecyclerView.LayoutParams) _holder.itemView.getLayoutParams()).leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftMagin, activity.getResources().getDisplayMetrics());
        }
    }

    @Override
    public int getItemCount() {

        return vintages.size();
    }
}
