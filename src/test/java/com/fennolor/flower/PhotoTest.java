/*
 * Robolectric tests with native graphics, so bitmaps hold real pixels and pixel reads mean
 * something. Before each test, AsyncTask work is set to run in place, so a decode has finished
 * once the looper is idle. The helpers write a one-colour picture, answer the gallery pick, read a
 * pixel from the middle row and drag one finger. The test then follows one picture through
 * choosing a slot, moving it, locking it and changing the style.
 */
package com.fennolor.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.lib.soutmag.SandboxView;
import com.lib.soutmag.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A gallery photo goes into the chosen slot, follows touch while its slot is chosen, and stays
 * through a style change.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

	@Before
	public void runTasksInPlace() {
		// The override applies to every AsyncTask the editor starts during the test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** A PNG of one colour, written where the picker's Uri points. */
	public static Uri writePicture(int width, int height, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the decoded pixels are exactly the colour that was written.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	/** Changes the image of the chosen slot and answers the gallery pick. */
	static void pick(MainMagazineActivity editor, int resultCode, Uri uri, int requestCode) {
		editor.findViewById(R.id.textChangeImage).performClick();
		// Each caller passes the request code it expects: 0 before any slot is chosen, and after
		// that the number of the chosen slot.
		IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, started.intent.getAction());
		assertEquals(requestCode, started.requestCode);
		// receiveResult delivers the pick to the editor's onActivityResult, and idle lets the work
		// that follows finish.
		shadowOf(editor).receiveResult(started.intent, resultCode, new Intent().setData(uri));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int pixelAt(SandboxView view, int x) {
		return Util.getBitmapFromView(view).getPixel(x, view.getHeight() / 2);
	}

	static boolean drag(SandboxView view, float dx) {
		long now = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		// Keeps the result of ACTION_DOWN, since it decides whether the view receives the rest of
		// the drag.
		boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100 + dx, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + dx, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		return taken;
	}

	@Test
	public void pickedPhotoFillsTheChosenSlotAndFollowsTouch() throws Exception {
		Uri uri = writePicture(40, 30, Color.BLUE);
		MainMagazineActivity editor = EditorTest.openEditor(2,
				EditorTest.iconRatio("2_icon_ma_background1.png"));

		pick(editor, Activity.RESULT_OK, uri, 0);
		// A pick made before any slot is chosen fills neither slot.
		assertEquals(0, editor.layoutCustom1.getChildCount());
		assertEquals(0, editor.layoutCustom2.getChildCount());

		editor.findViewById(R.id.textPic2).performClick();
		pick(editor, Activity.RESULT_OK, uri, 2);
		assertEquals(0, editor.layoutCustom1.getChildCount());
		SandboxView picture = (SandboxView) editor.layoutCustom2.getChildAt(0);
		assertEquals(uri, picture.getStream());
		int height = MainMagazineActivity.screenHeight;
		// A 40 by 30 picture is wider than tall (ratio 1.33), so it is scaled to half the
		// screenHeight high and that height times the ratio wide: a height of 400 would give 200
		// by 266.
		assertEquals((int) (height * 0.5f), picture.getBitmap().getHeight());
		assertEquals((int) (height * 0.5 * 40 / 30f), picture.getBitmap().getWidth());

		editor.findViewById(R.id.textPic1).performClick();
		// A cancelled pick leaves slot 1 empty.
		pick(editor, Activity.RESULT_CANCELED, uri, 1);
		assertEquals(0, editor.layoutCustom1.getChildCount());

		// The picture is centred, so a strip at the right of the slot is empty until it moves.
		editor.findViewById(R.id.textPic2).performClick();
		// Five pixels past the right edge of the centred bitmap, on the middle row.
		int right = (picture.getWidth() + picture.getBitmap().getWidth()) / 2 + 5;
		assertEquals(Color.TRANSPARENT, pixelAt(picture, right));
		// A 15-pixel drag to the right moves the bitmap over the 5-pixel strip, so the pixel turns
		// blue.
		assertTrue(drag(picture, 15));
		assertEquals(Color.BLUE, pixelAt(picture, right));

		editor.findViewById(R.id.textDoneImage).performClick();
		// After Done the view turns down the touch, so the picture stays where it was.
		assertFalse(drag(picture, -15));
		assertEquals(Color.BLUE, pixelAt(picture, right));

		editor.findViewById(R.id.textStyle).performClick();
		((ViewGroup) editor.findViewById(R.id.layoutStyleContain)).getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SandboxView reloaded = (SandboxView) editor.layoutCustom2.getChildAt(0);
		assertEquals(uri, reloaded.getStream());
		assertEquals(0, editor.layoutCustom1.getChildCount());
	}
}
