/*
 * Copies a raw resource, found by name in the app package, into the File passed as the first
 * execute argument on a background thread, then notifies the callback on the main thread.
 * doInBackground copies and closes both streams, and onPostExecute follows it, calling
 * onCopyFinished even after a failed copy because IOExceptions are only logged.
 */
package app.winelist.cache;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import app.helpers.CommonHelpers;
import app.winelist.callback.WineListCallback;
import util.io.ModelConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Task for copying the demo wine list image in background
 */

public class CopyDemoWineListTask extends AsyncTask<File, Void, Void>{

    public static final String TAG = CopyDemoWineListTask.class.getSimpleName();

    public final WineListCallback callback;
    public final Context context;

    public CopyDemoWineListTask(Context context, WineListCallback callback){
        this.callback = callback;
        this.context = context;
    }

    public final Resources getResources(){
        return context.getResources();
    }

    @Override
    public Void doInBackground(File... params){

        // Only the first File is read, so execute must be given at least one.
        final File imageFile = params[0];
        // getIdentifier yields 0 when no raw resource has that name, and openRawResource then
        // throws Resources.NotFoundException, which is not an IOException.
        final InputStream inputStream = getResources().openRawResource(
                getResources().getIdentifier("demo_winelist_full",
                        "raw", context.getPackageName() ));
        OutputStream output = null;
        try{
            output = new FileOutputStream(imageFile);
            ModelConverter.copy(inputStream, output);
        }catch (IOException e){
            Log.e(TAG, "Unable to write demo wine list image to cache directory", e);
            Crashlytics.logException(e);
        }finally {
            try{
                inputStream.close();
            } catch (IOException e){
                CommonHelpers.logIoException("IOException: ", e, TAG);
            }

            // output stays null when the FileOutputStream constructor threw, so only an opened
            // stream is flushed and closed.
            if (null != output) {
                try {
                    output.flush();
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    @Override
    public void onPostExecute(Void result){
        // Runs on the UI thread after doInBackground returns.
        callback.onCopyFinished();
    }

}
