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
 * Holds the decoded images for the two slots of a two-photo frame in static fields shared across
 * the app.
 */
public class FrameTypeTowMagazine {

	/**
	 * Recycles and clears both slots. A recycled bitmap must not be drawn again.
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
	}

	public static Bitmap bitmap1, bitmap2;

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
			if (i == 1) {
				bitmap1 = BitmapFactory.decodeStream(stream, null, myOptions);
			}
			if (i == 2) {
				bitmap2 = BitmapFactory.decodeStream(stream, null, myOptions);
			}
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
			// An unreadable picture empties its slot, so an earlier one is not shown again.
			if (i == 1) bitmap1 = null;
			if (i == 2) bitmap2 = null;
		}

		// A slot left null by a failed open or an undecodable stream stops here, before any
		// resize.
		if ((bitmap1 == null && i == 1) || (bitmap2 == null && i == 2)) {
			return;
		}

		// setUpFrame2 builds indexes 1 to 6, where both slots are the full width and half the
		// height of the frame.
		if ((frametype >= 1) && (frametype <= 6)) {
			Bitmap bitmap = i == 1 ? bitmap1 : bitmap2;
			float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
			// For a wide picture, the height is half the frame. For example, a frame 400 high with
			// a 40 by 30 picture gives 200 by 266.
			if (ratio > 1) {
				bitmap = Util.getResizedBitmap(bitmap,
						(int) (MainActivity.screenHeight * 0.5f),
						(int) (MainActivity.screenHeight * 0.5 * ratio));
			} else {
				// For a tall picture, the width is the full frame. For example, 288 wide at a
				// ratio of 0.75 gives a height of 384.
				bitmap = Util.getResizedBitmap(bitmap,
						(int) (MainActivity.screenWidth / ratio),
						MainActivity.screenWidth);
			}
			if (i == 1) {
				bitmap1 = bitmap;
			} else {
				bitmap2 = bitmap;
			}
		}
	}

}
