/*
 * Holds up to four decoded photos in static slots for a four-photo frame. prepearImage copies the
 * screen size from MainMagazineActivity into MainActivity and decodes the picture at the given
 * content URI into slot i (1 to 4). For frame types 1 to 5 it then rescales that picture through
 * Util.getResizedBitmap using a per-slot share of the screen. destroy recycles and clears all four
 * slots.
 */
package com.lib.soutmag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.fennolor.flower.MainActivity;
import com.fennolor.flower.MainMagazineActivity;

import java.io.IOException;
import java.io.InputStream;

public class FrameTypeFourMagazine {


	
	/**
	 * Recycles each non-null slot and then nulls all four, so an already empty slot is passed over
	 * without error.
	 */
	public static  void destroy() {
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
		if (bitmap4 != null) {
			bitmap4.recycle();
		}
		bitmap4 = null;
	}

	public static Bitmap bitmap1, bitmap2, bitmap3, bitmap4;

	/**
	 * An i outside 1 to 4 decodes nothing and changes no slot, since no branch below matches it.
	 */
	public static void prepearImage(Context context, int frametype, int i,
			Uri URI) {


		// The resizing below reads MainActivity's sizes, so they are overwritten with the magazine
		// screen's values first.
		MainActivity.screenHeight=MainMagazineActivity.screenHeight;
		MainActivity.screenWidth=MainMagazineActivity.screenWidth;
		BitmapFactory.Options myOptions = new BitmapFactory.Options();
		try {
			InputStream stream = context.getContentResolver().openInputStream(
					URI);
		
			if(i==1){
				bitmap1 = BitmapFactory.decodeStream(stream, null, myOptions);
			}
			if(i==2){
				bitmap2 = BitmapFactory.decodeStream(stream, null, myOptions);
			}
			if(i==3){
				bitmap3 = BitmapFactory.decodeStream(stream, null, myOptions);
			}
			if(i==4){
				bitmap4 = BitmapFactory.decodeStream(stream, null, myOptions);
			}
			
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
			// An unreadable picture empties its slot, so an earlier one is not shown again.
			if(i==1) bitmap1 = null;
			if(i==2) bitmap2 = null;
			if(i==3) bitmap3 = null;
			if(i==4) bitmap4 = null;
		}
		
		// Stops when the chosen slot holds no picture, from the read failure above or because
		// decoding returned null, since the ratio below divides by its dimensions.
		if((bitmap1 == null&&i==1)||(bitmap2 == null&&i==2)||(bitmap3 == null&&i==3)||(bitmap4 == null&&i==4)){
			return ;
		}
			
		// Wide pictures (ratio above 1) are sized from the screen height and portrait ones from
		// the screen width. By slot, the factor is 0.6, 0.8, 0.6 or 0.5 for wide pictures and 0.7,
		// 0.7, 0.6 or 0.5 for portrait ones. Example: slot 1, screen height 1000, ratio 1.5 gives
		// sizes 600 and 900. Frame types outside 1 to 5 keep the full-size decode.
		if ((frametype >= 1) && (frametype <= 5)) {
			if (i == 1) {
				float ratio = (float) bitmap1.getWidth() / (float) bitmap1
						.getHeight();
				if (ratio > 1) {
					bitmap1 = Util.getResizedBitmap(bitmap1,
							(int) (MainActivity.screenHeight * 0.6f),
							(int) (MainActivity.screenHeight * 0.6 * ratio));

				} else {
					bitmap1 = Util.getResizedBitmap(bitmap1,
							(int) ((MainActivity.screenWidth * 0.7) / ratio),
							(int) (MainActivity.screenWidth * 0.7));
				}
			}
			if (i == 2) {
				float ratio = (float) bitmap2.getWidth() / (float) bitmap2.getHeight();
				if (ratio > 1) {
					bitmap2 = Util.getResizedBitmap(bitmap2,
							(int) (MainActivity.screenHeight * 0.8f),
							(int) (MainActivity.screenHeight * 0.8 * ratio));
					
				} else {
					bitmap2 = Util.getResizedBitmap(bitmap2,
							(int) ((MainActivity.screenWidth * 0.7) / ratio),
							(int) (MainActivity.screenWidth * 0.7));
				}
			}

			if (i == 3) {
				float ratio = (float) bitmap3.getWidth() / (float) bitmap3.getHeight();
				if (ratio > 1) {
					bitmap3 = Util.getResizedBitmap(bitmap3,
							(int) (MainActivity.screenHeight * 0.6f),
							(int) (MainActivity.screenHeight * 0.6 * ratio));
					
				} else {
					bitmap3 = Util.getResizedBitmap(bitmap3,
							(int) ((MainActivity.screenWidth * 0.6) / ratio),
							(int) (MainActivity.screenWidth * 0.6));
				}
			}
			if (i == 4) {
				float ratio = (float) bitmap4.getWidth() / (float) bitmap4.getHeight();
				if (ratio > 1) {
					bitmap4 = Util.getResizedBitmap(bitmap4,
							(int) (MainActivity.screenHeight * 0.5f),
							(int) (MainActivity.screenHeight * 0.5 * ratio));
					
				} else {
					bitmap4 = Util.getResizedBitmap(bitmap4,
							(int) ((MainActivity.screenWidth * 0.5) / ratio),
							(int) (MainActivity.screenWidth * 0.5));
				}
			}
		}
		

	}

}
