/*
 * Shows one page with an image, a message and a button, all taken from resource IDs that
 * newInstance stores in the fragment arguments. A button press is forwarded to the hosting
 * context's next(), when that context implements NextListener.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.android.marketsection.R;

public class UspItemFragment extends Fragment {
    public NextListener listener;

    /**
     * Stores resource IDs instead of resolved content, so the arguments Bundle alone can recreate
     * the page.
     */
    public static UspItemFragment newInstance(int imageResId, int messageResId, int buttonResId) {
        Bundle bundle = new Bundle();
        bundle.putInt("image", imageResId);
        bundle.putInt("message", messageResId);
        bundle.putInt("button", buttonResId);

        UspItemFragment fragment = new UspItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener is set only when the host implements NextListener. Otherwise it keeps its
        // earlier value, which is null for a new fragment.
        if (context instanceof NextListener) {
            listener = (NextListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usp_item, container, false);
        ImageView image = view.findViewById(R.id.image);
        TextView message = view.findViewById(R.id.message);
        Button button = view.findViewById(R.id.button);

        // Requires the arguments set by newInstance. A fragment created another way has no such
        // Bundle.
        image.setImageResource(getArguments().getInt("image"));
        message.setText(getArguments().getInt("message"));
        button.setText(getArguments().getInt("button"));
        // Each click calls the listener captured at onAttach.
        button.setOnClickListener(view1 -> listener.next());

        return view;
    }

    public interface NextListener {
        void next();
    }
}
