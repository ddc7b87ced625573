/*
 * Shows the four frame-type icons from the assets in a grid, and a tap starts MainMagazineActivity
 * with three extras: the type (grid position plus one), the style index 1, and the tapped icon's
 * width-to-height ratio. onCreate also stores the display width in a public static field, which
 * keeps its value after the activity is gone.
 */
package com.fennolor.flower;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.lib.soutmag.CustomGridMagazine;
import com.lib.soutmag.Util;

/**
 * Grid of the four frame types; a tap opens the editor on the first style of that type.
 */
public class ListMagazineActivity extends Activity {

	/**
	 * Display width in pixels, rewritten on every onCreate.
	 */
	public static int width;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.list_magazine);
		width = getWindowManager().getDefaultDisplay().getWidth();

		// The array order matches the grid order, so names[item] is the icon that was tapped; it
		// is final so the listener can read it.
		final String[] names = { "1_icon_ma_background1.png",
				"2_icon_ma_background1.png", "3_icon_ma_background1.png",
				"4_icon_ma_background1.png" };
		GridView grid = (GridView) findViewById(R.id.grid_magazine);
		grid.setAdapter(new CustomGridMagazine(this, names,
				R.layout.magazine_item_list));
		grid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int item,
					long id) {
				// The icon is decoded again only to measure it; getBitmapFromAsset gives null for
				// an asset it cannot read.
				Bitmap icon = Util.getBitmapFromAsset(getApplicationContext(),
						names[item]);
				Intent intent = new Intent(ListMagazineActivity.this,
						MainMagazineActivity.class);
				// Positions 0 to 3 become types 1 to 4; the third icon, position 2, sends type 3.
				intent.putExtra("type", item + 1);
				intent.putExtra("current_index_frame", 1);
				// Multiplying by 1f makes this a float division: a 300 by 400 icon gives 0.75,
				// where integer division would give 0.
				intent.putExtra("ratio", icon.getWidth() * 1f / icon.getHeight());
				startActivity(intent);
			}
		});
	}
}
