package com.lib.soutmag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.fennolor.flower.MainActivity;
import com.fennolor.flower.MainMagazineActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the decoded images for the three slots of a three-photo frame in static fields shared
 * across the app.
 */
public class FrameTypeThreeMagazine {

	/**
	 * The largest layer of each slot over the styles of setUpFrame3, as parts of the frame's
	 * height and width, so that a picture covers its slot in every style.
	 */
	private static final float[] SLOT_HEIGHT = { 0.67f, 0.5f, 0.55f };
	private static final float[] SLOT_WIDTH = { 0.57f, 0.52f, 0.65f };

	/**
	 * Recycles and clears all three slots. A recycled bitmap must not be drawn again, so views
	 * holding one must go first.
	 */
	public static void destroy() {
		if (bitmap1 != null) {
			bitmap1.recycle();
		}
		bitmap1 = null;
		if (bitmap2 != null) {
			bitmap2.recycle();
		}
		bitmap2 = null;
		if (bitmap3 != null) {
			bitmap3.recycle();
		}
		bitmap3 = null;
	}

	public static Bitmap bitmap1, bitmap2, bitmap3;

	public static void prepearImage(Context context, int frametype, int i,
			Uri URI) {

		// Sizing reads the editor's frame size, and every later reader of MainActivity sees that
		// size too.
		MainActivity.screenHeight = MainMagazineActivity.screenHeight;
		MainActivity.screenWidth = MainMagazineActivity.screenWidth;
		BitmapFactory.Options myOptions = new BitmapFactory.Options();
		try {
			InputStream stream = context.getContentResolver().openInputStream(
					URI);
			// i is the 1-based slot number.
			if (i == 1) {
				bitmap1 = BitmapFactory.decodeStream(stream, null, myOptions);
			}
			if (i == 2) {
				bitmap2 = BitmapFactory.decodeStream(stream, null, myOptions);
			}
			if (i == 3) {
				bitmap3 = BitmapFactory.decodeStream(stream, null, myOptions);
			}
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
			// An unreadable picture empties its slot, so an earlier one is not shown again.
			if (i == 1) bitmap1 = null;
			if (i == 2) bitmap2 = null;
			if (i == 3) bitmap3 = null;
		}

		// A slot left null by a failed open or an undecodable stream stops here, before any
		// resize.
		if ((bitmap1 == null && i == 1) || (bitmap2 == null && i == 2)
				|| (bitmap3 == null && i == 3)) {
			return;
		}

		// setUpFrame3 builds indexes 1 to 16.
		if ((frametype >= 1) && (frametype <= 16)) {
			Bitmap bitmap = i == 1 ? bitmap1 : i == 2 ? bitmap2 : bitmap3;
			float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
			// For a wide picture, the slot's height is fixed and the width follows the ratio. For
			// example, a frame 400 high gives slot 1 a height of 268, and a ratio of 1.5 gives it
			// a width of 402. For a tall picture, the slot's width is fixed instead: a frame 300
			// wide gives slot 2 a width of 156, and a ratio of 0.5 gives it a height of 312.
			if (ratio > 1) {
				bitmap = Util.getResizedBitmap(bitmap,
						(int) (MainActivity.screenHeight * SLOT_HEIGHT[i - 1]),
						(int) (MainActivity.screenHeight * SLOT_HEIGHT[i - 1] * ratio));
			} else {
				bitmap = Util.getResizedBitmap(bitmap,
						(int) (MainActivity.screenWidth * SLOT_WIDTH[i - 1] / ratio),
						(int) (MainActivity.screenWidth * SLOT_WIDTH[i - 1]));
			}
			// The resized copy replaces the decoded one in the slot.
			if (i == 1) {
				bitmap1 = bitmap;
			} else if (i == 2) {
				bitmap2 = bitmap;
			} else {
				bitmap3 = bitmap;
			}
		}
	}

}
