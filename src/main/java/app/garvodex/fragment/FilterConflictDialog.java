/*
 * Asks the user to confirm removing filters that conflict with a newly chosen one. newInstance
 * stores the chosen filter, its position and the conflicting categories in the arguments Bundle.
 * onCreateDialog reads them back and builds a plural-aware message listing the category names in
 * bold. On OK it passes all three values unchanged to the host's OnFilterConflictListener.
 * onAttach checks that the host Context implements that listener.
 */
package app.garvodex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.wine.model.FilterCategory;

import com.soltator.android.garvodex.R;

import java.util.ArrayList;
import java.util.List;

public class FilterConflictDialog extends DialogFragment {
    public interface OnFilterConflictListener {
        void onFiltersConfirmed(FilterCategory selectedFilter, int position, List<FilterCategory> affectedFilters);
    }

    public static final String TAG = FilterConflictDialog.class.getSimpleName();

    public OnFilterConflictListener listener;

    /**
     * The values travel in the argument Bundle so they survive the fragment being recreated; an
     * ArrayList is taken because putSerializable needs a Serializable value.
     */
    public static FilterConflictDialog newInstance(FilterCategory selectedFilter, int position, java.util.ArrayList<FilterCategory> filters) {
        FilterConflictDialog dialog = new FilterConflictDialog();

        Bundle args = new Bundle();
        args.putSerializable("filters", filters);
        args.putSerializable("selected_filter", selectedFilter);
        args.putInt("position", position);

        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        try {
            listener = (OnFilterConflictListener) c;
        } catch (ClassCastException e) {
            // Rethrown with the context's description so the missing interface shows up in the
            // stack trace.
            throw new ClassCastException(c.toString() + " must implement OnOkListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Bundle args = getArguments();
        final ArrayList<FilterCategory> filters = (ArrayList<FilterCategory>) args.getSerializable("filters");
        final FilterCategory selectedFilter = (FilterCategory) args.getSerializable("selected_filter");
        final int position = args.getInt("position");


        // 20 is only an initial capacity; the builder grows as needed.
        StringBuilder b = new StringBuilder(20);

        // Only COUNTRIES, TYPES and STYLES get a bold name, but every category adds ", ", so
        // [COUNTRIES, TYPES] builds "<b>{country}</b>, <b>{wine type}</b>, " before trimming.
        for (FilterCategory filterCategory : filters) {
            if (filterCategory == FilterCategory.COUNTRIES) {
                b.append("<b>");
                b.append(getString(R.string.country));
                b.append("</b>");
            }
            if (filterCategory == FilterCategory.TYPES) {
                b.append("<b>");
                b.append(getString(R.string.wine_type));
                b.append("</b>");
            }
            if (filterCategory == FilterCategory.STYLES) {
                b.append("<b>");
                b.append(getString(R.string.regional_styles));
                b.append("</b>");
            }
            b.append(", ");
        }

        // Cuts the trailing ", " of the last entry; a single unnamed category leaves just ", ",
        // which trims to "", and an empty list is left as is.
        if (b.length() > 1) {
            b.setLength(b.length() - 2);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.remove_conflicting_filters_title);
        // Not cancelable, so the dialog closes only through OK or Cancel and never by back press
        // or an outside touch.
        builder.setCancelable(false);

        // filters.size() picks the plural form and the joined names fill the format argument;
        // Html.fromHtml turns the <b> tags into bold spans.
        String message = getResources().getQuantityString(R.plurals.remove_conflicting_filters_message, filters.size(), b.toString());
        Spanned textSpanned = Html.fromHtml(message);
        builder.setMessage(textSpanned);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The stored selection is handed back unchanged, so the host can apply the choice
                // that raised the conflict.
                FilterConflictDialog.this.listener.onFiltersConfirmed(selectedFilter, position, filters);
                dismiss();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        return builder.create();
    }
}
