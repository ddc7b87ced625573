/*
 * The launcher screen reads the display size once in onCreate and writes it to its own static
 * float fields and to MainActivity's int fields. doThing then turns a tap into a screen change by
 * checking the tapped view's id.
 */
package com.fennolor.flower;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lib.ads2.ListAppAdsActivity;

/**
 * The launcher: measures the screen, then opens the frame list or the other apps.
 */
public class MainMenu extends Activity {

	/**
	 * Display size in pixels, stored as floats and rewritten on each onCreate.
	 */
	public static float witdhScreen, heightScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Both window calls come before setContentView, which is required for
		// requestWindowFeature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_menu);
		Display display = getWindowManager().getDefaultDisplay();
		witdhScreen = display.getWidth();
		heightScreen = display.getHeight();
		MainActivity.screenWidth = (int) witdhScreen;
		MainActivity.screenHeight = (int) heightScreen;
	}

	/**
	 * Two separate id checks: a view whose id matches neither starts nothing.
	 */
	public void doThing(View v) {
		int id = v.getId();
		if (id == R.id.start_text) {
			startActivity(new Intent(this, ListMagazineActivity.class));
		}
		if (id == R.id.more_apps_text) {
			startActivity(new Intent(this, ListAppAdsActivity.class));
		}
	}
}
