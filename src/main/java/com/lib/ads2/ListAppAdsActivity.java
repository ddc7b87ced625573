/*
 * Full-screen page that lists other apps in a grid, each with a name and an icon, and opens the
 * matching store link when one is tapped. onCreate measures the display into the static
 * witdhScreen and heightScreen, places a title bar with an exit button at the top and the grid
 * below it, then setList fills the grid. CustomList reads the same static sizes to size each cell,
 * so onCreate must set them before the adapter draws anything.
 */
package com.lib.ads2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennolor.flower.R;
import com.lib.soutmag.Util;

public class ListAppAdsActivity extends Activity {

	GridView list;

	/**
	 * Static so the inner adapter can read the display size; overwritten each time onCreate runs.
	 */
	public static float witdhScreen, heightScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must come before setContentView, because the window has to see the feature request
		// before its content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listads_layout);
		FrameLayout layoutTitle = (FrameLayout) findViewById(R.id.layout_title);
		list = (GridView) findViewById(R.id.list_view_ads);
		Display display = getWindowManager().getDefaultDisplay();
		witdhScreen = display.getWidth();
		heightScreen = display.getHeight();
		// Title bar height is width/7.74. With FrameLayout gravity CENTER, a top margin of minus
		// half the screen height plus half the bar height moves the bar to the top edge. On
		// 1080x1920: height 139, margin -960 + 69.8 = -890, so the bar's centre sits near y=70.
		LayoutParams params1 = new LayoutParams((int) witdhScreen,
				(int) (witdhScreen / 7.74));
		params1.leftMargin = 0;
		params1.topMargin = (int) (-heightScreen * 0.5 + witdhScreen * 0.5 / 7.74);
		params1.gravity = Gravity.CENTER;
		layoutTitle.setLayoutParams(params1);

		// Square exit button whose side is width/8.7, about 124 px on a 1080 px wide screen.
		Button exitButton = Util.createImageViewButton(this,
				(int) (witdhScreen * 0.4), 0, (int) (witdhScreen / 8.7),
				(int) (witdhScreen / 8.7));
		exitButton.setBackgroundResource(R.drawable.exit_icon);
		layoutTitle.addView(exitButton);
		exitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// The grid takes the height left under the title bar, and a top margin of half the bar
		// height shifts the centred grid down so it starts just below the bar. On 1080x1920:
		// height 1780, margin 69.
		FrameLayout.LayoutParams params2 = new LayoutParams((int) witdhScreen,
				(int) (heightScreen - witdhScreen / 7.74));
		params2.leftMargin = 0;
		params2.topMargin = (int) (witdhScreen * 0.5 / 7.74);
		params2.gravity = Gravity.CENTER;
		list.setLayoutParams(params2);
		setList();
	}

	/**
	 * Fills the grid from three parallel arrays of 17 entries each; position n shows web[n] with
	 * imageId[n] and opens linkApp[n], so adding, removing or reordering an app must change all
	 * three arrays at the same index.
	 */
	public void setList() {
		String[] web = {

		"Happy Birthday Frames", "Valentine Photo Frame",
				"Spring Photo Frame", "Greetings Card Photo Frame",
				"Photo Frame Collage", "Photo Collage Art",
				"Happy New Year Frames", "Photo Art Frame",
				"Photo Frame Camera", "Photo Collage Design",
				"Nature Photo Frames", "Women Photo Frame",
				"Wedding Photo Frame", "Valentine Photo Collage",
				"FireWorks Live Wallpaper ", "Photo Collage Creative",
				"Photo Love Frame" };
		// Final because the anonymous click listener below reads it.
		final String[] linkApp = {
				"https://play.google.com/store/apps/details?id=com.fennolor.birthday",
				"https://play.google.com/store/apps/details?id=com.fennolor.valentine",
				"https://play.google.com/store/apps/details?id=com.fennolor.spring",
				"https://play.google.com/store/apps/details?id=com.fennolor.greetingphoto",

				"https://play.google.com/store/apps/details?id=com.cs.collagefoto",
				"https://play.google.com/store/apps/details?id=com.frame.magazine",
				"https://play.google.com/store/apps/details?id=com.frame.newyear",
				"https://play.google.com/store/apps/details?id=com.frame.soutmag3",
				"https://play.google.com/store/apps/details?id=com.cre.photocamera",
				"https://play.google.com/store/apps/details?id=com.frame.designfree",
				"https://play.google.com/store/apps/details?id=com.fos.nature",
				"https://play.google.com/store/apps/details?id=com.gae.women",
				"https://play.google.com/store/apps/details?id=com.photo.wedding",
				"https://play.google.com/store/apps/details?id=com.photoapp.loveframe",
				"https://play.google.com/store/apps/details?id=com.fennolor.phaohoa",
				"https://play.google.com/store/apps/details?id=com.cs.creativeframe",

				"https://play.google.com/store/apps/details?id=com.fennolor.loveframe", };

		Integer[] imageId = {

		R.drawable.icon_app1, R.drawable.icon_app2, R.drawable.icon_app16,
				R.drawable.icon_app17, R.drawable.icon_app3,
				R.drawable.icon_app15, R.drawable.icon_app5,
				R.drawable.icon_app6, R.drawable.icon_app7,
				R.drawable.icon_app8, R.drawable.icon_app9,
				R.drawable.icon_app10, R.drawable.icon_app11,
				R.drawable.icon_app12, R.drawable.icon_app13,
				R.drawable.icon_app14, R.drawable.icon_app4 };

		CustomList adapter = new CustomList(this, web, imageId);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int item,
					long id) {
				// item is the tapped position and indexes linkApp directly, which works only while
				// linkApp is at least as long as web.
				String appLink = linkApp[item];
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(appLink));
				startActivity(browserIntent);
			}
		});
	}

	/**
	 * Adapter that draws each grid cell from the name and icon resource at the same position; the
	 * item count comes from web through the ArrayAdapter super constructor.
	 */
	public class CustomList extends ArrayAdapter<String> {
		private final Activity context;
		private final String[] web;
		private final Integer[] imageId;

		public CustomList(Activity context, String[] web, Integer[] imageId) {
			super(context, R.layout.item_ads, web);
			this.context = context;
			this.web = web;
			this.imageId = imageId;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			// A new row is inflated on every call; the view passed in is not reused.
			View rowView = inflater.inflate(R.layout.item_ads, null, true);
			FrameLayout layoutItem = (FrameLayout) rowView
					.findViewById(R.id.layout_item);
			// Cell width is screen width/3.2 and its height 1.31 times that; on a 1080 px screen
			// that is 337 by 442 px.
			LinearLayout.LayoutParams paramitem = new LinearLayout.LayoutParams(
					(int) (witdhScreen / 3.2),
					(int) (witdhScreen * 1.31 / 3.2));
			layoutItem.setLayoutParams(paramitem);

			TextView txtTitle = (TextView) rowView
					.findViewById(R.id.text_name);
			ImageView imageView = (ImageView) rowView
					.findViewById(R.id.icon);
			// The icon is a square of width/3.7 with a top margin of width/30, for example 291 px
			// and 36 px at 1080 px wide.
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					(int) (witdhScreen / 3.7), (int) (witdhScreen / 3.7));
			params1.gravity = Gravity.CENTER;
			params1.topMargin = (int) (witdhScreen / 30.0f);

			imageView.setLayoutParams(params1);

			txtTitle.setText(web[position]);

			imageView.setImageResource(imageId[position]);
			return rowView;
		}
	}
}
