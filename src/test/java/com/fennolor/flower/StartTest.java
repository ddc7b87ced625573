/*
 * Finds the launcher intent through the package manager and builds whatever activity it names, so
 * the test depends on the manifest and not on a class named in the code. It then checks the screen
 * size the menu recorded and the screens its two buttons start.
 */
package com.fennolor.flower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lib.ads2.ListAppAdsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher intent opens MainMenu, whose buttons open the frame list and the other
 * apps.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartsMainMenuWhoseButtonsOpenTheScreens() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.fennolor.flower");
		// asSubclass throws if the launcher names a class that is not an Activity.
		Activity menu = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup().get();
		assertEquals(MainMenu.class, menu.getClass());
		// The expected size is the display Robolectric reports: 320 wide and 470 high.
		assertEquals(320f, MainMenu.witdhScreen, 0f);
		assertEquals(470, MainActivity.screenHeight);

		// Each click is checked against the next started intent, in the order the clicks happen.
		menu.findViewById(R.id.start_text).performClick();
		assertEquals(ListMagazineActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.more_apps_text).performClick();
		assertEquals(ListAppAdsActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
