package app.config;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.soltator.android.CoreApplication;

import com.squareup.picasso.Picasso;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {
    private static final String TAG = "c";

    /**
     * Loads the URI into a bitmap and writes it as a JPEG into a new camera file in the cache.
     */
    public static File createCameraFileFromUri(Uri imageUri) throws IOException {
        File image = createCameraFile();

        Bitmap bitmap = Picasso.get().load(imageUri).get();
        saveBitmapAsJpeg(bitmap, image);

        return image;
    }

    public static File createCameraFile() {
        long time = System.currentTimeMillis();
        ensureCacheDir();
        String path = getCacheDirPath();
        // The name is based on milliseconds, so two calls in the same millisecond get the same
        // file.
        return new File(path, "camera_" + time + ".jpg");
    }

    public static String getCacheDirPath() {
        File cacheDir = CoreApplication.instance.getCacheDir();
        return cacheDir + "/Wines/Large/";
    }

    public static void ensureCacheDir() {
        File bigImagesDirectory = new File(getCacheDirPath());
        if ( ! bigImagesDirectory.exists()) {
            bigImagesDirectory.mkdirs();
        }
    }

    public static void saveBitmapAsJpeg(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The quality setting is 85 on a scale of 0 to 100; the stream is closed even if
            // compression throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException ignore) {}
        }
    }

    /**
     * Load an image uri into a bitmap, but be sure to sample it down to an appropriate size.
     *
     * @param resolver content resolver
     * @param uri The uri of the image file.
     * @param reqHeight Desired height
     * @param reqWidth Desired width
     * @return The sampled bitmap, or null if decoding ran out of memory.
     * @throws FileNotFoundException
     */
    public static Bitmap decodeSampledBitmap(ContentResolver resolver, Uri uri, int reqHeight, int reqWidth) throws FileNotFoundException {

        // Get measurements of the bitmap size, don't decode the image itself.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions, and the stream is opened again for the
        // real decode.
        options.inJustDecodeBounds = true;
        InputStream boundsStream = resolver.openInputStream(uri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            closeQuietly(boundsStream);
        }
        int width = options.outWidth;
        int height = options.outHeight;

        // Pick a power-of-two sample size based on the desired height and width.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {

            // Doubling stops as soon as either dimension would drop to its requested size or
            // below. For example, 4000x3000 with a request of 1000x1000 gives 4, so the decoded
            // image is 1000x750.
            while ((height / inSampleSize) > reqHeight && (width / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        String bitmapDebug = "inSampleSize: " + inSampleSize;
        Crashlytics.log(bitmapDebug);
        // Now decode it for real.
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;

        Bitmap bitmap = null;

        InputStream decodeStream = resolver.openInputStream(uri);
        try {
            bitmap = BitmapFactory.decodeStream(decodeStream, null, options);
        } catch (OutOfMemoryError e) {
            Crashlytics.logException(e);
        } finally {
            closeQuietly(decodeStream);
        }

        return bitmap;
    }

    public static void addImageToGallery(File fileToAddToCatalog) throws IOException {
        long timeStampInMillis = System.currentTimeMillis();
        // The title uses whole seconds, so two saves in the same second write to the same file
        // name.
        String title = timeStampInMillis / 1000 + ".jpg";

        File[] mediaDirs = CoreApplication.instance.getExternalMediaDirs();
        // Returns without copying anything when there is no external media directory.
        if (mediaDirs.length == 0) {
            Log.w(TAG, "No external storage available...");
            return;
        }

        // Copy the file into the app's media directory
        InputStream in = new FileInputStream(fileToAddToCatalog);

        File dir = new File(mediaDirs[0], "Grapevine");
        dir.mkdirs();
        File fileToMediaStore = new File(dir, title);
        OutputStream out = new FileOutputStream(fileToMediaStore);

        // Read or write errors during the copy remove the partial file and are passed on, so it is
        // never added to the media store.
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf, 0, buf.length)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            closeQuietly(in);
            closeQuietly(out);
            fileToMediaStore.delete();
            throw e;
        }

        in.close();
        out.flush();
        out.close();

        // Save image to the MediaStore
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);

        values.put(MediaStore.Images.Media.DESCRIPTION, "Grapevine");
        values.put(MediaStore.Images.Media.DATE_ADDED, timeStampInMillis);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timeStampInMillis);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        values.put(MediaStore.Images.Media.CONTENT_TYPE, "image/jpeg");

        File parent = fileToMediaStore.getParentFile();
        final String path = parent.toString().toLowerCase();
        final String name = parent.getName().toLowerCase();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android Q and later, the bucket id is the hash of the lowercased folder path.
            values.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
            values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, timeStampInMillis);
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 1);
        }

        values.put(MediaStore.MediaColumns.SIZE, Long.valueOf(fileToMediaStore.length()));

        values.put(MediaStore.Images.ImageColumns.DATA, fileToMediaStore.getAbsolutePath());


        ContentResolver cr = CoreApplication.instance.getContentResolver();
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        MediaScannerConnection.scanFile(
            CoreApplication.instance,
            new String[]{fileToMediaStore.getPath()}, // Files to be scanned
            new String[]{"image/jpeg"}, // The mimetypes of the files to be scanned
            (path1, uri) -> { // The callback, executed on completion of scanning for each file
                String pathMessage = "path " + path + ":";
                String uriMessage = "uri=" + uri;
            });
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignore) {}
    }

}
