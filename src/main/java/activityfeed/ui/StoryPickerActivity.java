package activityfeed.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.soltator.activityfeed.R;
import com.soltator.activityfeed.activities.PostUserStoryActivity;
import com.soltator.android.activities.BaseActivity;

import java.io.File;

/**
 * Hosts the story pickers, started from the feed header: the gallery (MediaStoreFragment). A
 * picked picture opens PostUserStoryActivity with it.
 */
public class StoryPickerActivity extends BaseActivity implements MediaStoreFragment.ImagePathListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_picker);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.picker_container, new MediaStoreFragment()).commitNow();
        }
    }

    @Override
    public void onPathSelected(String path) {
        Intent intent = new Intent(this, PostUserStoryActivity.class);
        intent.setData(Uri.fromFile(new File(path)));
        startActivity(intent);
        finish();
    }
}
