/*
 * Draws a source bitmap into a new ARGB_8888 bitmap of the given bounds with rounded corners,
 * scaled and placed according to the ImageView scale type. Each branch first paints an opaque
 * rounded rectangle and then draws the source with SRC_IN, so only pixels inside that shape
 * survive. CENTER_INSIDE fits the whole image, CENTER_CROP and every other type cover the bounds
 * and crop the overflow. Running out of memory returns null, and other exceptions return whatever
 * bitmap2 holds at that point.
 */
package ui.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.widget.ImageView;

public class RoundedBitmaps {

	/**
	 * rect supplies the output size through right and bottom; its left and top are ignored, and
	 * the CENTER_INSIDE branch writes the fitted size back into it.
	 */
	public static Bitmap createRoundedBitmap(Bitmap bitmap, Rect rect, final int cornerRadius, ImageView.ScaleType scaleType) {
		Bitmap bitmap2		= null;
		try {
			if(scaleType == ImageView.ScaleType.CENTER_INSIDE){
				
				// fit the bounds to the bitmap's aspect ratio, keeping the given width
				float percent = (float)rect.right / (float)bitmap.getWidth();
				rect.right = (int)(bitmap.getWidth() * percent);
				rect.bottom = (int)(bitmap.getHeight() * percent);
				try{
					bitmap2 = Bitmap.createBitmap(rect.right, rect.bottom, Bitmap.Config.ARGB_8888);
				}
				catch(OutOfMemoryError error){
					Log.e("m", "OutOfMemoryError: " + error);
					return null;
				}
				final Canvas canvas = new Canvas(bitmap2);
				int				bounds_width			= rect.right;
				int				bounds_height			= rect.bottom;
				final int		bitmap_width			= bitmap.getWidth();
				final int		bitmap_height			= bitmap.getHeight();
				final int		color					= 0xFF424242; // doesn't matter color just need color != 0 alpha
				final float		roundPx					= cornerRadius;
				final Paint		paint					= new Paint();
				final Rect		rectangle				= new Rect(0, 0, rect.right, rect.bottom);
				final RectF		rectangleF				= new RectF(rectangle);
			    
			    paint.setAntiAlias(true);
			    canvas.drawARGB(0, 0, 0, 0);
			    paint.setColor(color);
			   
			    // draws rounded corners
			    canvas.drawRoundRect(rectangleF, roundPx, roundPx, paint);
			   
			    // SRC_IN keeps the source pixels only where the rounded rectangle already has
			    // alpha, which clips the image to that shape.
			    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			    
			 
			    float scale = 1f;
			    // Smaller images are never enlarged; in the 300x150 example scale stays 1, x is 50
			    // and y is 25, so the image sits centered.
			    if( bitmap_width > bounds_width || bitmap_height > bounds_height ){
					float scaleX = bounds_width / (float)bitmap_width;
					float scaleY = bounds_height / (float)bitmap_height;
					scale = Math.min( scaleX, scaleY );
				}
			    float x = (int)(( bounds_width - bitmap_width * scale ) * 0.5f + 0.5f);
				float y = (int)(( bounds_height - bitmap_height * scale ) * 0.5f + 0.5f);
			    
				Matrix matrix = new Matrix();
				matrix.setScale(scale, scale);
				matrix.postTranslate(x,y);
				canvas.drawBitmap(bitmap,matrix,paint);
			   
			    return bitmap2;
			}
			else if(scaleType == ImageView.ScaleType.CENTER_CROP){
				try{
					bitmap2 = Bitmap.createBitmap(rect.right, rect.bottom, Bitmap.Config.ARGB_8888);
				}
				catch(OutOfMemoryError error){
					Log.e("m", "OutOfMemoryError: " + error);
					return null;
				}
				final Canvas canvas = new Canvas(bitmap2);
				int				bounds_width			= rect.right;
				int				bounds_height			= rect.bottom;
				final int		bitmap_width			= bitmap.getWidth();
				final int		bitmap_height			= bitmap.getHeight();
				final int		color					= 0xFF424242; // doesn't matter color just need color != 0 alpha
				final float		roundPx					= cornerRadius;
				final Paint		paint					= new Paint();
				final Rect		rectangle				= new Rect(0, 0, rect.right, rect.bottom);
				final RectF		rectangleF				= new RectF(rectangle);
			    float			left					=0, top=0;
			    float			scale					=0;
			    
				
			    
			    paint.setAntiAlias(true);
			    paint.setFilterBitmap(true);
			    paint.setColor(color);
			   
			    // draws rounded corners
			    canvas.drawRoundRect(rectangleF, roundPx, roundPx, paint);
			   
			    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			   
			    // scale so all of bitmap fills max bounds
				if (bitmap_width * bounds_height > bounds_width * bitmap_height ) {
					scale = bounds_height / (float)bitmap_height;
			        left = (bounds_width - bitmap_width * scale) * 0.5f;
			    } else {
			    	scale = bounds_width/ (float)bitmap_width;
			        top = (bounds_height - bitmap_height * scale) * 0.5f;
			    }
			   
			    Matrix matrix = new Matrix();
				matrix.setScale(scale, scale);
				matrix.postTranslate((int)(left + 0.5f),(int)(top + 0.5f));
				canvas.drawBitmap(bitmap,matrix,paint);
			   
			    return bitmap2;
			}
			else{
				try{
					bitmap2 = Bitmap.createBitmap(rect.right, rect.bottom, Bitmap.Config.ARGB_8888);
				}
				catch(OutOfMemoryError error){
					Log.e("m", "OutOfMemoryError: " + error);
					return null;
				}
				final Canvas canvas = new Canvas(bitmap2);
				final int		bounds_width			= rect.right;
				final int		bounds_height			= rect.bottom;
				final int		bitmap_width			= bitmap.getWidth();
				final int		bitmap_height			= bitmap.getHeight();
				final int		color					= 0xFF424242; // doesn't matter color just need color != 0 alpha
				final float		roundPx					= cornerRadius;
				final Paint		paint					= new Paint();
				final Rect		rectangle				= new Rect(0, 0, rect.right, rect.bottom);
				final RectF		rectangleF				= new RectF(rectangle);
			    
			    paint.setAntiAlias(true);
			    paint.setFilterBitmap(true);
			    paint.setColor(color);
			   
			    // draws rounded corners
			    canvas.drawRoundRect(rectangleF, roundPx, roundPx, paint);
			   
			    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			   
			    // scale so all of bitmap fills max bounds
			    float scale = Math.max( bounds_width / (float)bitmap_width , bounds_height / (float)bitmap_height );
			   
			    Matrix matrix = new Matrix();
				matrix.setScale(scale, scale);
				int x = (int)(( bounds_width - bitmap_width * scale ) * 0.5f + 0.5f);
				int y = (int)(( bounds_height - bitmap_height * scale ) * 0.5f + 0.5f);
				matrix.postTranslate(x,y);
				canvas.drawBitmap(bitmap,matrix,paint);
			   
			    return bitmap2;
			}
		   
			
		} catch (Exception e) {
			Log.e("m", "Exception: ", e);
			// bitmap2 may be null or only partly drawn at this point.
			return bitmap2;
		}
	}
}
