/*
 * Checks StoryPickerActivity, the screen for picking a story's photo from the gallery. With read
 * access granted, it lists images from the Gallery provider registered under MediaStore.AUTHORITY,
 * and tapping one opens PostUserStoryActivity with that file and finishes the picker. Without read
 * access, the permissions container is shown instead.
 */
package soltator.web.app.feed;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activityfeed.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import activityfeed.ui.StoryPickerActivity;
import com.soltator.activityfeed.activities.PostUserStoryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking the story's photo from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class StoryPickerActivityTest {

    /** The device's pictures: one photo. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and order and always returns one row holding only
         * the DATA column. insert, update and delete change nothing.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"/sdcard/DCIM/barolo.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @BeforeClass
    public static void server() throws Exception {
        FeedServer.start();
    }

    @After
    public void release() throws Exception {
        FeedServer.releaseApp();
    }

    @Test
    public void aPickedPhotoOpensTheStoryEditorWithIt() throws Exception {
        // Must run before the activity is built, so that its MediaStore queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        StoryPickerActivity picker = Robolectric.buildActivity(StoryPickerActivity.class).setup().get();
        RecyclerView images = picker.findViewById(R.id.images);
        // Waits for the adapter to exist, to hold one image and to have one attached child that
        // can be clicked.
        FeedServer.waitFor(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 1 && images.getChildCount() == 1);

        images.getChildAt(0).performClick();
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(PostUserStoryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.parse("file:///sdcard/DCIM/barolo.jpg"), started.getData());
        // The picker closes itself after handing the photo on.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void withoutAccessToPhotosItAsksForIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        StoryPickerActivity picker = Robolectric.buildActivity(StoryPickerActivity.class).setup().get();
        // Runs the posted main-thread work, so the permission check has updated the views before
        // they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.permissions_container).getVisibility());
    }
}
