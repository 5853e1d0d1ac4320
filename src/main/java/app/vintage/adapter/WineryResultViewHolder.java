/*
 * Fills the row shown when no winery matched and can offer to add a wine. With search text, the
 * message ends with that text in quotes, coloured dark over a grey remainder; without it, a fixed
 * message is dark throughout. The add button, when shown, opens EditWineActivity in add mode and
 * closes the host activity.
 */
package app.vintage.adapter;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.usercorrections.R;
import com.soltator.android.usercorrections.activities.EditWineActivity;

public class WineryResultViewHolder extends RecyclerView.ViewHolder {
    public final Button addButton = itemView.findViewById(R.id.add_wine);
    public final TextView title = itemView.findViewById(R.id.title);

    public WineryResultViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.addwine_winery_itemlayout, parent, false));
    }

    public void bind(String filterText, FragmentActivity activity, boolean hasWines) {
        int foregroundColor;
        if (!TextUtils.isEmpty(filterText)) {
            // Example: the filter "Opus" becomes "'Opus'" and follows a space, and the span covers
            // its first occurrence for 6 characters.
            String filter = "'" + filterText + "'";
            String text = activity.getResources().getString(R.string.we_did_not_find_any_winery) + " " + filter;
            SpannableString s = new SpannableString(text);
            foregroundColor = ResourcesCompat.getColor(itemView.getResources(), R.color.dark_text, itemView.getContext().getTheme());
            s.setSpan(new ForegroundColorSpan(foregroundColor), text.indexOf(filter), text.indexOf(filter) + filter.length(), 33);
            title.setText(s, TextView.BufferType.SPANNABLE);
            title.setTextColor(ResourcesCompat.getColor(itemView.getResources(), R.color.grey_text, itemView.getContext().getTheme()));
        } else {
            title.setText(activity.getResources().getString(R.string.didnt_find_winery));
            foregroundColor = ResourcesCompat.getColor(itemView.getResources(), R.color.dark_text, itemView.getContext().getTheme());
            title.setTextColor(foregroundColor);
        }
        // With no wines the button is GONE and takes no space, so its earlier listener can't be
        // tapped.
        if (hasWines) {
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, EditWineActivity.class);
                    intent.putExtra("arg_add_wine", true);
                    activity.startActivity(intent);
                    // The host closes right after launching the editor, so it does not stay
                    // beneath it.
                    activity.supportFinishAfterTransition();
                }
            });
        } else {
            addButton.setVisibility(View.GONE);
        }
    }
}
