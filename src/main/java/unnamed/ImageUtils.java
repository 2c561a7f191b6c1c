/*
 * Bitmap and drawable helpers: a pressed or normal image for an ImageView, a launcher-size icon
 * built from three bitmaps, and resource decoding scaled down to save memory.
 * decodeSampledResource reads only the image bounds first, passes them to calculateInSampleSize,
 * then decodes with that power-of-two sample size.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

public class ImageUtils {
	public static void setPressedStateImage(Context context, ImageView imageView, int normalImageId, int pressedImageId) {
		Resources resources =context.getResources();
		StateListDrawable drawable = new StateListDrawable();
	    drawable.addState(new int[]{android.R.attr.state_pressed}, resources.getDrawable(pressedImageId));
	    // The empty state set matches any state, so it must come after the pressed entry;
	    // StateListDrawable uses the first entry that matches.
	    drawable.addState(new int[]{}, resources.getDrawable(normalImageId));
	    imageView.setImageDrawable(drawable);
	}
	
	public static Bitmap combineIcons(Resources resources, Bitmap background, Bitmap icon1, Bitmap icon2, int background2) {
		// app_icon_size is the square edge in pixels that the background is scaled to.
		int iconSize = (int) resources.getDimension(android.R.dimen.app_icon_size);
		Bitmap bmOverlay = Bitmap.createScaledBitmap(background, iconSize, iconSize, false);
		// An unscaled background comes back as itself, which is recycled below and may be immutable.
		if (bmOverlay == background) {
			bmOverlay = background.copy(Bitmap.Config.ARGB_8888, true);
		}
		Canvas canvas = new Canvas(bmOverlay);
		// icon1 is scaled into the bottom-right quarter, for example (24,24)-(48,48) when iconSize
		// is 48.
		canvas.drawBitmap(icon1, new Rect(0 , 0, icon1.getWidth(), icon1.getHeight()), new Rect(iconSize/2, iconSize/2, iconSize, iconSize), new Paint());
		// icon2 is scaled into the bottom-left quarter, (0,24)-(24,48) for 48.
		canvas.drawBitmap(icon2, new Rect(0 , 0, icon2.getWidth(), icon2.getHeight()), new Rect(0, iconSize/2, iconSize/2, iconSize), new Paint());		
		// All three inputs are recycled, so callers must not draw them after this call.
		background.recycle();
		icon1.recycle();
		icon2.recycle();
		return bmOverlay;
	}
	
	public static int calculateInSampleSize(BitmapFactory.Options options, int requestedWidth, int requestedHeight) {
		final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > requestedHeight || width > requestedWidth) {

	        final int halfHeight = height / 2;
	        final int halfWidth = width / 2;

	        // Double the sample size while both halved dimensions stay
	        // larger than the requested ones.
	        while ((halfHeight / inSampleSize) > requestedHeight && (halfWidth / inSampleSize) > requestedWidth) {
	            // Example: a 2000x1000 image requested at 500x250 has halves of 1000x500; 1000 >
	            // 500 and 500 > 250 give 2, then 500 is not > 500, so the result is 2. An image
	            // that already fits returns 1.
	            inSampleSize *= 2;
	        }
	    }
	    return inSampleSize;
	}

	public static Bitmap decodeSampledResource(Resources resources, int resId, int requestedWidth,int requestedHeight) {
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    // In this mode the first decode returns no bitmap and only fills outWidth and outHeight.
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeResource(resources, resId, options);
	    options.inSampleSize = calculateInSampleSize(options, requestedWidth, requestedHeight);
	    // This must be reset, or the second decode would also return only the bounds.
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeResource(resources, resId, options);
	}
}
