package com.lib.soutmag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for the frames: layers placed in a FrameLayout, and bitmaps from assets and views.
 */
public class Util {

	/**
	 * A layer of the given size, centred in its FrameLayout parent and shifted by left and top.
	 */
	public static FrameLayout createLayer(Context context, int left, int top,
			int width, int height) {
		FrameLayout layout = new FrameLayout(context);
		layout.setLayoutParams(createCenterParams(left, top, width, height));
		return layout;
	}

	/**
	 * A button placed in its FrameLayout parent as createLayer places a layer.
	 */
	public static Button createImageViewButton(Context context, int left,
			int top, int width, int height) {
		Button button = new Button(context);
		button.setLayoutParams(createCenterParams(left, top, width, height));
		return button;
	}

	private static FrameLayout.LayoutParams createCenterParams(int left,
			int top, int width, int height) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
				height);
		// Centred first, then leftMargin shifts the view right and topMargin shifts it down, both
		// in pixels.
		params.gravity = Gravity.CENTER;
		params.leftMargin = left;
		params.topMargin = top;
		return params;
	}

	/**
	 * The decoded asset, or null when it cannot be read.
	 */
	public static Bitmap getBitmapFromAsset(Context context, String filePath) {
		try {
			InputStream stream = context.getAssets().open(filePath);
			// decodeStream returns null for data it cannot decode, without throwing.
			Bitmap bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A bitmap of the view's size with the view drawn into it.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// createBitmap throws on a zero width or height, so the view must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		// The view draws at its own origin, together with its children.
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * The bitmap scaled to newWidth by newHeight; the height comes first, as every caller passes it.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		// Android takes width before height, which is why the order here is swapped. Filtering
		// smooths the scaling.
		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
	}
}
