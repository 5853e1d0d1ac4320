/*
 * Shows a dialog with a title, a long text, an author line built from an optional name and update
 * date, and an optional author image. Both factories pack every value into the fragment's
 * arguments, so the system rebuilds the dialog from the same values when it recreates it.
 * onCreateView reads those arguments back. The user factory is a narrower form of the country one.
 */
package app.cart.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.Date;

import soltator.web.app.R;

/**
 * The full text behind a band's "read more": a top list's description by its author, or the
 * country manager's note on the handpicked offers.
 */
public class ReadMoreDialog extends DialogFragment {

    public static ReadMoreDialog newInstanceForUser(String title, String text, Date updatedAt, UserBackend author) {
        // A null author yields no id and no name, so the author line then shows the date alone; no
        // image URL is ever passed, so the image is hidden.
        return newInstanceForCountry(title, text, updatedAt, null, author != null ? author.getId() : null, false,
                author != null ? author.getAlias() : null, null);
    }

    public static ReadMoreDialog newInstanceForCountry(String title, String text, Date updatedAt, String countryCode, Long userId,
                                                       boolean countryManager, String userName, String userImage) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", text);
        args.putSerializable("updated_at", updatedAt);
        args.putString("country_code", countryCode);
        // Stored as Serializable because the Long may be null, which putLong cannot hold.
        args.putSerializable("user_id", userId);
        args.putBoolean("country_manager", countryManager);
        args.putString("user_name", userName);
        args.putString("user_image", userImage);
        ReadMoreDialog dialog = new ReadMoreDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_read_more, container, false);
        // Throws if the dialog was created without a factory, since it then has no arguments.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.text)).setText(args.getString("text"));
        Date updatedAt = (Date) args.getSerializable("updated_at");
        String userName = args.getString("user_name");
        TextView author = view.findViewById(R.id.author);
        // With a date the line reads "name · date", or just the date when the name is null;
        // without a date it is the name alone, which may be null and then hides the line.
        author.setText(updatedAt == null ? userName : (userName == null ? "" : userName + " · ") + DateFormat.getDateInstance().format(updatedAt));
        author.setVisibility(TextUtils.isEmpty(author.getText()) ? View.GONE : View.VISIBLE);
        ImageView image = view.findViewById(R.id.author_image);
        if (args.getString("user_image") != null) {
            Picasso.get().load(args.getString("user_image")).into(image);
        } else {
            image.setVisibility(View.GONE);
        }
        return view;
    }
}
