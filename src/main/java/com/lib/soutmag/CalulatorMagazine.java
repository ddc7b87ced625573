/*
 * Builds corner lists for one to four rectangular photo slots, each as four points in clockwise
 * order from (0,0) within the slot's own width and height. The number argument decides whether the
 * corners are filled: outside a method's accepted range the method still returns one list per
 * slot, but each list is empty. Every method also copies MainMagazineActivity.screenWidth into the
 * shared static padding.
 */
package com.lib.soutmag;

import android.graphics.Point;

import com.fennolor.flower.MainActivity;
import com.fennolor.flower.MainMagazineActivity;

import java.util.ArrayList;
import java.util.List;

public class CalulatorMagazine {

	private static int padding = MainActivity.screenWidth;

	/**
	 * With width 300 and height 200 the slot gets (0,0), (300,0), (300,200), (0,200); number 0 or
	 * below yields a single empty list.
	 */
	public static List<List<Point>> createListOne(int number, int witdh,
			int height) {
		List<Point> point1 = new ArrayList<Point>();

		padding = MainMagazineActivity.screenWidth;

		if (number >= 1) {

			point1.add(new Point(0, 0));
			point1.add(new Point(witdh, 0));
			point1.add(new Point(witdh, height));
			point1.add(new Point(0, height));

		}

		List<List<Point>> list = new ArrayList<List<Point>>();
		list.add(point1);
		return list;
	}

	public static List<List<Point>> createListTwo(int number, int width1,
			int height1, int width2, int height2) {
		List<Point> point1 = new ArrayList<Point>();
		List<Point> point2 = new ArrayList<Point>();

		padding = MainMagazineActivity.screenWidth;

		if (number >= 1) {

			point1.add(new Point(0, 0));
			point1.add(new Point(width1, 0));
			point1.add(new Point(width1, height1));
			point1.add(new Point(0, height1));

			// Multiplying by zero yields zero, so the second slot starts at (0,0) just like the
			// first.
			point2.add(new Point(0, 0 * (height2)));
			point2.add(new Point(width2, 0 * (height2)));
			point2.add(new Point(width2, height2));
			point2.add(new Point(0 * width2, height2));

		}

		// Slots are returned in argument order, so index 1 holds the width2 by height2 rectangle.
		List<List<Point>> list = new ArrayList<List<Point>>();
		list.add(point1);
		list.add(point2);
		return list;
	}

	/**
	 * The two checks below cover disjoint ranges, 7 and above and 1 through 6, so each positive
	 * number fills the three slots exactly once; zero or a negative number leaves all three lists
	 * empty.
	 */
	public static List<List<Point>> createListThree(int number, int width1,
			int height1, int width2, int height2, int width3, int height3) {
		List<Point> point1 = new ArrayList<Point>();
		List<Point> point2 = new ArrayList<Point>();
		List<Point> point3 = new ArrayList<Point>();
		padding = MainMagazineActivity.screenWidth;
		if (number >= 7) {

			point1.add(new Point(0, 0));
			point1.add(new Point(width1, 0));
			point1.add(new Point(width1, height1));
			point1.add(new Point(0, height1));

			point2.add(new Point(0, 0));
			point2.add(new Point(width2, 0));
			point2.add(new Point(width2, height2));
			point2.add(new Point(0, height2));

			point3.add(new Point(0, 0));
			point3.add(new Point(width3, 0));
			point3.add(new Point(width3, height3));
			point3.add(new Point(0, height3));
		}
		if (number == 1 || number == 2 || (number >= 3 && number <= 6)) {

			point1.add(new Point(0, 0));
			point1.add(new Point(width1, 0));
			point1.add(new Point(width1, height1));
			point1.add(new Point(0, height1));

			point2.add(new Point(0, 0));
			point2.add(new Point(width2, 0));
			point2.add(new Point(width2, height2));
			point2.add(new Point(0, height2));

			point3.add(new Point(0, 0));
			point3.add(new Point(width3, 0));
			point3.add(new Point(width3, height3));
			point3.add(new Point(0, height3));
		}
		List<List<Point>> list = new ArrayList<List<Point>>();
		list.add(point1);
		list.add(point2);
		list.add(point3);
		return list;
	}

	/**
	 * Corners are filled only for number 1 through 5; any other number returns four empty lists.
	 */
	public static List<List<Point>> createListFour(int number, int width1,
			int height1, int width2, int height2, int width3, int height3,
			int width4, int height4) {
		List<Point> point1 = new ArrayList<Point>();
		List<Point> point2 = new ArrayList<Point>();
		List<Point> point3 = new ArrayList<Point>();
		List<Point> point4 = new ArrayList<Point>();

		padding = MainMagazineActivity.screenWidth;
		if (number >= 1 && number <= 5) {
			point1.add(new Point(0, 0));
			point1.add(new Point(width1, 0));
			point1.add(new Point(width1, height1));
			point1.add(new Point(0, height1));

			point2.add(new Point(0, 0));
			point2.add(new Point(width2, 0));
			point2.add(new Point(width2, height2));
			point2.add(new Point(0, height2));

			point3.add(new Point(0, 0));
			point3.add(new Point(width3, 0));
			point3.add(new Point(width3, height3));
			point3.add(new Point(0, height3));

			point4.add(new Point(0, 0));
			point4.add(new Point(width4, 0));
			point4.add(new Point(width4, height4));
			point4.add(new Point(0, height4));

		}

		List<List<Point>> list = new ArrayList<List<Point>>();
		list.add(point1);
		list.add(point2);
		list.add(point3);
		list.add(point4);
		return list;
	}
}
