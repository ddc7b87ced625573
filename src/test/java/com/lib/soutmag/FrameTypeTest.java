package com.lib.soutmag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;

import com.fennolor.flower.MainMagazineActivity;
import com.fennolor.flower.PhotoTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/**
 * How each frame type sizes a picture for its slot, and the slot rectangles it is clipped to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameTypeTest {

	@Test
	public void picturesAreSizedFromTheSlotHeightOrWidth() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The expected sizes below hold only for this 300 by 400 screen.
		MainMagazineActivity.screenWidth = 300;
		MainMagazineActivity.screenHeight = 400;

		// A landscape picture is sized from the slot's height.
		Uri landscape = PhotoTest.writePicture(40, 20, Color.RED);
		FrameTypeFourMagazine.prepearImage(context, 1, 2, landscape);
		// The 2:1 picture keeps its ratio, so a height of 320 gives a width of 640.
		assertEquals(320, FrameTypeFourMagazine.bitmap2.getHeight());
		assertEquals(640, FrameTypeFourMagazine.bitmap2.getWidth());

		// A portrait one from the slot's width.
		Uri portrait = PhotoTest.writePicture(20, 40, Color.RED);
		FrameTypeThreeMagazine.prepearImage(context, 16, 3, portrait);
		// The 1:2 picture keeps its ratio, so a width of 195 gives a height of 390.
		assertEquals(195, FrameTypeThreeMagazine.bitmap3.getWidth());
		assertEquals(390, FrameTypeThreeMagazine.bitmap3.getHeight());

		// A style that the frame type does not build keeps the picture's own size.
		FrameTypeTowMagazine.prepearImage(context, 7, 1, portrait);
		// Style 7 is not built by this type, so the source keeps its 20-pixel width.
		assertEquals(20, FrameTypeTowMagazine.bitmap1.getWidth());

		// A file that is no picture leaves the slot empty.
		File text = new File(context.getCacheDir(), "text.png");
		// Text bytes under a .png name fail to decode as a picture.
		Files.write(text.toPath(), "no picture".getBytes());
		FrameTypeTowMagazine.prepearImage(context, 1, 2, Uri.fromFile(text));
		assertNull(FrameTypeTowMagazine.bitmap2);
	}

	@Test
	public void slotsGetRectanglesOnlyForTheStylesOfTheirType() {
		// Style 5 gives four points in slot 3, and the third takes its x from the 30 passed in.
		assertEquals(4, CalulatorMagazine.createListFour(5, 1, 1, 1, 1, 1, 1, 30, 20).get(3).size());
		assertEquals(30, CalulatorMagazine.createListFour(5, 1, 1, 1, 1, 1, 1, 30, 20).get(3).get(2).x);
		// Style 6 yields no rectangle for the first slot.
		assertTrue(CalulatorMagazine.createListFour(6, 1, 1, 1, 1, 1, 1, 1, 1).get(0).isEmpty());
		// Style 0 yields no rectangle in createListOne either.
		assertTrue(CalulatorMagazine.createListOne(0, 1, 1).get(0).isEmpty());
	}
}
