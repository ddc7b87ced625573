/*
 * Drives the more-apps screen end to end under Robolectric: a click on the main menu's more-apps
 * text fires an intent, and the ads activity is built from it. The test then checks the grid's
 * item count, the title and icon of three cells, that tapping position 4 starts a view intent for
 * a store link, and that the title bar's second child finishes the activity.
 */
package com.lib.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennolor.flower.MainMenu;
import com.fennolor.flower.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * More apps: a grid of 17 apps whose taps open their store links, and an exit button.
 */
@RunWith(RobolectricTestRunner.class)
public class ListAppAdsTest {

	@Test
	public void gridOpensTheTappedAppAndExitCloses() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.more_apps_text).performClick();
		// This uses the intent the click above started; if the click started no activity, this
		// value is null.
		ListAppAdsActivity ads = Robolectric.buildActivity(ListAppAdsActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) ads.findViewById(R.id.list_view_ads);
		assertEquals(17, grid.getAdapter().getCount());
		String[] titles = { "Happy Birthday Frames", "Spring Photo Frame", "Photo Love Frame" };
		int[] positions = { 0, 2, 16 };
		// The three arrays pair by index, so position 2 shows icon_app16 and position 16 shows
		// icon_app4; icon numbers don't follow grid order.
		int[] icons = { R.drawable.icon_app1, R.drawable.icon_app16, R.drawable.icon_app4 };
		for (int i = 0; i < positions.length; i++) {
			// A null convertView makes the adapter build a fresh cell for each position.
			View cell = grid.getAdapter().getView(positions[i], null, grid);
			assertEquals(titles[i], ((TextView) cell.findViewById(R.id.text_name)).getText());
			ImageView icon = (ImageView) cell.findViewById(R.id.icon);
			// This compares the resource id the drawable was loaded from, not its pixels.
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}

		// The view and id are null and 0; only position 4 picks the app.
		grid.performItemClick(null, 4, 0);
		Intent store = shadowOf(ads).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.cs.collagefoto",
				store.getDataString());

		((ViewGroup) ads.findViewById(R.id.layout_title)).getChildAt(1).performClick();
		// Finishing means finish() was called; the activity is not yet destroyed.
		assertTrue(ads.isFinishing());
	}
}
