package app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.R;

public class ActivityViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;
    public final ImageView userType;
    public final TextView message;
    public final TextView created;

    public ActivityViewHolder(View v) {
        super(v);

        // The image and message ids come from the Facebook SDK's resource class, the others from
        // the app's own.
        image = (ImageView) v.findViewById(R.id.image);
        userType = (ImageView) v.findViewById(soltator.web.app.R.id.user_type);
        message = (TextView) v.findViewById(R.id.message);
        created = (TextView) v.findViewById(soltator.web.app.R.id.created);
        // the separator is looked up but not kept
        v.findViewById(soltator.web.app.R.id.separator);
    }
}
