/*
 * Builds a full-screen collage editor: a frame of one to four picture slots, sized from the
 * display width and an aspect ratio, with a decorative asset image laid over the slots. onCreate
 * reads the frame type, layout index and ratio from the intent. setupFrame then picks one of
 * setUpFrame1 to 4 to place slot layers, each holding a CustomLayout shaped by a point list from
 * CalulatorMagazine, and addFrameMagazine adds the overlay last. Tapping a slot label stores its
 * number in pictureSelected, and the gallery pick comes back under that request code; TaskSetFrame
 * then prepares the image off the UI thread and puts it in the slot as a SandboxView kept in san1
 * to san4. Style buttons change the index and ratio and rebuild the whole frame, reloading any
 * picture already placed, while Save renders layoutSave, writes it as a JPEG in SaveThread and
 * opens SaveActivity with the path.
 */
package com.fennolor.flower;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.soutmag.CalulatorMagazine;
import com.lib.soutmag.FrameTypeFourMagazine;
import com.lib.soutmag.FrameTypeOneMagazine;
import com.lib.soutmag.FrameTypeThreeMagazine;
import com.lib.soutmag.FrameTypeTowMagazine;
import com.lib.soutmag.SandboxView;
import com.lib.soutmag.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainMagazineActivity extends AppCompatActivity {

	/**
	 * Frame size in pixels, held in static fields shared by every instance; setupFrame overwrites
	 * both from the display, so the 1200 and 1900 start values hold only until its first call.
	 */
	public static int screenWidth = 1200;
	public static int screenHeight = 1900;
	/**
	 * Frame width divided by height; setupFrame divides the scaled width by it, and a style button
	 * replaces it with its icon's aspect.
	 */
	private float ratio;
	FrameLayout rootLayout;
	/**
	 * One SandboxView per slot, created only when TaskSetFrame finishes with a bitmap, so each
	 * stays null until then and every use is null-checked. After setupFrame rebuilds the frame
	 * they still point at the old views, which are no longer shown, until reload tasks replace
	 * them.
	 */
	SandboxView san1, san2, san3, san4;
	LinearLayout layout_frame_feature;
	LinearLayout layout_image_feature;
	LinearLayout layout_stylet;
	LinearLayout layout_style_contain;
	/**
	 * The frame container, rebuilt by each setupFrame; it holds the slot layers and the overlay,
	 * and it is the view that Save renders to a bitmap.
	 */
	FrameLayout layoutSave;
	/**
	 * Slot containers built by the setUpFrame methods, which TaskSetFrame empties before putting a
	 * SandboxView inside. typeFrame never changes after onCreate, so slots above its count stay
	 * null.
	 */
	public CustomLayout layoutCustom1;
	public CustomLayout layoutCustom2;
	public CustomLayout layoutCustom3;
	public CustomLayout layoutCustom4;

	/**
	 * Slot labels whose ids doActionChoiceImage switches on; the selected one turns green and the
	 * others white.
	 */
	TextView pic1Text, pic2Text, pic3Text, pic4Text;
	CustomLayout cusbackground_extrax;

	Animation rotateAction;
	Animation remindAction;
	Animation moveUpAction;

	/**
	 * Layout variant within the frame type, set from the intent or a style button; it picks the
	 * slot geometry, the CalulatorMagazine shapes and the overlay asset name.
	 */
	private int indexframeSelect;
	/**
	 * Number of picture slots, 1 to 4; it is read once in onCreate and never assigned again.
	 */
	private int typeFrame;

	/**
	 * Slot chosen by the last label tap, 1 to 4, and reused as the gallery request code. It stays
	 * 0 until a label is tapped, and onActivityResult ignores that code.
	 */
	private int pictureSelected = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, so these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_magazine_main);
		// Extras: "type" gives the slot count (default 1), "current_index_frame" the variant
		// (default 1), and "ratio" the frame width over height (default 1).
		typeFrame = getIntent().getIntExtra("type", 1);
		indexframeSelect = getIntent().getIntExtra("current_index_frame", 1);
		ratio = getIntent().getFloatExtra("ratio", 1f);
		rootLayout = (FrameLayout) findViewById(R.id.FrameLayout1);
		layout_frame_feature = (LinearLayout) findViewById(R.id.layout_frame);
		layout_image_feature = (LinearLayout) findViewById(R.id.layout_item_image);
		// Only the frame toolbar starts visible; the image and style panels open from their
		// buttons.
		layout_image_feature.setVisibility(View.GONE);
		layout_stylet = (LinearLayout) findViewById(R.id.layoutStyle);
		layout_style_contain = (LinearLayout) findViewById(R.id.layoutStyleContain);
		layout_stylet.setVisibility(View.GONE);

		// With one repeat in reverse, a picked slot rotates forward and then back once.
		rotateAction = AnimationUtils.loadAnimation(this,
				R.anim.clockwise_rotate);
		rotateAction.setRepeatMode(Animation.REVERSE);
		rotateAction.setRepeatCount(1);

		// Pulses the first label in and out each second with no end, until doActionChoiceImage
		// clears it.
		remindAction = AnimationUtils.loadAnimation(this, R.anim.scale_up);
		remindAction.setDuration(1000);
		remindAction.setRepeatCount(Animation.INFINITE);
		remindAction.setRepeatMode(Animation.REVERSE);

		moveUpAction = AnimationUtils.loadAnimation(this, R.anim.move);

		pic1Text = (TextView) findViewById(R.id.textPic1);
		pic2Text = (TextView) findViewById(R.id.textPic2);
		pic3Text = (TextView) findViewById(R.id.textPic3);
		pic4Text = (TextView) findViewById(R.id.textPic4);

		// Hides the labels above the slot count: type 1 shows only the first, 2 the first two, 3
		// the first three, and 4 all four.
		if (typeFrame == 3) {
			pic4Text.setVisibility(View.GONE);
		}
		if (typeFrame == 2) {
			pic4Text.setVisibility(View.GONE);
			pic3Text.setVisibility(View.GONE);
		}
		if (typeFrame == 1) {
			pic4Text.setVisibility(View.GONE);
			pic3Text.setVisibility(View.GONE);
			pic2Text.setVisibility(View.GONE);
		}

		pic1Text.startAnimation(remindAction);

		// setupFrame must run before initStyleFrame, because the style strip and its buttons are
		// sized from the screenWidth it computes.
		setupFrame();

		initStyleFrame();

		if (san1 != null)
			san1.setEnabled(false);
		if (san2 != null)
			san2.setEnabled(false);
		if (san3 != null)
			san3.setEnabled(false);
		if (san4 != null)
			san4.setEnabled(false);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls destroy on each of the four helpers whose static bitmap fields TaskSetFrame reads;
		// all four are called whatever the frame type.
		FrameTypeOneMagazine.destroy();
		FrameTypeTowMagazine.destroy();
		FrameTypeThreeMagazine.destroy();
		FrameTypeFourMagazine.destroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Click handler taking the pressed view; only the style panel's done button acts, closing the
	 * panel and sliding the frame toolbar back in.
	 */
	public void doActionChangeBackground(View view) {
		final int id = view.getId();
		switch (id) {
		case R.id.textDoneChangeStyle:

			layout_stylet.setVisibility(View.GONE);
			layout_frame_feature.setVisibility(View.VISIBLE);
			layout_frame_feature.startAnimation(moveUpAction);

			break;
		}
	}

	/**
	 * When the style button is the pressed view, the style panel replaces the frame toolbar with
	 * no animation.
	 */
	public void doActionFrameFuture(View view) {
		final int id = view.getId();
		switch (id) {
		case R.id.textStyle:

			layout_frame_feature.setVisibility(View.GONE);
			layout_stylet.setVisibility(View.VISIBLE);

			break;
		}
	}

	public void doActionImageFuture(View view) {
		final int id = view.getId();
		switch (id) {
		// Done closes the image panel, turns every label white and disables all sandboxes, so no
		// slot stays selected.
		case R.id.textDoneImage:
			layout_image_feature.setVisibility(View.GONE);
			layout_frame_feature.setVisibility(View.VISIBLE);
			layout_frame_feature.startAnimation(moveUpAction);

			if (pic1Text != null)
				pic1Text.setTextColor(Color.WHITE);
			if (pic2Text != null)
				pic2Text.setTextColor(Color.WHITE);
			if (pic3Text != null)
				pic3Text.setTextColor(Color.WHITE);
			if (pic4Text != null)
				pic4Text.setTextColor(Color.WHITE);
			if (san1 != null)
				san1.setEnabled(false);
			if (san2 != null)
				san2.setEnabled(false);
			if (san3 != null)
				san3.setEnabled(false);
			if (san4 != null)
				san4.setEnabled(false);

			break;

		// The gallery is opened with pictureSelected as the request code, so onActivityResult
		// knows which slot gets the pick. With no slot chosen the code is 0 and the result is
		// dropped.
		case R.id.textChangeImage:
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(photoPickerIntent, this.pictureSelected);
			break;
		default:
			break;
		}
	}

	public void doActionSaveAndBack(View view) {
		final int id = view.getId();
		switch (id) {

		case R.id.textSave:
			// The frame is rendered here on the UI thread before the task starts, so the saved
			// image is what was on screen at the tap.
			Bitmap bitmapFromView = Util.getBitmapFromView(layoutSave);
			// Only the file write runs in the background; SaveThread opens SaveActivity when it
			// gets a path back.
			new SaveThread(bitmapFromView, true).execute();
			break;
		case R.id.textBack:
			finish();
			break;

		default:
			break;
		}
	}

	public void doActionChoiceImage(View view) {
		final int id = view.getId();

		// Any slot tap stops the first label's pulsing hint for good, since nothing starts it
		// again.
		pic1Text.clearAnimation();
		layout_image_feature.setVisibility(View.VISIBLE);
		layout_frame_feature.setVisibility(View.GONE);
		layout_image_feature.startAnimation(moveUpAction);
		layout_stylet.setVisibility(View.GONE);

		switch (id) {
		// Each case highlights its own label, rotates its slot, enables only its own sandbox and
		// records the slot number for the next gallery pick. A null sandbox means no picture has
		// been placed there yet.
		case R.id.textPic1:

			if (pic1Text != null)
				pic1Text.setTextColor(Color.GREEN);
			if (pic2Text != null)
				pic2Text.setTextColor(Color.WHITE);
			if (pic3Text != null)
				pic3Text.setTextColor(Color.WHITE);
			if (pic4Text != null)
				pic4Text.setTextColor(Color.WHITE);
			if (layoutCustom1 != null)
				layoutCustom1.startAnimation(rotateAction);
			if (san1 != null)
				san1.setEnabled(true);
			if (san2 != null)
				san2.setEnabled(false);
			if (san3 != null)
				san3.setEnabled(false);
			if (san4 != null)
				san4.setEnabled(false);
			this.pictureSelected = 1;
			break;

		case R.id.textPic2:
			if (pic2Text != null)
				pic2Text.setTextColor(Color.GREEN);
			if (pic1Text != null)
				pic1Text.setTextColor(Color.WHITE);
			if (pic3Text != null)
				pic3Text.setTextColor(Color.WHITE);
			if (pic4Text != null)
				pic4Text.setTextColor(Color.WHITE);
			if (layoutCustom2 != null)
				layoutCustom2.startAnimation(rotateAction);
			if (san1 != null)
				san1.setEnabled(false);
			if (san2 != null)
				san2.setEnabled(true);
			if (san3 != null)
				san3.setEnabled(false);
			if (san4 != null)
				san4.setEnabled(false);
			this.pictureSelected = 2;

			break;

		case R.id.textPic3:
			if (pic3Text != null)
				pic3Text.setTextColor(Color.GREEN);
			if (pic2Text != null)
				pic2Text.setTextColor(Color.WHITE);
			if (pic1Text != null)
				pic1Text.setTextColor(Color.WHITE);
			if (pic4Text != null)
				pic4Text.setTextColor(Color.WHITE);
			if (layoutCustom3 != null)
				layoutCustom3.startAnimation(rotateAction);
			if (san1 != null)
				san1.setEnabled(false);
			if (san2 != null)
				san2.setEnabled(false);
			if (san3 != null)
				san3.setEnabled(true);
			if (san4 != null)
				san4.setEnabled(false);
			this.pictureSelected = 3;
			break;

		case R.id.textPic4:
			if (pic4Text != null)
				pic4Text.setTextColor(Color.GREEN);
			if (pic2Text != null)
				pic2Text.setTextColor(Color.WHITE);
			if (pic3Text != null)
				pic3Text.setTextColor(Color.WHITE);
			if (pic1Text != null)
				pic1Text.setTextColor(Color.WHITE);
			if (layoutCustom4 != null)
				layoutCustom4.startAnimation(rotateAction);
			if (san1 != null)
				san1.setEnabled(false);
			if (san2 != null)
				san2.setEnabled(false);
			if (san3 != null)
				san3.setEnabled(false);
			if (san4 != null)
				san4.setEnabled(true);
			this.pictureSelected = 4;
			break;

		default:
			break;
		}
	}

	public void setupFrame() {

		// The frame takes 90 percent of the display width in pixels, or 98 percent when the ratio
		// says it is wider than tall.
		Display display = this.getWindowManager().getDefaultDisplay();
		float ratiwith = 0.9f;

		if (ratio > 1)
			ratiwith = 0.98f;

		// For a 1080 px wide display, ratio 1 gives 972 by 972. Ratio 1.5 gives 0.98, so the width
		// is 1058 and the height is 1058.4 / 1.5 = 705.6, truncated to 705.
		screenWidth = (int) (display.getWidth() * ratiwith);
		screenHeight = (int) ((display.getWidth() * ratiwith) / ratio);
		// Clearing rootLayout drops the old frame with its slots and sandboxes, so each call
		// builds everything afresh.
		rootLayout.removeAllViews();

		layoutSave = new FrameLayout(this);
		// layoutSave is centered in rootLayout at screenWidth by screenHeight.
		FrameLayout.LayoutParams paremInfoBackground = new FrameLayout.LayoutParams(
				screenWidth, screenHeight);
		paremInfoBackground.gravity = Gravity.CENTER;
		// White is the default; setUpFrame1 to 3 paint it black behind their slots, while
		// setUpFrame4 leaves it white.
		layoutSave.setBackgroundColor(Color.WHITE);
		layoutSave.setLayoutParams(paremInfoBackground);
		rootLayout.addView(layoutSave);

		if (typeFrame == 1) {
			setUpFrame1();
		}

		if (typeFrame == 2) {
			setUpFrame2();
		}
		if (typeFrame == 3) {
			setUpFrame3();
		}
		if (typeFrame == 4) {
			setUpFrame4();
		}
		// The overlay is added after the slots, so it is the top child of layoutSave and draws
		// over them.
		addFrameMagazine();

	}

	/**
	 * Builds one slot that fills the whole frame.
	 */
	public void setUpFrame1() {

		FrameLayout layoutPoint1 = null;

		List<Point> listPoint1 = new ArrayList<Point>();

		// The slot layer is created only for an index of 1 or more, and the addView calls below
		// need it.
		if (indexframeSelect >= 1) {

			layoutSave.setBackgroundColor(Color.BLACK);
			int left1 = 0 * screenWidth;
			int top1 = -0 * screenHeight;
			int with1 = screenWidth;
			int height1 = screenHeight;
			// The layer covers the whole frame at offset 0,0, and the slot shape is the first list
			// CalulatorMagazine returns for that size.
			layoutPoint1 = Util.createLayer(this, left1, top1, with1, height1);
			int widtClip1 = screenWidth * (1);
			int heightClip1 = screenHeight;
			listPoint1 = CalulatorMagazine.createListOne(indexframeSelect,
					widtClip1, heightClip1).get(0);
		}

		// The point list and DKGRAY go to a CustomLayout, which becomes the container the picture
		// is later put in.
		layoutCustom1 = new CustomLayout(this, listPoint1, Color.DKGRAY);

		layoutPoint1.addView(layoutCustom1);
		layoutSave.addView(layoutPoint1);
		// After a rebuild, a slot that already showed a picture reloads it from the uri its
		// sandbox holds; the getBitmap check keeps an empty sandbox from being reloaded.
		if (san1 != null && san1.getBitmap() != null) {
			Uri uri = san1.getStream();
			new TaskSetFrame(this, layoutCustom1, typeFrame, indexframeSelect,
					1, uri).execute();
		}
	}

	/**
	 * Builds two full-width, half-height slots at vertical offsets of minus and plus a quarter of
	 * the frame height; on a 972 px tall frame that is two 486 px layers at -243 and 243.
	 */
	public void setUpFrame2() {
		FrameLayout layoutPoint1 = null;
		FrameLayout layoutPoint2 = null;

		List<Point> listPoint1 = new ArrayList<Point>();
		List<Point> listPoint2 = new ArrayList<Point>();

		// The condition holds for every index of 1 or more, so the geometry never changes here;
		// only createListTwo varies the shapes by index.
		if (indexframeSelect >= 1 || indexframeSelect == 2) {
			layoutSave.setBackgroundColor(Color.BLACK);
			int left1 = -0 * screenWidth;
			int top1 = -(int) (0.25 * screenHeight);
			int with1 = (screenWidth) * (1);
			int height1 = (int) (screenHeight * (0.5));
			layoutPoint1 = Util.createLayer(this, left1, top1, with1, height1);
			int widtClip1 = screenWidth * (1);
			int heightClip1 = (int) (screenHeight * (0.5));

			int left2 = 0 * screenWidth;
			int top2 = (int) (0.25 * screenHeight);
			int with2 = (screenWidth) * (1);
			int height2 = (int) (screenHeight * (0.5));
			layoutPoint2 = Util.createLayer(this, left2, top2, with2, height2);
			int widtClip2 = screenWidth * (1);
			int heightClip2 = (int) (screenHeight * (0.5));

			// One point list per slot comes back, in slot order.
			List<List<Point>> list = CalulatorMagazine.createListTwo(
					indexframeSelect, widtClip1, heightClip1, widtClip2,
					heightClip2);
			listPoint1 = list.get(0);
			listPoint2 = list.get(1);
		}
		layoutCustom1 = new CustomLayout(this, listPoint1, Color.DKGRAY);
		layoutPoint1.addView(layoutCustom1);
		layoutSave.addView(layoutPoint1);

		layoutCustom2 = new CustomLayout(this, listPoint2, Color.GRAY);
		// For this slot the layer is added to layoutSave before the CustomLayout goes into it, the
		// reverse of slot 1; both give the same tree.
		layoutSave.addView(layoutPoint2);
		layoutPoint2.addView(layoutCustom2);

		if (san1 != null && san1.getBitmap() != null) {
			Uri uri = san1.getStream();
			new TaskSetFrame(this, layoutCustom1, typeFrame, indexframeSelect,
					1, uri).execute();
		}

		if (san2 != null && san2.getBitmap() != null) {
			Uri uri = san2.getStream();
			new TaskSetFrame(this, layoutCustom2, typeFrame, indexframeSelect,
					2, uri).execute();
		}
	}

	/**
	 * Builds three slots whose offsets and sizes, all fractions of the frame, depend on which
	 * index band the variant falls in.
	 */
	public void setUpFrame3() {
		FrameLayout layoutPoint1 = null;
		FrameLayout layoutPoint2 = null;
		FrameLayout layoutPoint3 = null;

		List<Point> listPoint1 = new ArrayList<Point>();
		List<Point> listPoint2 = new ArrayList<Point>();
		List<Point> listPoint3 = new ArrayList<Point>();

		// The bands are 1 to 2, 3 to 6, 7 to 9, 10 to 12 and 13 to 16, and at most one matches.
		// The index must lie in 1 to 16 for the layers the addView calls below need to exist.
		if (indexframeSelect >= 13 && indexframeSelect <= 16) {
			layoutSave.setBackgroundColor(Color.BLACK);
			// On a 972 by 972 frame, slot 1 here is 486 by 437 px, at left -233 (0.24 × 972 =
			// 233.28) and top -194 (0.2 × 972 = 194.4).
			int left1 = -(int) (0.24 * screenWidth);
			int top1 = -(int) (0.2 * screenHeight);
			int with1 = (int) (screenWidth * (0.5));
			int height1 = (int) (screenHeight * (0.45));
			layoutPoint1 = Util.createLayer(this, left1, top1, with1, height1);
			// Each clip size equals its layer size, so each shape is computed in its own layer's
			// pixels.
			int widtClip1 = (int) (screenWidth * (0.5));
			int heightClip1 = (int) (screenHeight * (0.45));

			int left2 = (int) (0.25 * screenWidth);
			int top2 = -(int) (0.3 * screenHeight);
			int with2 = (int) (screenWidth * (0.48));
			int height2 = (int) (screenHeight * (0.45));
			layoutPoint2 = Util.createLayer(this, left2, top2, with2, height2);
			int widtClip2 = (int) (screenWidth * (0.48));
			int heightClip2 = (int) (screenHeight * (0.45));

			int left3 = (int) (0.22 * screenWidth);
			int top3 = (int) (0.23 * screenHeight);
			int with3 = (int) (screenWidth * (0.55));
			int height3 = (int) (screenHeight * (0.55));
			layoutPoint3 = Util.createLayer(this, left3, top3, with3, height3);
			int widtClip3 = (int) (screenWidth * (0.55));
			int heightClip3 = (int) (screenHeight * (0.55));

			List<List<Point>> list = CalulatorMagazine.createListThree(
					indexframeSelect, widtClip1, heightClip1, widtClip2,
					heightClip2, widtClip3, heightClip3);
			listPoint1 = list.get(0);
			listPoint2 = list.get(1);
			listPoint3 = list.get(2);
		}

		if (indexframeSelect >= 10 && indexframeSelect <= 12) {
			layoutSave.setBackgroundColor(Color.BLACK);
			int left1 = -(int) (0.25 * screenWidth);
			int top1 = -(int) (0.23 * screenHeight);
			int with1 = (int) (screenWidth * (0.48));
			int height1 = (int) (screenHeight * (0.45));
			layoutPoint1 = Util.createLayer(this, left1, top1, with1, height1);
			int widtClip1 = (int) (screenWidth * (0.48));
			int heightClip1 = (int) (screenHeight * (0.45));

			int left2 = (int) (0.25 * screenWidth);
			int top2 = -(int) (0.15 * screenHeight);
			int with2 = (int) (screenWidth * (0.48));
			int height2 = (int) (screenHeight * (0.45));
			layoutPoint2 = Util.createLayer(this, left2, top2, with2, height2);
			int widtClip2 = (int) (screenWidth * (0.48));
			int heightClip2 = (int) (screenHeight * (0.45));

			int left3 = (int) (0.18 * screenWidth);
			int top3 = (int) (0.25 * screenHeight);
			int with3 = (int) (screenWidth * (0.65));
			int height3 = (int) (screenHeight * (0.47));
			layoutPoint3 = Util.createLayer(this, left3, top3, with3, height3);
			int widtClip3 = (int) (screenWidth * (0.65));
			int heightClip3 = (int) (screenHeight * (0.47));

			List<List<Point>> list = CalulatorMagazine.createListThree(
					indexframeSelect, widtClip1, heightClip1, widtClip2,
					heightClip2, widtClip3, heightClip3);
			listPoint1 = list.get(0);
			listPoint2 = list.get(1);
			listPoint3 = list.get(2);
		}

		if (indexframeSelect >= 7 && indexframeSelect <= 9) {
			layoutSave.setBackgroundColor(Color.BLACK);
			int left1 = -(int) (0.2 * screenWidth);
			int top1 = (int) (0.05 * screenHeight);
			int with1 = (int) (screenWidth * (0.57));
			int height1 = (int) (screenHeight * (0.67));
			layoutPoint1 = Util.createLayer(this, left1, top1, with1, height1);
			int widtClip1 = (int) (screenWidth * (0.57));
			int heightClip1 = (int) (screenHeight * (0.67));

			int left2 = (int) (0.3 * screenWidth);
			int top2 = -(int) (0.18 * screenHeight);
			int with2 = (int) (screenWidth * (0.5));
			int height2 = (int) (screenHeight * (0.5));
			layoutPoint2 = Util.createLayer(this, left2, top2, with2, height2);
			int widtClip2 = (int) (screenWidth * (0.5));
			int heightClip2 = (int) (screenHeight * (0.5));

			int left3 = (int) (0.28 * screenWidth);
			int top3 = (int) (0.28 * screenHeight);
			int with3 = (int) (screenWidth * (0.45));
			int height3 = (int) (screenHeight * (0.45));
			layoutPoint3 = Util.createLayer(this, left3, top3, with3, height3);
			int widtClip3 = (int) (screenWidth * (0.45));
			int heightClip3 = (int) (screenHeight * (0.45));

			List<List<Point>> list = CalulatorMagazine.createListThree(
					indexframeSelect, widtClip1, heightClip1, widtClip2,
					heightClip2, widtClip3, heightClip3);
			listPoint1 = list.get(0);
			listPoint2 = list.get(1);
			listPoint3 = list.get(2);
		}

		if (indexframeSelect >= 3 && indexframeSelect <= 6) {
			layoutSave.setBackgroundColor(Color.BLACK);
			int left1 = -(int) (0.22 * screenWidth);
			int top1 = -(int) (0.2 * screenHeight);
			int with1 = (int) (screenWidth * (0.52));
			int height1 = (int) (screenHeight * (0.55));
			layoutPoint1 = Util.createLayer(this, left1, top1, with1, height1);
			int widtClip1 = (int) (screenWidth * (0.52));
			int heightClip1 = (int) (screenHeight * (0.55));

			int left2 = (int) (0.3 * screenWidth);
			int top2 = -(int) (0.23 * screenHeight);
			int with2 = (int) (screenWidth * (0.5));
			int height2 = (int) (screenHeight * (0.5));
			layoutPoint2 = Util.createLayer(this, left2, top2, with2, height2);
			int widtClip2 = (int) (screenWidth * (0.5));
			int heightClip2 = (int) (screenHeight * (0.5));

			int left3 = (int) (0.25 * screenWidth);
			int top3 = (int) (0.27 * screenHeight);
			int with3 = (int) (screenWidth * (0.52));
			int height3 = (int) (screenHeight * (0.5));
			layoutPoint3 = Util.createLayer(this, left3, top3, with3, height3);
			int widtClip3 = (int) (screenWidth * (0.52));
			int heightClip3 = (int) (screenHeight * (0.5));

			List<List<Point>> list = CalulatorMagazine.createListThree(
					indexframeSelect, widtClip1, heightClip1, widtClip2,
					heightClip2, widtClip3, heightClip3);
			listPoint1 = list.get(0);
			listPoint2 = list.get(1);
			listPoint3 = list.get(2);
		}

		if (indexframeSelect == 1 || indexframeSelect == 2) {
			layoutSave.setBackgroundColor(Color.BLACK);
			int left1 = -(int) (0.25 * screenWidth);
			int top1 = -(int) (0.1 * screenHeight);
			int with1 = (int) (screenWidth * (0.5));
			int height1 = (int) (screenHeight * (0.55));
			layoutPoint1 = Util.createLayer(this, left1, top1, with1, height1);
			int widtClip1 = (int) (screenWidth * (0.5));
			int heightClip1 = (int) (screenHeight * (0.55));

			int left2 = (int) (0.25 * screenWidth);
			int top2 = -(int) (0.23 * screenHeight);
			int with2 = (int) (screenWidth * (0.52));
			int height2 = (int) (screenHeight * (0.5));
			layoutPoint2 = Util.createLayer(this, left2, top2, with2, height2);
			int widtClip2 = (int) (screenWidth * (0.52));
			int heightClip2 = (int) (screenHeight * (0.5));

			int left3 = (int) (0.25 * screenWidth);
			int top3 = (int) (0.27 * screenHeight);
			int with3 = (int) (screenWidth * (0.52));
			int height3 = (int) (screenHeight * (0.5));
			layoutPoint3 = Util.createLayer(this, left3, top3, with3, height3);
			int widtClip3 = (int) (screenWidth * (0.52));
			int heightClip3 = (int) (screenHeight * (0.5));

			List<List<Point>> list = CalulatorMagazine.createListThree(
					indexframeSelect, widtClip1, heightClip1, widtClip2,
					heightClip2, widtClip3, heightClip3);
			listPoint1 = list.get(0);
			listPoint2 = list.get(1);
			listPoint3 = list.get(2);
		}

		// Slots get DKGRAY, GRAY and LTGRAY in order as their CustomLayout colour.
		layoutCustom1 = new CustomLayout(this, listPoint1, Color.DKGRAY);
		layoutPoint1.addView(layoutCustom1);
		layoutSave.addView(layoutPoint1);

		layoutCustom2 = new CustomLayout(this, listPoint2, Color.GRAY);
		layoutSave.addView(layoutPoint2);
		layoutPoint2.addView(layoutCustom2);

		layoutCustom3 = new CustomLayout(this, listPoint3, Color.LTGRAY);
		layoutSave.addView(layoutPoint3);
		layoutPoint3.addView(layoutCustom3);

		// Any slot that already had a picture reloads it for the new layout, each with its own
		// slot number.
		if (san1 != null && san1.getBitmap() != null) {
			Uri uri = san1.getStream();
			new TaskSetFrame(this, layoutCustom1, typeFrame, indexframeSelect,
					1, uri).execute();
		}

		if (san2 != null && san2.getBitmap() != null) {
			Uri uri = san2.getStream();
			new TaskSetFrame(this, layoutCustom2, typeFrame, indexframeSelect,
					2, uri).execute();
		}

		if (san3 != null && san3.getBitmap() != null) {
			Uri uri = san3.getStream();
			new TaskSetFrame(this, layoutCustom3, typeFrame, indexframeSelect,
					3, uri).execute();
		}

	}

	/**
	 * Builds four slots: one large layer of 0.65 of each side and three of half the width by a
	 * third of the height. Variants 3 to 5 use the same offsets as 1 to 2, with the sign of each
	 * left offset flipped.
	 */
	public void setUpFrame4() {
		FrameLayout layoutPoint1 = null;
		FrameLayout layoutPoint2 = null;
		FrameLayout layoutPoint3 = null;
		FrameLayout layoutPoint4 = null;

		List<Point> listPoint1 = new ArrayList<Point>();
		List<Point> listPoint2 = new ArrayList<Point>();
		List<Point> listPoint3 = new ArrayList<Point>();
		List<Point> listPoint4 = new ArrayList<Point>();

		// The index must lie in 1 to 5 for the layers the addView calls below need to exist.
		if (indexframeSelect >= 3 && indexframeSelect <= 5) {
			int left1 = (int) (0.22 * screenWidth);
			int top1 = (int) (0.22 * screenHeight);
			int with1 = (int) (screenWidth * (0.65));
			int height1 = (int) (screenHeight * (0.65));
			layoutPoint1 = Util.createLayer(this, left1, top1, with1, height1);
			int widtClip1 = (int) (screenWidth * (0.65));
			int heightClip1 = (int) (screenHeight * (0.65));

			int left2 = -(int) (0.25 * screenWidth);
			int top2 = -(int) (0.33 * screenHeight);
			int with2 = (int) (screenWidth * (0.5));
			int height2 = (int) (screenHeight * (0.33));
			layoutPoint2 = Util.createLayer(this, left2, top2, with2, height2);
			int widtClip2 = (int) (screenWidth * (0.5));
			int heightClip2 = (int) (screenHeight * (0.33));

			int left3 = -(int) (0.31 * screenWidth);
			int top3 = 0 * screenHeight;
			int with3 = (int) (screenWidth * (0.5));
			int height3 = (int) (screenHeight * (0.33));
			layoutPoint3 = Util.createLayer(this, left3, top3, with3, height3);
			int widtClip3 = (int) (screenWidth * (0.5));
			int heightClip3 = (int) (screenHeight * (0.33));

			int left4 = -(int) (0.31 * screenWidth);
			int top4 = (int) (0.33 * screenHeight);
			int with4 = (int) (screenWidth * (0.5));
			int height4 = (int) (screenHeight * (0.33));
			layoutPoint4 = Util.createLayer(this, left4, top4, with4, height4);
			int widtClip4 = (int) (screenWidth * (0.5));
			int heightClip4 = (int) (screenHeight * (0.33));

			List<List<Point>> list = CalulatorMagazine.createListFour(
					indexframeSelect, widtClip1, heightClip1, widtClip2,
					heightClip2, widtClip3, heightClip3, widtClip4, heightClip4);
			listPoint1 = list.get(0);
			listPoint2 = list.get(1);
			listPoint3 = list.get(2);
			listPoint4 = list.get(3);

		}
		if (indexframeSelect >= 1 && indexframeSelect <= 2) {
			int left1 = -(int) (0.22 * screenWidth);
			int top1 = (int) (0.22 * screenHeight);
			int with1 = (int) (screenWidth * (0.65));
			int height1 = (int) (screenHeight * (0.65));
			layoutPoint1 = Util.createLayer(this, left1, top1, with1, height1);
			int widtClip1 = (int) (screenWidth * (0.65));
			int heightClip1 = (int) (screenHeight * (0.65));

			int left2 = (int) (0.25 * screenWidth);
			int top2 = -(int) (0.33 * screenHeight);
			int with2 = (int) (screenWidth * (0.5));
			int height2 = (int) (screenHeight * (0.33));
			layoutPoint2 = Util.createLayer(this, left2, top2, with2, height2);
			int widtClip2 = (int) (screenWidth * (0.5));
			int heightClip2 = (int) (screenHeight * (0.33));

			int left3 = (int) (0.31 * screenWidth);
			int top3 = 0 * screenHeight;
			int with3 = (int) (screenWidth * (0.5));
			int height3 = (int) (screenHeight * (0.33));
			layoutPoint3 = Util.createLayer(this, left3, top3, with3, height3);
			int widtClip3 = (int) (screenWidth * (0.5));
			int heightClip3 = (int) (screenHeight * (0.33));

			int left4 = (int) (0.31 * screenWidth);
			int top4 = (int) (0.33 * screenHeight);
			int with4 = (int) (screenWidth * (0.5));
			int height4 = (int) (screenHeight * (0.33));
			layoutPoint4 = Util.createLayer(this, left4, top4, with4, height4);

			int widtClip4 = (int) (screenWidth * (0.5));
			int heightClip4 = (int) (screenHeight * (0.33));

			List<List<Point>> list = CalulatorMagazine.createListFour(
					indexframeSelect, widtClip1, heightClip1, widtClip2,
					heightClip2, widtClip3, heightClip3, widtClip4, heightClip4);
			listPoint1 = list.get(0);
			listPoint2 = list.get(1);
			listPoint3 = list.get(2);
			listPoint4 = list.get(3);

		}

		layoutCustom1 = new CustomLayout(this, listPoint1, Color.DKGRAY);
		layoutPoint1.addView(layoutCustom1);
		layoutSave.addView(layoutPoint1);

		layoutCustom2 = new CustomLayout(this, listPoint2, Color.GRAY);
		layoutSave.addView(layoutPoint2);
		layoutPoint2.addView(layoutCustom2);

		layoutCustom3 = new CustomLayout(this, listPoint3, Color.LTGRAY);
		layoutSave.addView(layoutPoint3);
		layoutPoint3.addView(layoutCustom3);

		// The fourth slot uses GREEN as its CustomLayout colour.
		layoutCustom4 = new CustomLayout(this, listPoint4, Color.GREEN);
		layoutSave.addView(layoutPoint4);
		layoutPoint4.addView(layoutCustom4);

		if (san1 != null && san1.getBitmap() != null) {
			Uri uri = san1.getStream();
			new TaskSetFrame(this, layoutCustom1, typeFrame, indexframeSelect,
					1, uri).execute();
		}

		if (san2 != null && san2.getBitmap() != null) {
			Uri uri = san2.getStream();
			new TaskSetFrame(this, layoutCustom2, typeFrame, indexframeSelect,
					2, uri).execute();
		}

		if (san3 != null && san3.getBitmap() != null) {
			Uri uri = san3.getStream();
			new TaskSetFrame(this, layoutCustom3, typeFrame, indexframeSelect,
					3, uri).execute();
		}

		// Reloads the fourth slot's picture the same way as the other three.
		if (san4 != null && san4.getBitmap() != null) {
			Uri uri = san4.getStream();
			new TaskSetFrame(this, layoutCustom4, typeFrame, indexframeSelect,
					4, uri).execute();
		}

	}

	/**
	 * Loads one picture into one slot. It prepares a bitmap off the UI thread through the helper
	 * for the frame type, then puts it into the slot as a new SandboxView, while a non-cancelable
	 * ProgressDialog shows.
	 */
	public class TaskSetFrame extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		CustomLayout parrentLayout;
		Context context;
		int type;
		public ProgressDialog showLoading;
		/**
		 * Slot number 1 to 4; it decides both which helper bitmap is read and which san field is
		 * set.
		 */
		int numberPic;

		Uri stream;
		int indexFrame;

		public TaskSetFrame(Context context, CustomLayout layout, int type,
				int indexFrame, int numberPic, Uri stream) {
			super();
			this.parrentLayout = layout;
			this.numberPic = numberPic;
			this.type = type;
			this.context = context;
			this.stream = stream;
			this.indexFrame = indexFrame;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDiaglog();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is closed first; when no bitmap came back the slot is left as it was.
			if (showLoading != null)
				showLoading.dismiss();
			if (bitmap == null) {
				showLoading.dismiss();
				return;
			}
			// Emptying the container removes the previous content, so a slot holds one picture at
			// a time.
			parrentLayout.removeAllViews();
			if (numberPic == 1) {
				// Storing the view in san1 is how later code finds this picture. The uri handed
				// over here is what setUpFrame passes to a new task, through getStream, after a
				// rebuild.
				san1 = new SandboxView(context, bitmap, 0, "", 0, null);
				san1.setStreamBitmap(stream);
				parrentLayout.addView(san1);
			}
			if (numberPic == 2) {
				san2 = new SandboxView(context, bitmap, 0, "", 0, null);
				san2.setStreamBitmap(stream);
				parrentLayout.addView(san2);
			}
			if (numberPic == 3) {
				san3 = new SandboxView(context, bitmap, 0, "", 0, null);
				san3.setStreamBitmap(stream);
				parrentLayout.addView(san3);
			}
			if (numberPic == 4) {
				san4 = new SandboxView(context, bitmap, 0, "", 0, null);
				san4.setStreamBitmap(stream);
				parrentLayout.addView(san4);
			}
			parrentLayout.invalidate();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (type == 1) {
				// For one slot the helper gets 1 as its second and third arguments, and the result
				// is read from bitmap1.
				FrameTypeOneMagazine.prepearImage(context, type, 1, stream);
				bitmap = FrameTypeOneMagazine.bitmap1;
			}
			if (type == 2) {
				// For more than one slot the helper gets the layout index and the slot number, and
				// the slot's own bitmap field is read.
				FrameTypeTowMagazine.prepearImage(context, indexFrame,
						numberPic, stream);
				if (numberPic == 1) {
					bitmap = FrameTypeTowMagazine.bitmap1;
				}
				if (numberPic == 2) {
					bitmap = FrameTypeTowMagazine.bitmap2;
				}
			}
			if (type == 3) {
				FrameTypeThreeMagazine.prepearImage(context, indexFrame,
						numberPic, stream);
				if (numberPic == 1) {
					bitmap = FrameTypeThreeMagazine.bitmap1;
				}
				if (numberPic == 2) {
					bitmap = FrameTypeThreeMagazine.bitmap2;
				}
				if (numberPic == 3) {
					bitmap = FrameTypeThreeMagazine.bitmap3;
				}
			}
			if (type == 4) {
				FrameTypeFourMagazine.prepearImage(context, indexFrame,
						numberPic, stream);
				if (numberPic == 1) {
					bitmap = FrameTypeFourMagazine.bitmap1;
				}
				if (numberPic == 2) {
					bitmap = FrameTypeFourMagazine.bitmap2;
				}
				if (numberPic == 3) {
					bitmap = FrameTypeFourMagazine.bitmap3;
				}
				if (numberPic == 4) {
					bitmap = FrameTypeFourMagazine.bitmap4;
				}
			}
			return null;
		}

		/**
		 * The dialog is created once per task, and setCancelable(false) keeps Back from closing
		 * it.
		 */
		public void showDiaglog() {
			if (showLoading == null) {
				showLoading = new ProgressDialog(context);
				showLoading.setCancelable(false);
			}
			showLoading.show();

		}

	}

	/**
	 * Fills the style strip with one button per variant of the frame type: 24 for one slot, 6 for
	 * two, 15 for three and 5 for four. The strip is half the frame width wide and one eighth of
	 * it tall.
	 */
	public void initStyleFrame() {

		FrameLayout.LayoutParams paremBackground = new FrameLayout.LayoutParams(
				(int) (screenWidth * 0.5), screenWidth / 8);

		layout_style_contain.setLayoutParams(paremBackground);

		if (typeFrame == 1) {
			layout_style_contain.removeAllViews();
			for (int i = 1; i <= 24; i++) {
				// For example, type 3 variant 7 loads the asset "3_icon_ma_background7.png".
				Button addStyleButton = addStyleButton(
						"1_icon_ma_background" + i + ".png", i);
				layout_style_contain.addView(addStyleButton);
			}

		}
		if (typeFrame == 2) {
			layout_style_contain.removeAllViews();
			for (int i = 1; i <= 6; i++) {
				Button addStyleButton = addStyleButton(
						"2_icon_ma_background" + i + ".png", i);
				layout_style_contain.addView(addStyleButton);
			}
		}

		if (typeFrame == 3) {
			layout_style_contain.removeAllViews();
			for (int i = 1; i <= 15; i++) {
				Button addStyleButton = addStyleButton(
						"3_icon_ma_background" + i + ".png", i);
				layout_style_contain.addView(addStyleButton);
			}
		}

		if (typeFrame == 4) {
			layout_style_contain.removeAllViews();
			for (int i = 1; i <= 5; i++) {
				Button addStyleButton = addStyleButton(
						"4_icon_ma_background" + i + ".png", i);
				layout_style_contain.addView(addStyleButton);
			}
		}
	}

	/**
	 * Loads the overlay asset named from the type and the index. Type 3 index 7 gives
	 * "3_ma_background7.png", the partner of the style icon with the same numbers.
	 */
	public void addFrameMagazine() {
		String fileName = typeFrame + "_ma_background" + indexframeSelect + ".png";
		Bitmap bitmapFromAsset = Util.getBitmapFromAsset(
				getApplicationContext(), fileName);

		// The overlay layer covers the whole frame at offset 0,0.
		FrameLayout layout = Util.createLayer(this, 0, 0, screenWidth,
				screenHeight);

		BitmapDrawable background = new BitmapDrawable(
				bitmapFromAsset);
		// setBackground exists from API 16; older versions use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			layout.setBackground(background);
		else
			layout.setBackgroundDrawable(background);
		layoutSave.addView(layout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A pick is used only with RESULT_OK and a non-null uri. The request code, taken from
		// pictureSelected, picks the slot, and any other code, such as 0, is ignored.
		if (resultCode == RESULT_OK) {
			if (data != null) {
				if (data.getData() != null) {
					if (requestCode == 1) {
						new TaskSetFrame(this, layoutCustom1, typeFrame,
								indexframeSelect, 1, data.getData()).execute();
					}
					if (requestCode == 2) {
						new TaskSetFrame(this, layoutCustom2, typeFrame,
								indexframeSelect, 2, data.getData()).execute();
					}
					if (requestCode == 3) {
						new TaskSetFrame(this, layoutCustom3, typeFrame,
								indexframeSelect, 3, data.getData()).execute();
					}
					if (requestCode == 4) {
						new TaskSetFrame(this, layoutCustom4, typeFrame,
								indexframeSelect, 4, data.getData()).execute();
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds one style button from an icon asset; a click switches to that variant and rebuilds
	 * the frame.
	 */
	public Button addStyleButton(String fileName, final int indexFrame) {
		Button button = new Button(this);
		Bitmap bitmapFromAsset = Util.getBitmapFromAsset(
				getApplicationContext(), fileName);
		// Icon width over height; it sizes the button and becomes the frame ratio on click, so the
		// frame takes the icon's aspect.
		final float iconRatio = bitmapFromAsset.getWidth() * 1f
				/ bitmapFromAsset.getHeight();
		// Every button is screenWidth / 8 tall and keeps the icon's aspect. For example, with
		// screenWidth 972 and iconRatio 1.5 the button is 182 by 121 px.
		LinearLayout.LayoutParams paremBackground = new LinearLayout.LayoutParams(
				(int) (screenWidth * iconRatio / 8), screenWidth / 8);
		// Margins of 10 px on each side space the buttons along the strip.
		paremBackground.setMargins(10, 10, 10, 10);
		paremBackground.gravity = Gravity.CENTER;
		button.setLayoutParams(paremBackground);
		BitmapDrawable background = new BitmapDrawable(
				bitmapFromAsset);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			button.setBackground(background);
		else
			button.setBackgroundDrawable(background);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rebuilding with the new index and ratio replaces all slots; the setUpFrame
				// methods reload any placed pictures from their stored uris.
				indexframeSelect = indexFrame;
				ratio = iconRatio;
				setupFrame();
			}
		});
		return button;
	}

	/**
	 * Writes the captured frame to storage in the background behind a non-cancelable dialog, then
	 * opens SaveActivity with the saved path.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		public ProgressDialog showLoading;
		private boolean share;
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
		}

		public void showDiaglog() {
			if (showLoading == null) {
				showLoading = new ProgressDialog(MainMagazineActivity.this);
				showLoading.setCancelable(false);
			}
			showLoading.show();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDiaglog();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto returns null on failure, which replaces the initial empty string.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			showLoading.dismiss();
			// On failure only the dialog closes; no message is shown.
			if (linkSave != null) {
				Intent intent = new Intent(MainMagazineActivity.this,
						SaveActivity.class);
				intent.putExtra("linksave", linkSave);
				startActivity(intent);
			}
		}

	}

	/**
	 * Writes a JPEG at quality 100 into the SOUTMAG folder on external storage. mkdir creates only
	 * that last folder level. On success it returns the file path, and on any exception it prints
	 * the trace and returns null.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"SOUTMAG");
		imageFileFolder.mkdir();

		Calendar c = Calendar.getInstance();
		StringBuilder timeStamp = new StringBuilder();
		// Calendar.MONTH is zero-based, and fromInt pads each field to two digits. For example,
		// 3 February at 09:05:07 gives "0103" + year + "090507".
		timeStamp.append(fromInt(c.get(Calendar.MONTH)));
		timeStamp.append(fromInt(c.get(Calendar.DAY_OF_MONTH)));
		timeStamp.append(fromInt(c.get(Calendar.YEAR)));
		timeStamp.append(fromInt(c.get(Calendar.HOUR_OF_DAY)));
		timeStamp.append(fromInt(c.get(Calendar.MINUTE)));
		timeStamp.append(fromInt(c.get(Calendar.SECOND)));

		// File names have one-second resolution, so two saves in the same second write to the same
		// file.
		File imageFileName = new File(imageFileFolder, timeStamp.toString()
				+ ".jpg");

		try (FileOutputStream out = new FileOutputStream(imageFileName)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			// The stream is flushed and closed before the scan so the file is complete when the
			// scan request goes out; the close from try-with-resources then does nothing more.
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String fromInt(int i) {
		// Pads one-digit values with a leading zero: 7 gives "07", while 12 stays "12".
		return i < 10 ? "0" + i : String.valueOf(i);
	}

	public void scanPhoto(String imageFileName) {
		// From API 19 only the new file is sent to the media scanner; older versions get a
		// media-mounted broadcast for the whole external storage root.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File f = new File(imageFileName);
			Uri contentUri = Uri.fromFile(f);
			mediaScanIntent.setData(contentUri);
			this.sendBroadcast(mediaScanIntent);
		} else {
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
					.parse("file://" + Environment.getExternalStorageDirectory())));
		}
	}

}
