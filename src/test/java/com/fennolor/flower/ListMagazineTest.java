/*
 * Walks the real path from the menu to the list to the editor, building each screen from the
 * intent the previous one started. It checks the grid's item count and icon width, the extras a
 * tap sends, and which slot buttons the editor shows for that type.
 */
package com.fennolor.flower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.lib.soutmag.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The frame list: four frame types, and a tap opens the editor on that type's first style.
 */
@RunWith(RobolectricTestRunner.class)
public class ListMagazineTest {

	@Test
	public void tapOnAFrameOpensTheEditorOnIt() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.start_text).performClick();
		ListMagazineActivity list = Robolectric.buildActivity(ListMagazineActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) list.findViewById(R.id.grid_magazine);
		assertEquals(4, grid.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			ImageView image = (ImageView) grid.getAdapter().getView(i, null, grid)
					.findViewById(R.id.grid_image);
			// Each icon is expected to be 0.3 of the 320-pixel display width, which is 96.
			assertEquals((int) (320 * 0.3), image.getLayoutParams().width);
		}

		// Position 2 is the third icon, so the editor should get type 3.
		grid.performItemClick(null, 2, 0);
		Intent editor = shadowOf(list).getNextStartedActivity();
		assertEquals(MainMagazineActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(3, editor.getIntExtra("type", 0));
		assertEquals(1, editor.getIntExtra("current_index_frame", 0));
		android.graphics.Bitmap icon = Util.getBitmapFromAsset(list, "3_icon_ma_background1.png");
		// A delta of 0 works because the ratio is computed the same way on both sides.
		assertEquals(icon.getWidth() * 1f / icon.getHeight(), editor.getFloatExtra("ratio", 0), 0f);

		MainMagazineActivity magazine = Robolectric.buildActivity(MainMagazineActivity.class,
				editor).setup().get();
		// Type 3 is expected to show the third slot's button and hide the fourth.
		assertEquals(View.VISIBLE, magazine.findViewById(R.id.textPic3).getVisibility());
		assertEquals(View.GONE, magazine.findViewById(R.id.textPic4).getVisibility());
	}
}
