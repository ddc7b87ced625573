/*
 * Robolectric tests of saving with native graphics: the saved JPEG is decoded and its pixels are
 * checked against the picked colour and the overlay. WallpaperShadow stands in for
 * WallpaperManager.setBitmap and keeps the last bitmap, so the wallpaper can be compared with the
 * file. The tests also cover a folder that cannot be written, a saved-picture screen opened
 * without a path, and the sample-size helper.
 */
package com.fennolor.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

/**
 * Save writes the collage as a JPEG and opens it; the saved-picture screen shares it and sets it
 * as the wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SaveTest.WallpaperShadow.class)
public class SaveTest {

	/**
	 * Records the wallpaper. Robolectric's own shadow of WallpaperManager needs a class that SDK 35
	 * lacks.
	 */
	@Implements(WallpaperManager.class)
	public static class WallpaperShadow {
		/**
		 * Static so the test can read it after the click; each call overwrites it.
		 */
		static Bitmap wallpaper;

		@Implementation
		protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup,
				int which) {
			wallpaper = fullImage;
			// Any value other than 0 is returned here.
			return 1;
		}
	}

	@Before
	public void runTasksInPlace() {
		// AsyncTask work runs in place, so the save has finished once the looper is idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Each channel may be off by up to 24, because JPEG compression shifts colours a little.
	 */
	static void assertColor(int expected, int actual) {
		assertEquals(Color.red(expected), Color.red(actual), 24);
		assertEquals(Color.green(expected), Color.green(actual), 24);
		assertEquals(Color.blue(expected), Color.blue(actual), 24);
	}

	@Test
	public void saveWritesTheCollageThatIsSharedAndSetAsWallpaper() throws Exception {
		// MainMenu is built first so the screen-size fields it writes are set before the editor
		// opens.
		Robolectric.buildActivity(MainMenu.class).setup();
		Uri uri = PhotoTest.writePicture(40, 30, Color.BLUE);
		MainMagazineActivity editor = EditorTest.openEditor(1,
				EditorTest.iconRatio("1_icon_ma_background1.png"));
		editor.findViewById(R.id.textPic1).performClick();
		PhotoTest.pick(editor, Activity.RESULT_OK, uri, 1);

		editor.findViewById(R.id.textSave).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The save is expected to start SaveActivity with the file path in the "linksave" extra.
		Intent saved = shadowOf(editor).getNextStartedActivity();
		assertEquals(SaveActivity.class.getName(), saved.getComponent().getClassName());
		File file = new File(saved.getStringExtra("linksave"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "SOUTMAG"),
				file.getParentFile());
		assertTrue(file.getName().endsWith(".jpg"));
		// The first broadcast is expected to be the media scan of the saved file.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Uri.fromFile(file), scan.getData());

		Bitmap jpeg = BitmapFactory.decodeFile(file.getPath());
		// The middle of the JPEG is expected to be covered by the blue picture in slot 1.
		assertColor(Color.BLUE, jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2));
		// The overlay's band runs along the top of the frame.
		assertColor(Color.parseColor("#C62828"), jpeg.getPixel(jpeg.getWidth() / 2, 3));

		editor.findViewById(R.id.textBack).performClick();
		// Back finishes the editor.
		assertTrue(editor.isFinishing());

		SaveActivity save = Robolectric.buildActivity(SaveActivity.class, saved).setup().get();
		assertNotNull(((ImageView) save.findViewById(R.id.imageViewShare)).getDrawable());

		save.findViewById(R.id.share_text).performClick();
		Intent chooser = shadowOf(save).getNextStartedActivity();
		// The share intent comes wrapped in a chooser, which holds it in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

		save.findViewById(R.id.wallpaper_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap wallpaper = WallpaperShadow.wallpaper;
		// The wallpaper is expected to match the JPEG's width and colour.
		assertEquals(jpeg.getWidth(), wallpaper.getWidth());
		assertColor(Color.BLUE, wallpaper.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2));

		save.findViewById(R.id.more_text).performClick();
		// More opens an ACTION_VIEW intent; Back finishes the screen.
		assertEquals(Intent.ACTION_VIEW, shadowOf(save).getNextStartedActivity().getAction());
		save.findViewById(R.id.back_text).performClick();
		assertTrue(save.isFinishing());
	}

	@Test
	public void aSaveThatCannotBeWrittenOpensNoSavedPictureScreen() throws Exception {
		// A file in the folder's place makes the JPEG unwritable.
		new File(Environment.getExternalStorageDirectory(), "SOUTMAG").createNewFile();
		Robolectric.buildActivity(MainMenu.class).setup();
		MainMagazineActivity editor = EditorTest.openEditor(1,
				EditorTest.iconRatio("1_icon_ma_background1.png"));
		editor.findViewById(R.id.textSave).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A null intent means the failed save started no saved-picture screen.
		assertNull(shadowOf(editor).getNextStartedActivity());
	}

	@Test
	public void withoutAPathTheSavedPictureScreenFinishes() {
		// Built with no extras, so there is no path to show.
		SaveActivity save = Robolectric.buildActivity(SaveActivity.class).setup().get();
		assertTrue(save.isFinishing());
	}

	@Test
	public void sampleSizeKeepsAFittingImageAndHalvesToTheSmallerRatio() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 800;
		options.outHeight = 600;
		// 800 by 600 already fits in 1080 by 1920, so the sample size is 1; 4000 by 3000 expects
		// 2, which decodes the image at 2000 by 1500.
		assertEquals(1, SaveActivity.calculateInSampleSize(options, 1080, 1920));
		options.outWidth = 4000;
		options.outHeight = 3000;
		assertEquals(2, SaveActivity.calculateInSampleSize(options, 1080, 1920));
	}
}
