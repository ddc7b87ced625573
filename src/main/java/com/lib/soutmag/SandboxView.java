/*
 * Paints one bitmap through a Matrix that onSizeChanged resets to centre it and that touch events
 * keep changing. The last pointer position, finger distance and angle are kept between events, so
 * each move applies only the change since the previous event. The stream Uri is only stored and
 * handed back.
 */
package com.lib.soutmag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a picture, centred at first. While enabled, one finger moves it and two fingers zoom and
 * turn it; a disabled view ignores touch.
 */
public class SandboxView extends View {

	private final Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private Uri stream;
	/**
	 * lastDistance and lastAngle are set when the second finger goes down, so they are ready
	 * before any two-finger move reads them.
	 */
	private float lastX, lastY, lastDistance, lastAngle;

	/**
	 * The int, String, int and last arguments are taken and change nothing.
	 */
	public SandboxView(Context context, Bitmap bitmap, int number, String text,
			int index, Object extra) {
		super(context);
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Uri getStream() {
		return stream;
	}

	public void setStreamBitmap(Uri stream) {
		this.stream = stream;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// With a 100-wide view and a 160-wide bitmap this shifts by -30, so the bitmap overhangs
		// equally on both sides; setTranslate replaces the whole matrix, so any moves made before
		// a size change are dropped.
		matrix.setTranslate((w - bitmap.getWidth()) / 2f,
				(h - bitmap.getHeight()) / 2f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			// Returning false for ACTION_DOWN means the view gets no later events of that gesture.
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDistance = distance(event);
			lastAngle = angle(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays goes on moving the picture from where it is.
			int stay = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stay);
			lastY = event.getY(stay);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float distance = distance(event);
				float angle = angle(event);
				float centerX = (event.getX(0) + event.getX(1)) / 2;
				float centerY = (event.getY(0) + event.getY(1)) / 2;
				// The factor is the new finger distance over the old one: fingers moving from 100
				// to 150 apart scale by 1.5 about their midpoint.
				matrix.postScale(distance / lastDistance, distance / lastDistance,
						centerX, centerY);
				matrix.postRotate(angle - lastAngle, centerX, centerY);
				lastDistance = distance;
				lastAngle = angle;
			} else {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(1) - event.getX(0),
				event.getY(1) - event.getY(0));
	}

	private static float angle(MotionEvent event) {
		// atan2 gives -180 to 180 degrees; where the angle wraps past 180 the change jumps by 360,
		// which is a full turn and leaves the picture looking the same.
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
				event.getX(1) - event.getX(0)));
	}
}
