/*
 * Holds the image, user-type icon, message and creation-time views of one activity row, so a
 * RecyclerView adapter can fill them without looking them up again.
 */
package app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public class ActivityViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;
    public final ImageView userType;
    public final TextView message;
    public final TextView created;

    /**
     * Each lookup returns null if the inflated layout has no view with that id.
     */
    public ActivityViewHolder(View v) {
        super(v);

        image = (ImageView) v.findViewById(R.id.image);
        userType = (ImageView) v.findViewById(R.id.user_type);
        message = (TextView) v.findViewById(R.id.message);
        created = (TextView) v.findViewById(R.id.created);
        // the separator is looked up but not kept
        v.findViewById(R.id.separator);
    }
}
