/*
 * Shows device images in a grid once external-storage read permission is granted, and otherwise
 * shows a permission panel. onResume checks the permission on every resume. When it is granted,
 * loadImages hides the panel, creates the adapter only once, and runs GalleryLoader in the
 * background. The loader's result replaces the adapter items, and change notifications are sized
 * to the difference between the old and new counts.
 */
package activityfeed.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.views.AnimationUtils;
import com.soltator.activityfeed.R;

import activityfeed.adapter.MediaAdapter;
import app.activityfeed.grouping.GalleryLoader;

import java.util.List;

public class MediaStoreFragment extends Fragment {

    public static final String TAG = MediaStoreFragment.class.getSimpleName();

    public RecyclerView recyclerView;
    public View permissionsContainer;

    public MediaStoreFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_media_store, container, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.images);
        permissionsContainer = root.findViewById(R.id.permissions_container);

        final Button button = (Button) root.findViewById(R.id.permissions_button);

        button.setOnClickListener((view) -> {
            if (getActivity() != null) {
                // The system dialog is requested again when the rationale flag is true. When it is
                // false, which happens on the very first request and after a permanent denial, the
                // app's settings screen opens instead.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    final Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settingsIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    startActivity(settingsIntent);
                }
            }
        });

        return root;
    }

    public void loadImages() {
        if (permissionsContainer.getVisibility() == View.VISIBLE) {
            AnimationUtils.hideView(permissionsContainer);
        }

        // The adapter is reused across resumes, so later loads update the existing grid instead of
        // rebuilding it.
        MediaAdapter adapter = (MediaAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new MediaAdapter(getActivity());
            recyclerView.setAdapter(adapter);
        }

        final MediaAdapter target = adapter;
        new GalleryLoader(getActivity()) {
            @Override
            public void onPostExecute(List<String> strings) {
                Log.d(TAG, "img size: " + strings.size());
                int size = strings.size();
                int start = target.getItemCount();
                target.setItems(strings);
                // Notifications follow the change in count. From 30 to 20, rows 20 to 29 are
                // removed and rows 0 to 19 are changed. From 10 to 25, rows 10 to 24 are inserted
                // and rows 0 to 9 are changed.
                if (start > size) {
                    target.notifyItemRangeRemoved(size, start - size);
                } else if (size > start) {
                    target.notifyItemRangeInserted(start, size - start);
                }
                target.notifyItemRangeChanged(0, Math.min(start, size));
            }
        }.execute();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else if (View.GONE == permissionsContainer.getVisibility()) {
                AnimationUtils.showView(permissionsContainer);
            }
        }
    }

    public interface ImagePathListener {
        void onPathSelected(String path);
    }
}
