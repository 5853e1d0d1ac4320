/*
 * Queries MediaStore off the main thread for image file paths, sorted by date added.
 */
package app.activityfeed.grouping;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the file paths of the device's pictures, newest first.
 */
public class GalleryLoader extends AsyncTask<Void, Void, List<String>> {
    public final Context context;

    public GalleryLoader(Context context) {
        // Keeping the application context avoids holding on to an activity while the task runs.
        this.context = context.getApplicationContext();
    }

    @Override
    public List<String> doInBackground(Void... voids) {
        List<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor even if reading fails, and a null cursor yields an
        // empty list.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is DATA, the only column in the projection.
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }
}
