/*
 * Turns a picked or captured photo into a profile image, scaled toward 400 by 400, on a worker
 * thread while a wait dialog is shown. It first decodes a cached copy named after imageUri's last
 * path segment through Picasso. If that throws, it decodes the returned intent URI through
 * MediaStore and rotates it using media or EXIF orientation. With a current user id the bitmap
 * goes to an UploadProfileImageJob, and the upload events handled here end the activity or show an
 * error; without one it is returned as an encoded RESULT_IMAGE extra. onCreate opens the camera
 * when permission is held and otherwise requests it, opening it from the permission callback.
 */
package com.android.vivino.camera;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.vivino.MainApplication;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.soltator.android.CoreApplication;

import app.jobs.UploadProfileImageJob;
import app.model.holder.ProfileImageUploadCancelledEvent;
import app.model.holder.ProfileImageUploadedEvent;
import app.account.helpers.AccountHelper;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

/**
 * Lets the user pick or take a profile picture, scales it and either returns it as the
 * activity result or posts it on the event bus for a signed-in user.
 */
public class ImportProfilePictureActivity extends ImportPictureActivity {

    /**
     * Shows the select-or-take prompt and the photo note as two lines, joined by a newline.
     */
    @Override
    public String getInstructionText() {
        return getString(R.string.select_or_take_picture) + "\n" + getString(R.string.choosePhotoNoteText);
    }

    /**
     * The main thread only shows the wait dialog here; all decoding, rotating and scaling run on a
     * new thread, and that thread calls setResult and finish itself.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than RESULT_OK (a cancelled picker or camera) ends the activity with
        // RESULT_CANCELED; only REQUEST_PICTURE is processed, other OK results leave the activity
        // open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICTURE) {
                // progressDialog is a field, so the upload-cancelled handler below can reach and
                // dismiss this same dialog.
                progressDialog = new ProgressDialog(ImportProfilePictureActivity.this);
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.show();
                // Dismissing the wait dialog cancels and closes the activity; the upload-failure
                // handler detaches this listener first so its error dialog stays visible.
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
                // Picasso's get and the MediaStore read are blocking calls, so they run here
                // rather than on the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Bitmap resultBitmap;
                        try {
                            // The cached copy is looked up under the cache directory's tmp folder
                            // by the last path segment of imageUri; if it is missing or
                            // unreadable, get throws and the catch below falls back to the intent
                            // data.
                            File file = new File(getCacheDir() + "/tmp/" + imageUri.getLastPathSegment());

                            final RequestCreator imageRequest = Picasso.get().load(file);
                            // Skipping memory cache reads and writes and the network cache forces
                            // a fresh decode, so an earlier picture under the same file name is
                            // not handed back.
                            imageRequest.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                            imageRequest.networkPolicy(NetworkPolicy.NO_CACHE);
                            resultBitmap = imageRequest.get();
                            // The temporary copy is removed once decoded so it does not stay in
                            // the cache directory.
                            file.delete();
                        } catch (Exception e) {

                            try {
                                // Without returned intent data there is nothing to fall back on,
                                // so the original load failure is logged and the activity cancels.
                                if (data == null) {
                                    Crashlytics.logException(e);
                                    setResult(RESULT_CANCELED);
                                    finish();
                                    return;
                                }
                                Bitmap camera_bitmap;

                                try {
                                    // A SecurityException while reading the content URI is logged
                                    // and ends the activity without calling setResult.
                                    camera_bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                                } catch (SecurityException e1) {
                                    Crashlytics.logException(e1);
                                    finish();
                                    return;
                                }

                                if (camera_bitmap == null) {
                                    Crashlytics.logException(new Throwable("Imported file resulted in a null bitmap using uri: " + data.getData()));
                                    setResult(RESULT_CANCELED);
                                    finish();
                                    return;
                                }

                                // Document URIs use document metadata only while storage read
                                // permission is held; every other case uses getRotation.
                                int rotation = 0;
                                if (DocumentsContract.isDocumentUri(ImportProfilePictureActivity.this, data.getData()) && ContextCompat.checkSelfPermission(ImportProfilePictureActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    rotation = getDocumentRotation(ImportProfilePictureActivity.this, data.getData());
                                } else {
                                    rotation = getRotation(ImportProfilePictureActivity.this, data.getData());
                                }

                                // orientation holds the EXIF angle and is read only when rotation
                                // stayed 0.
                                int orientation = 0;

                                if (rotation == 0) {
                                    // A rotation of 0 means we couldn't parse the rotation from the media data
                                    // So let try getting the rotation from the meta from the exif data
                                    File imageFile = getFileFromUri(ImportProfilePictureActivity.this, getContentResolver(), data.getData());
                                    if (imageFile != null) {
                                        ExifInterface exif;
                                        exif = new ExifInterface(imageFile.getAbsolutePath());
                                        // Only the 90, 180 and 270 rotation tags set an angle;
                                        // UNDEFINED, normal and the flip or transpose values leave
                                        // orientation at 0, so no rotation is applied.
                                        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                                        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                                            orientation = 90;
                                        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                                            orientation = 180;
                                        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                            orientation = 270;
                                        }
                                    }
                                }


                                Matrix matrix = new Matrix();
                                // Either the media rotation or the EXIF angle is applied, never
                                // both; for example a 4000 by 3000 bitmap with 90 comes out of
                                // createBitmap as 3000 by 4000.
                                if (rotation != 0)
                                    matrix.preRotate(rotation);
                                else if (orientation != 0)
                                    matrix.preRotate(orientation);

                                // With an identity matrix and full bounds createBitmap may return
                                // the source itself, which is why the recycle below checks
                                // identity.
                                resultBitmap = Bitmap.createBitmap(camera_bitmap, 0, 0, camera_bitmap.getWidth(), camera_bitmap.getHeight(), matrix, true);

                                // Recycling only a distinct source avoids freeing the bitmap that
                                // is about to be scaled.
                                if (camera_bitmap != resultBitmap) {
                                    camera_bitmap.recycle();
                                }

                            } catch (IOException e1) {
                                // IOException from the MediaStore read or from ExifInterface
                                // cancels the activity.
                                setResult(RESULT_CANCELED);
                                finish();
                                return;
                            }

                        }
                        try {
                            // A null bitmap from either decoding path is logged and cancels the
                            // activity.
                            if (resultBitmap == null) {
                                Crashlytics.logException(new Throwable("ImportProfilePictureActivity: Imported file resulted in a null bitmap"));
                                setResult(RESULT_CANCELED);
                                finish();
                                return;
                            }

                            // The unscaled bitmap is recycled right after scaling, so only
                            // scaledBitmap is used from here on.
                            Bitmap scaledBitmap = scaleBitmap(resultBitmap, 400, 400);
                            resultBitmap.recycle();

                            // A signed-in user gets the image posted on the event bus.
                            if (CoreApplication.getCurrentUserId() != 0) {
                                // The upload runs as a background job; the uploaded and cancelled
                                // events handled below are what close this activity or show the
                                // failure alert.
                                MainApplication.eventBus.addJobInBackground(new UploadProfileImageJob(scaledBitmap));
                                // With a legacy session the activity stays open behind the wait
                                // dialog until an upload event arrives; otherwise it finishes at
                                // once.
                                if (!AccountHelper.isLegacySession()) {
                                    finish();
                                }
                            } else {
                                // A user without an id gets the picture back as the activity
                                // result, encoded by UploadProfileImageJob.encodeBitmap under the
                                // RESULT_IMAGE extra.
                                Intent intent = new Intent();
                                intent.putExtra("RESULT_IMAGE", UploadProfileImageJob.encodeBitmap(scaledBitmap));

                                setResult(RESULT_OK, intent);
                                finish();
                            }

                        } catch (RuntimeException e) {
                            // Runtime failures during scaling or hand-off cancel the activity
                            // instead of ending the worker thread with an uncaught exception.
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    }

                }.start();
            }
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If we can access camera already open it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }

        // If not ask user for the camera permission.
        else {
            // The rationale check's return value is discarded, so no rationale is shown and the
            // permission request goes out whenever camera access is not yet granted.
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    /**
     * A finished upload closes the activity; for a legacy session this is what ends the wait.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileImageUploadedEvent holder) {
        finish();
    }

    /**
     * openCamera is called whatever the grant result is, for any request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        openCamera();
    }

    /**
     * Nothing needs resetting when the image is cleared.
     */
    @Override
    public void onImageCleared() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileImageUploadCancelledEvent imagePickedEvent) {
        if (progressDialog != null) {
            progressDialog.setOnDismissListener(null);
            progressDialog.dismiss();
        }

        // The activity finishes only when the user taps OK on the upload-failed alert.
        AlertDialog.Builder builder = new AlertDialog.Builder(ImportProfilePictureActivity.this);
        builder.setTitle(R.string.error);
        builder.setMessage(R.string.upload_failed);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }
}
