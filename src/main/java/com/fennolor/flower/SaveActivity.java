/*
 * Shows a saved image file, whose path arrives in the "linksave" intent extra, and lets the user
 * share it, leave, open a store page or make it the wallpaper. onCreate sizes four stacked bars
 * from the screen size held in MainMenu and decodes the file into the preview. doThing routes
 * clicks by view id. The wallpaper choice starts SetWallPaper, which shows a progress dialog,
 * decodes a subsampled copy off the main thread using calculateInSampleSize, hands it to
 * WallpaperManager and then dismisses the dialog.
 */
package com.fennolor.flower;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import java.io.File;
import java.io.IOException;

public class SaveActivity extends Activity {

	ImageView imageView;

	private String linkImage = "";

	private LinearLayout layout1, layout2, layout3, layout4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title-bar feature has to be requested before setContentView; Android throws if it is
		// requested after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.save_activity);
		imageView = (ImageView) findViewById(R.id.imageViewShare);

		layout1 = (LinearLayout) findViewById(R.id.layout1);
		// The four bars take 7%, 5%, 81% and 7% of MainMenu.heightScreen, summing to 100%; on a
		// 1000 px screen that is 70 + 50 + 810 + 70 = 1000 px.
		LayoutParams params1 = new LayoutParams((int) (MainMenu.witdhScreen),
				(int) (MainMenu.heightScreen * 0.07));
		params1.leftMargin = 0;
		params1.topMargin = 0;
		params1.gravity = Gravity.CENTER;
		layout1.setLayoutParams(params1);

		layout2 = (LinearLayout) findViewById(R.id.layout2);
		LayoutParams params2 = new LayoutParams((int) (MainMenu.witdhScreen),
				(int) (MainMenu.heightScreen * 0.05));
		params2.gravity = Gravity.CENTER;
		layout2.setLayoutParams(params2);

		layout3 = (LinearLayout) findViewById(R.id.layout3);
		LayoutParams params3 = new LayoutParams((int) (MainMenu.witdhScreen),
				(int) (MainMenu.heightScreen * 0.81));
		params3.gravity = Gravity.CENTER;
		layout3.setLayoutParams(params3);

		layout4 = (LinearLayout) findViewById(R.id.layout4);
		LayoutParams params4 = new LayoutParams((int) (MainMenu.witdhScreen),
				(int) (MainMenu.heightScreen * 0.07));
		params4.gravity = Gravity.CENTER;
		layout4.setLayoutParams(params4);

		// Path of the image file to preview, share and apply; doThing and SetWallPaper read this
		// same field later.
		linkImage = getIntent().getStringExtra("linksave");

		if (linkImage == null) {
			finish();
		}

		Bitmap bit = BitmapFactory.decodeFile(linkImage);
		imageView.setImageBitmap(bit);

	}

	

	/**
	 * Click handler shared by the buttons; each branch compares the clicked view's id, so a view
	 * whose id matches none of them does nothing.
	 */
	public void doThing(View v) {
		int id = v.getId();
		if (id == R.id.share_text) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
			share.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
			// The file path is wrapped as a file URI so the receiving app gets the image as the
			// attached stream.
			share.putExtra(Intent.EXTRA_STREAM,
					Uri.fromFile(new File(linkImage)));
			// The chooser lets the user pick the receiving app each time instead of a saved
			// default.
			startActivity(Intent.createChooser(share, "Share via"));
		}

		if (id == R.id.back_text) {
			finish();
		}
		if (id == R.id.more_text) {
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
			startActivity(browserIntent);
		}
		if (id == R.id.wallpaper_text) {
			setWallapper(linkImage);
		}
	}

	public void setWallapper(String path) {
		new SetWallPaper().execute();
	}

	/**
	 * onPreExecute and onPostExecute run on the main thread around doInBackground, so the dialog
	 * stays up for the whole decode and wallpaper change.
	 */
	public class SetWallPaper extends AsyncTask<Void, Void, Void> {
		ProgressDialog savingProssing;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			savingProssing = new ProgressDialog(SaveActivity.this);
			savingProssing.setMessage("Set Wallpaper..");
			savingProssing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int orginalHeight = metrics.heightPixels;
			int orginalWidth = metrics.widthPixels;

			// First pass: with inJustDecodeBounds set, decodeFile fills only outWidth and
			// outHeight and allocates no pixels, which is all calculateInSampleSize needs.
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(linkImage, options);

			// Calculate inSampleSize
			options.inSampleSize = calculateInSampleSize(options, orginalWidth,
					orginalHeight);
			// Second pass decodes the real pixels, shrunk by inSampleSize in each dimension.
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(linkImage, options);
			try {
				// Any IOException from the wallpaper change is only logged; onPostExecute still
				// runs and closes the dialog.
				WallpaperManager.getInstance(SaveActivity.this).setBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProssing.dismiss();
		}

	}

	/**
	 * Picks a whole-number shrink factor: 1 when the image fits inside reqWidth by reqHeight,
	 * otherwise the smaller of the rounded height and width ratios. Example: a 4000x3000 image
	 * against 1080x1920 gives widthRatio round(3.70)=4 and heightRatio round(1.56)=2, so 2 is
	 * returned and the image decodes at 2000x1500.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value, this will
			// guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}
}
