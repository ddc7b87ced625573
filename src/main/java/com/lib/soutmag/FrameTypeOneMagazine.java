/*
 * Single-slot form of the same step: prepearImage decodes the picture at a content URI into
 * bitmap1. For frame types 1 to 22 it then rescales it to a full screen dimension read from
 * MainActivity, which must already hold the screen size.
 */
package com.lib.soutmag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.fennolor.flower.MainActivity;

import java.io.IOException;
import java.io.InputStream;

public class FrameTypeOneMagazine {


	
	public static  void destroy() {
		if (bitmap1 != null) {
			bitmap1.recycle();
		}
		bitmap1 = null;
	}

	public static Bitmap bitmap1;

	public static void prepearImage(Context context, int frametype, int i,
			Uri URI) {
		
		BitmapFactory.Options myOptions = new BitmapFactory.Options();
		try {
			InputStream stream = context.getContentResolver().openInputStream(
					URI);
			if(i==1){
				bitmap1 = BitmapFactory.decodeStream(stream, null, myOptions);
			}
			
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
			// An unreadable picture empties its slot, so an earlier one is not shown again.
			if(i==1) bitmap1 = null;
		}
		
		if(bitmap1 == null&&i==1){
			return ;
		}
	
		if ((frametype >= 1) && (frametype <= 22)) {
			
			float ratio = (float) bitmap1.getWidth() / (float) bitmap1.getHeight();


			// Wide pictures use the full screen height and portrait ones the full screen width; a
			// screen height of 1000 with ratio 1.5 gives sizes 1000 and 1500.
			if (ratio > 1) {
				bitmap1 = Util.getResizedBitmap(bitmap1,
						(int) (MainActivity.screenHeight * 1f),
						(int) (MainActivity.screenHeight * 1 * ratio));
			} else {
				bitmap1 = Util.getResizedBitmap(bitmap1,
						(int) ((MainActivity.screenWidth * 1) / ratio),
						(int) (MainActivity.screenWidth * 1));
			}
		}
		

	}

}
