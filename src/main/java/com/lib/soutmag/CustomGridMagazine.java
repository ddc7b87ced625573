/*
 * Grid adapter that shows one picture for each entry in a list of asset paths. Each getView
 * inflates or reuses a row, opens the asset, decodes it in full and sizes the image to 30% of
 * ListMagazineActivity.width. The height follows the picture's aspect ratio, with equal top and
 * bottom margins of a twentieth of that width.
 */
package com.lib.soutmag;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennolor.flower.ListMagazineActivity;
import com.fennolor.flower.R;

import java.io.BufferedInputStream;
import java.io.IOException;

public class CustomGridMagazine extends BaseAdapter {

	private Context mContext;

	private final String[] imageLink;

	private LayoutInflater mInflater;

	AssetManager manager;
	BufferedInputStream inputStream;
	private int mItemResId;

	public CustomGridMagazine(Context c, String[] imaglink, int itemResId) {
		mContext = c;
		imageLink = imaglink;
		manager = mContext.getAssets();
		mInflater = LayoutInflater.from(mContext);
		mItemResId = itemResId;
	}

	public int getCount() {
		return imageLink.length;
	}

	public Object getItem(int position) {
		return imageLink[position];
	}

	/**
	 * Every item reports id 0.
	 */
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Shared field that getView reassigns on each call, so it points only at the row currently
	 * being bound.
	 */
	ViewHolder holder;

	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			View grid = LayoutInflater.from(mContext).inflate(
					R.layout.magazine_item_list, parent, false);

			holder = new ViewHolder();
			holder.imageframe = (ImageView) grid.findViewById(R.id.grid_image);

			grid.setTag(holder);
			convertView = grid;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			inputStream = new BufferedInputStream(manager.open(imageLink[position]));
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			// Example: with width 1000 and a 600x400 asset, ratio is 1.5, giving a 300 by 200 view
			// with 50 px margins above and below.
			float ratio = ((float) bitmap.getWidth() / (float) bitmap.getHeight());

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int) (ListMagazineActivity.width * 0.3),
					(int) ((ListMagazineActivity.width * 0.3) / ratio));
			params.gravity = Gravity.TOP;
			params.setMargins(0, (ListMagazineActivity.width / 20), 0,
					(ListMagazineActivity.width / 20));
			holder.imageframe.setLayoutParams(params);
			holder.imageframe.setImageBitmap(bitmap);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	protected class ViewHolder {
		public ImageView imageframe;
	}
}
