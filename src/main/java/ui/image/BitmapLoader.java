/*
 * Loads image files into downsampled, corner-rounded and optionally rotated bitmaps on a
 * background thread, keeps them in a bounded map, and hands them to ImageViews on the main thread.
 * Work enters as a LoadRequest on requestQueue.pending; LoaderThread sleeps on that stack's
 * monitor, so whatever adds a request must also notify it. LoaderThread pops the request, calls
 * loadBitmap, stores real results in cache and cacheKeys, and posts an ImageSetter only if the
 * view's tag still equals the key. The cache fields are shared between the loader thread and
 * outside callers, and loaderThread must be started before any request is served.
 */
package ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.android.soltator.views.ViewUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import soltator.web.app.R;

public class BitmapLoader
{
    public Context context;
    public float cornerRadius;
    //loaded bitmaps by key
    public HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
    //shown when no bitmap could be loaded for a request
    public int placeholderRes = R.drawable.thumbnail_placeholder;
    /**
     * Returned by loadBitmap when decoding fails. It is never stored as a value in the
     * cache.
     */
    public Bitmap defaultBitmap = null;
    /**
     * Smallest side, in pixels, that a halved image may reach when choosing the sample size; a
     * value above 100 also makes the loader thread empty the cache before every load.
     */
    public int sampleThreshold = 70;
    public int maxCacheSize = 20;
    /**
     * Keys in the order they were first cached; trimCache evicts from the front of this list, so
     * the oldest keys go first.
     */
    public ArrayList<String> cacheKeys = new ArrayList<String>();
    /**
     * Degrees passed to Matrix.postRotate for each loaded bitmap; 0 skips the rotation step
     * entirely.
     */
    public int rotation = 0;
    public RequestQueue requestQueue = new RequestQueue();
    /**
     * Created here but not started; it serves nothing until start() is called on it.
     */
    public LoaderThread loaderThread = new LoaderThread();

    /**
     * The placeholder argument only changes the resource ImageSetter shows for a null bitmap;
     * defaultBitmap has already been decoded from the original resource by then.
     */
    public BitmapLoader(Context context, int placeholder)
    {
        this.context = context;
        //run the loader thread below normal priority
        loaderThread.setPriority(Thread.NORM_PRIORITY - 1);
        //decode the initial placeholder resource as the fallback bitmap
        this.defaultBitmap = BitmapFactory.decodeResource(this.context.getResources(), placeholderRes);
        updateDensityScale();
        placeholderRes = placeholder;
        updateDensityScale();
    }

    public static String getLogTag()
    {
        return "n";
    }

    /**
     * Recycles every cached bitmap before clearing the map, so views still showing one of them
     * must not draw it again; cacheKeys is left unchanged.
     */
    public void clearCache()
    {
        Iterator<Map.Entry<String, Bitmap>> entryIterator = this.cache.entrySet().iterator();
        while (entryIterator.hasNext())
        {
            Bitmap b = entryIterator.next().getValue();
            b.recycle();
        }
        this.cache.clear();
    }

    /**
     * Any exception, including a null defaultBitmap, is logged and swallowed.
     */
    public void recycleDefaultBitmap()
    {
        try
        {
            this.defaultBitmap.recycle();
        }
        catch (Exception e)
        {
            Log.e("n", "Exception: ", e);
        }
    }

    /**
     * Decodes in two passes, first reading only the bounds to pick a power-of-two sample size,
     * then decoding the pixels. Any failure yields the shared defaultBitmap, which LoaderThread
     * detects by identity and never caches.
     */
    public final Bitmap loadBitmap(String key)
    {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try
        {
            // A key starting with this prefix loses its first six characters before it is opened
            // as a file path.
            if (key.startsWith("fi"))
            {
                key = key.substring(6);
            }
            fis = new FileInputStream(key);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            // Only the dimensions are read here; no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fis, null, options);
            int widthScale = options.outWidth;
            int heightScale = options.outHeight;
            int sampleSize = 1;

            //double the sample size while both halved sides stay at or above the threshold
            for (; (widthScale / 2 >= this.sampleThreshold) && (heightScale / 2 >= this.sampleThreshold); sampleSize *= 2)
            {
                widthScale /= 2;
                heightScale /= 2;
            }
            String sampleSizeDebug = "inSampleSize: " + sampleSize;

            try
            {
                // Fresh options so inJustDecodeBounds is false again; the stream is reopened
                // because the bounds pass already consumed it.
                options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                fis.close();
                fis = new FileInputStream(key);
                bitmap = BitmapFactory.decodeStream(fis, null, options);
            }
            catch (Exception e)
            {
                Log.e("j.o.e.n", "Exception: ", e);
            }
        }
        catch (FileNotFoundException e)
        {
            Log.e("j.o.e.n", "Exception: ", e);
        }
        catch (OutOfMemoryError e)
        {
            Log.e("j.o.e.n", "OutOfMemoryError: " + e);
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException s)
                {
                    Log.e("j.o.e.n", "IOException: " + s);
                }
            }
        }
        if (bitmap != null)
        {
            //round the bitmap's corners
            bitmap = RoundedBitmaps.createRoundedBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), (int)cornerRadius, ImageView.ScaleType.CENTER);
        }

        // createScaledBitmap at the same size makes a copy, which is rotated about the origin;
        // with 90 or 270 degrees the result has its width and height swapped. The decoded bitmap
        // is recycled once the rotated one exists.
        if ((this.rotation != 0) && (bitmap != null))
        {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, width, height, true);
            Matrix matrix = new Matrix();
            if (rotation != 0)
            {
                matrix.postRotate(rotation);
            }

            Bitmap rotated = Bitmap.createBitmap(bitmap2, 0, 0, width, height, matrix, true);
            bitmap.recycle();
            bitmap = rotated;
        }
        if (bitmap != null)
        {
            return bitmap;
        }
        return this.defaultBitmap;
    }

    //drops the first ten tracked keys and recycles their bitmaps
    public final void trimCache()
    {
        if (this.cache != null)
        {
            synchronized (this.cache)
            {
                // The size check guarantees at least maxCacheSize + 1 tracked keys, so indexes 0
                // to 9 exist with the default of 20. Keys are collected and removed after the loop
                // so that removing them does not shift the indexes being read.
                if ((this.cacheKeys != null) && (this.cacheKeys.size() > this.maxCacheSize))
                {
                    ArrayList<String> removedKeys = new ArrayList<String>();
                    for (int i = 0; i < 10; i++)
                    {
                        String key = this.cacheKeys.get(i);
                        removedKeys.add(key);
                        Bitmap bitmap = this.cache.get(key);
                        if(bitmap != null)
                        {
                        	this.cache.get(key).recycle();
                        	this.cache.remove(key);
                        }
                        
                    }
                    Iterator<String> keyIterator = removedKeys.iterator();
                    while (keyIterator.hasNext())
                    {
                        String key = keyIterator.next();
                        this.cacheKeys.remove(key);
                    }
                }
            }
        }
    }
    
    /**
     * Pairs a view with the key to load for it; the view's tag must equal key when loading ends,
     * or the result is not shown.
     */
    public class LoadRequest
    {
        public ImageView target;
        public String key;
    }

    //Stack of pending load requests; the loader thread waits on it
    public class RequestQueue
    {
        public Stack<LoadRequest> pending = new Stack<LoadRequest>();
    };
    /*
     * Waits for requests on the queue, loads each bitmap, caches it and, if the target view's tag
     * still matches the request key, sets the bitmap on the main thread.
     */
    public class LoaderThread extends Thread
    {
        public LoaderThread() {}

        public void run()
        {
            while (true)
            {
                try
                {
                    // The size is read outside the lock, so it is checked again after waking,
                    // since a wake-up need not bring a request.
                    if (requestQueue.pending.size() == 0) {
                        synchronized (requestQueue.pending) {
                            //wait to be notified by a request coming in
                            requestQueue.pending.wait();
                        }
                    }
                    if (requestQueue.pending.size() != 0)
                    {
                        //take the most recent request from the stack
                        LoadRequest request;
                        synchronized (requestQueue.pending) {
                            // Popping the stack serves the newest request first, so views scrolled
                            // into view most recently load before older ones.
                            request = requestQueue.pending.pop();
                        }
                        if (sampleThreshold > 100) {
                            clearCache();
                        }
                        // Trimming runs when the map exceeds maxCacheSize, but trimCache itself
                        // decides by the length of cacheKeys.
                        if (cache.size() > maxCacheSize) {
                            trimCache();
                        }
                        Bitmap bitmap = loadBitmap(request.key);
                        // Identity comparison keeps the shared fallback bitmap out of the cache.
                        if (bitmap != defaultBitmap)
                        {
                            cache.put(request.key, bitmap);
                            if (!cacheKeys.contains(request.key))
                            {
                                cacheKeys.add(request.key);
                            }
                        }
                        Object tag = request.target.getTag();
                        // The view may have been rebound to another key during the load; a
                        // mismatched tag drops the result so stale images never replace newer
                        // ones.
                        if ((tag != null) && (tag.equals(request.key)))
                        {
                            Runnable runnable = new ImageSetter(bitmap, request.target);
                            // Views may only be changed on the main thread, so the setter is
                            // posted to the view's main looper.
                            new Handler(request.target.getContext().getMainLooper()).post(runnable);
                        }
                    }
                    // interrupted() clears the flag; an interrupt during wait instead arrives as
                    // the InterruptedException below.
                    if (interrupted()) {
                        break;
                    }
                }catch (InterruptedException e) {
                    Log.e(getLogTag(), "InterruptedException: " + e);
                    return;
                }

            }
            return;
        }
    };

    /**
     * Runs on the main thread; a null bitmap shows the placeholder resource instead.
     */
    public class ImageSetter implements Runnable
    {
        public Bitmap mBitmap;
        public ImageView mImageView;

        public ImageSetter(Bitmap bitmap, ImageView imageview)
        {
            this.mBitmap = bitmap;
            this.mImageView = imageview;
        }

        public void run()
        {
            if (this.mBitmap != null)
            {
                this.mImageView.setImageBitmap(this.mBitmap);
                return;
            }
            this.mImageView.setImageResource(placeholderRes);
        }
    }
    
    /**
     * Sets cornerRadius from the density bucket, converted from cm through ViewUtils and then
     * multiplied by the density. Densities not listed in the switch get a radius of 0.
     */
    public final void updateDensityScale(){
    	float cornerRadius = 0f;
    	
    	int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		switch(densityDpi)
	    {
	        case DisplayMetrics.DENSITY_HIGH:		cornerRadius = ViewUtils.cmToPixels(context, 5.f);	break;
	        case DisplayMetrics.DENSITY_MEDIUM:		cornerRadius = ViewUtils.cmToPixels(context, 5.f);	break;
	        case DisplayMetrics.DENSITY_LOW:		cornerRadius = ViewUtils.cmToPixels(context, 5.f);	break;
	        case DisplayMetrics.DENSITY_XXHIGH:		cornerRadius = ViewUtils.cmToPixels(context, 2.f);	break;
	        case DisplayMetrics.DENSITY_XHIGH:		cornerRadius = ViewUtils.cmToPixels(context, 2.f);	break;
	    }
    	float density = context.getResources().getDisplayMetrics().density;
    	this.cornerRadius = cornerRadius * density;
    }
}
