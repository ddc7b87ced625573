package com.fennolor.flower;

/**
 * Holds the screen size that picture sizing reads. MainMenu sets it from the display, and the
 * frame types copy the editor's frame size into it.
 */
public class MainActivity {

	/**
	 * Pixels. These stay zero until MainMenu or a frame type's prepearImage writes them.
	 */
	public static int screenWidth, screenHeight;
}
