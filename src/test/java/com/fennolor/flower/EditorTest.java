/*
 * Robolectric tests that open MainMagazineActivity with the extras ListMagazineActivity sends and
 * check the view tree it builds. openEditor brings the activity to resumed and then drains the
 * main looper, so any posted layout work is done before the asserts. frame takes the first child
 * of FrameLayout1, and every check runs on that view.
 */
package com.fennolor.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lib.soutmag.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The editor builds the frame of its extras and rebuilds it on a style change.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * Measures the icon the same way the list screen does, so the editor gets the ratio it would
	 * get from a real tap.
	 */
	static float iconRatio(String name) {
		Bitmap icon = Util.getBitmapFromAsset(
				org.robolectric.RuntimeEnvironment.getApplication(), name);
		return icon.getWidth() * 1f / icon.getHeight();
	}

	static MainMagazineActivity openEditor(int type, float ratio) {
		Intent intent = new Intent().putExtra("type", type)
				.putExtra("current_index_frame", 1).putExtra("ratio", ratio);
		MainMagazineActivity editor = Robolectric.buildActivity(MainMagazineActivity.class,
				intent).setup().get();
		// Runs the tasks posted on the main looper, so sizes are set before the test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return editor;
	}

	static ViewGroup frame(MainMagazineActivity editor) {
		return (ViewGroup) ((ViewGroup) editor.findViewById(R.id.FrameLayout1)).getChildAt(0);
	}

	@Test
	public void eachTypeBuildsItsLayersUnderTheOverlay() {
		for (int type = 1; type <= 4; type++) {
			float ratio = iconRatio(type + "_icon_ma_background1.png");
			ViewGroup frame = frame(openEditor(type, ratio));
			// Type n expects n slot layers and then one overlay: type 3 has 4 children, and child
			// 3 has a bitmap background.
			assertEquals(type + 1, frame.getChildCount());
			for (int i = 0; i < type; i++) {
				View custom = ((ViewGroup) frame.getChildAt(i)).getChildAt(0);
				assertTrue(custom instanceof CustomLayout);
			}
			assertTrue(frame.getChildAt(type).getBackground() instanceof BitmapDrawable);
			assertEquals(288, frame.getWidth());
			// The cast truncates: a ratio of 0.75 expects 288 / 0.75 = 384.
			assertEquals((int) (288 / ratio), frame.getHeight());
			if (type == 2) {
				int height = frame.getHeight();
				// The two slots of type 2 are stacked halves; the tolerance of 1 covers rounding
				// when the height is odd.
				assertEquals(0, frame.getChildAt(0).getTop(), 1);
				assertEquals(height / 2, frame.getChildAt(0).getBottom(), 1);
				assertEquals(height / 2, frame.getChildAt(1).getTop(), 1);
				assertEquals(height, frame.getChildAt(1).getBottom(), 1);
			}
		}
	}

	@Test
	public void styleButtonRebuildsTheFrameAndDoneGoesBack() {
		MainMagazineActivity editor = openEditor(3, iconRatio("3_icon_ma_background1.png"));
		View styles = editor.findViewById(R.id.layoutStyle);
		View toolbar = editor.findViewById(R.id.layout_frame);
		editor.findViewById(R.id.textStyle).performClick();
		assertEquals(View.VISIBLE, styles.getVisibility());
		assertEquals(View.GONE, toolbar.getVisibility());

		ViewGroup buttons = (ViewGroup) editor.findViewById(R.id.layoutStyleContain);
		// Type 3 expects 15 style buttons in the strip.
		assertEquals(15, buttons.getChildCount());
		buttons.getChildAt(5).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup frame = frame(editor);
		// After the rebuild the height follows the new style's own icon, not the first one.
		assertEquals((int) (288 / iconRatio("3_icon_ma_background6.png")), frame.getHeight());
		// Style 6 has its own geometry: the first layer is 0.52 of the frame's width.
		assertEquals((int) (288 * 0.52), frame.getChildAt(0).getWidth());

		// Done hides the style strip and shows the toolbar again.
		editor.findViewById(R.id.textDoneChangeStyle).performClick();
		assertEquals(View.GONE, styles.getVisibility());
		assertEquals(View.VISIBLE, toolbar.getVisibility());
	}
}
