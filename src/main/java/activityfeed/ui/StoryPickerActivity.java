/*
 * Both pickers end in onPathSelected. The gallery calls it directly, while the camera goes through
 * onPictureSaved, which moves to the UI thread first. onPathSelected starts the post screen with a
 * file URI and closes the picker.
 */
package activityfeed.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.soltator.camera.CameraPreviewFragment;
import com.soltator.activityfeed.R;
import com.soltator.activityfeed.activities.PostUserStoryActivity;
import com.soltator.android.activities.BaseActivity;

import java.io.File;

/**
 * Hosts the story pickers, started from the feed header: the camera (StoryCaptureFragment) and the
 * gallery (MediaStoreFragment). A taken or picked picture opens PostUserStoryActivity with it.
 */
public class StoryPickerActivity extends BaseActivity implements MediaStoreFragment.ImagePathListener, CameraPreviewFragment.PictureCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_picker);
        // Fragments are added only on first creation, since the fragment manager restores them
        // after a recreation; commitNow attaches them before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.capture_container, new StoryCaptureFragment())
                    .replace(R.id.picker_container, new MediaStoreFragment()).commitNow();
        }
    }

    @Override
    public void onPathSelected(String path) {
        Intent intent = new Intent(this, PostUserStoryActivity.class);
        intent.setData(Uri.fromFile(new File(path)));
        startActivity(intent);
        // Finishing here means back from the post screen returns to the feed, not to the picker.
        finish();
    }

    /** The camera's picture, cropped to what its preview showed (on the preview's worker thread). */
    @Override
    public void onPictureSaved(File file) {
        runOnUiThread(() -> onPathSelected(file.getPath()));
    }
}
