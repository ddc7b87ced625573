package com.fennolor.flower;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A slot of a frame: its children are clipped to the polygon of its points, and the polygon is
 * filled with the colour until a picture is in it.
 */
public class CustomLayout extends FrameLayout {

	private final Path path = new Path();
	private final Paint paint = new Paint();

	/**
	 * Each point is an absolute pixel position in this layout; the first starts the outline and
	 * each later one adds an edge. An empty list leaves the path empty, so nothing in the slot is
	 * drawn.
	 */
	public CustomLayout(Context context, List<Point> points, int color) {
		super(context);
		for (int i = 0; i < points.size(); i++) {
			if (i == 0) {
				path.moveTo(points.get(i).x, points.get(i).y);
			} else {
				path.lineTo(points.get(i).x, points.get(i).y);
			}
		}
		path.close();
		paint.setColor(color);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Clipping before the fill and the children keeps both inside the polygon, whatever the
		// children's size.
		canvas.clipPath(path);
		if (getChildCount() == 0) {
			canvas.drawPath(path, paint);
		}
		super.dispatchDraw(canvas);
	}
}
