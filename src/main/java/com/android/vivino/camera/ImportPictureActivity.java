/*
 * Both buttons start an activity with REQUEST_PICTURE, and onActivityResult copies the returned
 * picture to a file and saves it as a scan on a background thread. The activity listens on the
 * event bus only between onStart and onStop, and the events that follow the save decide the next
 * step: an ImageSavedEvent queues PhotoSendJob, a FileFlag queues MenuScanUploadJob and closes the
 * screen, and a FileIdHolder opens ScanPreviewActivity. The static helpers read a picture's
 * rotation, resolve a uri to a file and scale a bitmap.
 */
package com.android.vivino.camera;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.vivino.jsonModels.Mode;

import app.camera.capture.ScanImageSaver;
import app.camera.capture.ScanMode;
import app.config.ImageUtils;
import app.jobs.MenuScanUploadJob;
import app.jobs.PhotoSendJob;
import app.model.holder.FileFlag;
import app.model.holder.FileIdHolder;
import app.model.holder.ImageSavedEvent;
import com.android.vivino.MainApplication;
import com.soltator.android.activities.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;

import soltator.web.app.R;

/**
 * Takes a picture with the camera app or picks one from the gallery (request code 11). With a
 * scan "mode" extra the picture is saved as a label scan and opened in the scan preview;
 * subclasses handle the picture themselves.
 */
public class ImportPictureActivity extends BaseActivity {

    public static final int REQUEST_PICTURE = 11;

    public ProgressDialog progressDialog;
    /** Where the camera app writes the picture: getCacheDir()/tmp/<name>. */
    public Uri imageUri;

    /**
     * Overridable; onCreate shows whatever this returns.
     */
    public String getInstructionText() {
        return getString(R.string.select_or_take_picture);
    }

    /** Called when a picture was dropped before it was used. */
    public void onImageCleared() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_picture);
        ((TextView) findViewById(R.id.instruction_text)).setText(getInstructionText());
        findViewById(R.id.take_picture).setOnClickListener(v -> openCamera());
        findViewById(R.id.choose_picture).setOnClickListener(v -> openGallery());
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void openCamera() {
        // The millisecond timestamp gives each shot its own file name under the cache's tmp
        // folder.
        File file = new File(getCacheDir() + "/tmp/", "picture_" + System.currentTimeMillis() + ".jpg");
        // The camera app writes straight to this path, so the folder has to exist before the uri
        // is handed over.
        file.getParentFile().mkdirs();
        // The camera app gets a content uri rather than a raw cache path; the authority must match
        // a FileProvider declared for this package.
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Lets the camera app write the capture to that uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_PICTURE);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICTURE);
    }

    /** Scan mode: the taken or picked picture becomes a label scan. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests are left to the superclass call above.
        if (requestCode != REQUEST_PICTURE) {
            return;
        }
        // A cancelled or failed pick leaves nothing to keep: subclasses are told the picture is
        // gone and the screen closes.
        if (resultCode != RESULT_OK) {
            onImageCleared();
            finish();
            return;
        }
        ScanMode mode = (ScanMode) getIntent().getSerializableExtra("mode");
        // A gallery pick comes back as the intent's data; the camera, given EXTRA_OUTPUT, may
        // return no data, so the uri it was told to write to is used instead.
        Uri picked = data != null && data.getData() != null ? data.getData() : imageUri;
        // Loading the picture blocks, so it is copied and saved off the main thread.
        new Thread(() -> {
            try {
                File file = ImageUtils.createCameraFileFromUri(picked);
                // A missing mode extra saves as ScanMode.SINGLE.
                new ScanImageSaver().saveImage(file, mode != null ? mode : ScanMode.SINGLE, Mode.LISTED);
                // A wine list is stored without a scan event; like a linked scan it is handed on as a FileFlag.
                if (mode == ScanMode.WINE_LIST) {
                    EventBus.getDefault().post(new FileFlag(file, true));
                }
            } catch (IOException e) {
                // If the copy or save fails, the screen closes without any event being posted
                // here.
                finish();
            }
        }).start();
    }

    /** The saved scan's photo is sent (the main screen, which does this for its camera, is stopped now). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImageSavedEvent saved) {
        MainApplication.eventBus.addJobInBackground(new PhotoSendJob(saved.file, saved.id, saved.scanMode, saved.ocrText, saved.ocrSource));
    }

    /** A wine list picture is uploaded, with no location: it was not necessarily taken here. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileFlag wineList) {
        MainApplication.eventBus.addJobInBackground(new MenuScanUploadJob(wineList.file, null, null, null));
        finish();
    }

    /** The saved scan's vintage opens in the scan preview. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileIdHolder saved) {
        Intent intent = new Intent();
        // Named by string, so this must stay in step with the preview activity's actual class
        // name.
        intent.setClassName(this, "com.android.vivino.camera.ScanPreviewActivity");
        intent.putExtra("local_wine_id", saved.id);
        startActivity(intent);
        // Closing the picker keeps Back from the preview from returning here.
        finish();
    }

    /** Rotation the media store gives for the picture, 0 when unknown. */
    public static int getRotation(Context context, Uri uri) {
        // try-with-resources closes the cursor; a null cursor, no row or any exception from the
        // query all end in 0.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /** Rotation of a document picked through the documents UI, 0 when unknown. */
    public static int getDocumentRotation(Context context, Uri uri) {
        String id = DocumentsContract.getDocumentId(uri);
        // An id such as "image:42" gives "42" for the _ID lookup; an id with no colon is used
        // whole.
        String imageId = id.contains(":") ? id.split(":")[1] : id;
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, MediaStore.Images.Media._ID + "=?", new String[]{imageId}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /** The file behind a file uri or a media store uri, else null. */
    public static File getFileFromUri(Context context, ContentResolver resolver, Uri uri) {
        // A file uri already holds the path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // A null DATA value falls through to null, and a failing query is caught and does the
            // same.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** Scales the bitmap to fit within maxWidth x maxHeight, keeping its aspect ratio. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The smaller ratio fits both sides: 4000x3000 into 1000x1000 gives min(0.25, 0.333) =
        // 0.25, so 1000x750.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Rounding can reach 0 for a very thin bitmap, and createScaledBitmap rejects a zero size,
        // so each side is held to at least 1 pixel.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
