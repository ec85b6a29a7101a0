/*
 * Finds where a line can sit among floating objects. It tests a band from startY, with the given
 * height plus spacing, against every object's bounds. Gaps that fit minWidth are collected, and
 * the band moves down 1 px at a time until one fits. The result stores the band's top in offset
 * and the room down to the nearest object below in anchorFlag. For a line it also stores the gaps
 * as segments.
 */
package com.lanrobex.ooxml;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

final class TextWrapLayout {

	static LayoutLine layoutText(int offset, int startX, int startY,
			int endX, int minWidth, int height, int spacing, int shiftX,
			int shiftY, List<Floatable> absolute) {
		// The line-only form: the result is always created as a LayoutLine.
		return layoutSlab(true, offset, startX, startY, endX, minWidth, height,
				spacing, shiftX, shiftY, absolute).asLayoutLine();
	}

	static PositionedItem layoutSlab(boolean isLine, int offset, int startX,
			int startY, int endX, int minWidth, int height, int spacing,
			int shiftX, int shiftY, List<Floatable> absolute) {
		int width = endX - startX;

		// Zero or negative width is rejected; minWidth is then clamped to width, so a band that
		// meets no object always fits on its first try.
		if (width <= 0) {
			throw new IllegalArgumentException("wrong arguments: left ["
					+ startX + "] >= right [" + endX + "]");
		}

		if (minWidth > width) {
			minWidth = width;
		}

		// Spacing is added to the height of the band that is tested.
		height += spacing;

		PositionedItem out = isLine ? new LayoutLine(offset, startX)
				: new TableSection();
		final LayoutLine line = out.asLayoutLine();
		out.width = spacing;

		// Algorithm:

		// 1) Find all intersecting rects.
		// 2) Find gaps until a width is large enough.
		// 3) Find nearest bottom of rect.

		// Failed to find a wide enough gap, now move y down by 1, and try
		// again.
		Rect bounds = new Rect(startX, startY, endX, startY + height);
		List<RectF> bounding = new ArrayList<RectF>();

		for (Floatable s : absolute) {
			RectF sb = s.getBoundsCopy();
			sb.top -= shiftX;
			// Each object's bounds are moved up by shiftY before testing.
			sb.offset(0, -shiftY);
			bounding.add(sb);
		}

		// Each pass keeps the band's height and steps it down 1 px until some gap survives the
		// filter.
		for (boolean done = false; !done;) {
			List<RectF> intersecting = filterIntersecting(bounds, bounding);

			// Now intersecting has all rects at given height.
			List<LineBox> gaps = computeGaps(bounds, intersecting);
			// Removal stops at the first wide enough gap: widths 5, 50, 3 with minWidth 10 leave
			// 50 and 3.
			for (Iterator<LineBox> i = gaps.iterator(); i.hasNext()
					&& i.next().width < minWidth;) {
				i.remove();
			}

			if (!gaps.isEmpty()) {
				out.offset = bounds.top;

				// Find nearest rect below.
				RectF nearest = findNearestBelow(bounds, bounding);
				if (nearest == null) {
					// With nothing below, the distance is measured to 1000000000 instead: a band
					// top of 40 gives 999999960.
					out.anchorFlag = 1000000000 - out.offset;
				} else {
					// The distance from the band's top to the nearest object's top: band top 40
					// and object top 120 give 80.
					out.anchorFlag = (int) (nearest.top - out.offset);
				}
				if (isLine) {
					line.setSegments(gaps);
				}
				done = true;
			} else {
				bounds.offset(0, 1);
			}
		}

		return out;
	}

	/**
	 * Only rects whose top is strictly below the band's bottom count; the smallest distance wins,
	 * the first one wins a tie, and null means none.
	 */
	private static RectF findNearestBelow(Rect bounds,
			List<RectF> intersecting) {

		final RectF dummy = null;
		RectF nearest = dummy;
		float min = Integer.MAX_VALUE;

		int bottom = bounds.bottom;
		for (RectF r : intersecting) {
			if (r.top <= bottom) {
				continue;
			}
			float yy = r.top - bottom;
			if (yy < min) {
				min = yy;
				nearest = r;
			}
		}
		return nearest;
	}

	private static List<RectF> filterIntersecting(Rect bounds,
			List<RectF> bounding) {
		List<RectF> out = new ArrayList<RectF>();
		for (RectF s : bounding) {
			if (s.intersects(bounds.left, bounds.top, bounds.right,
					bounds.bottom)) {
				out.add(s);
			}
		}
		return out;
	}

	private static List<LineBox> computeGaps(Rect bounds, List<RectF> rects) {
		List<LineBox> out = new ArrayList<LineBox>();
		if (rects.size() == 0) {
			// With no objects the whole band is a single gap at relative x 0.
			out.add(new LineBox(bounds.left - bounds.left, bounds.width()));
			return out;
		}
		// Sorting by left edge lets one left-to-right sweep find the uncovered spans; it reorders
		// the list passed in.
		Collections.sort(rects, new Comparator<RectF>() {
			@Override
			public int compare(RectF arg0, RectF arg1) {
				return Float.compare(arg0.left, arg1.left);
			}
		});

		// xx is the right end of the covered part so far. Gaps are stored as offset from the
		// band's left, then width, with edges rounded by adding 0.5 and truncating.
		int xx = bounds.left;
		for (RectF r : rects) {
			int left = (int) (r.left + 0.5f);
			if (left > xx) {
				out.add(new LineBox(xx - bounds.left, left - xx));
			} else {
				// A rect that starts inside the covered part only widens it if it reaches further
				// right. Band 0..100 with rects 10..30, 20..40 and 70..120 gives gaps (0, 10) and
				// (40, 30).
				if (r.right < xx) {
					continue;
				}
			}
			xx = (int) (r.right + 0.5f);

			// Once covered ground reaches the band's right edge, no gap remains.
			if (xx >= bounds.right) {
				return out;
			}
		}

		// The space after the last object to the band's right edge is the final gap.
		if (xx < bounds.right) {
			out.add(new LineBox(xx - bounds.left, bounds.right - xx));
		}

		return out;
	}
}
