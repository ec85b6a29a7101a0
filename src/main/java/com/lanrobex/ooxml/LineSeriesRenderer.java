/*
 * Draws one chart series as a polyline over the renderer's visible category range, stepping the
 * category value from getVisibleMin to getVisibleMax by tickStep and mapping each point through
 * the style's toPixelX and toPixelY. render plots the series' own values. renderSeries and
 * renderOverlay walk the same way but take each y from sumUpTo or percentUpTo, which combine the
 * passed series list with this series. In all three, a category without a value breaks the line,
 * and a point that had a value just before the gap is drawn as a small filled square.
 */
package com.lanrobex.ooxml;

import android.graphics.Rect;

import java.util.ArrayList;

public final class LineSeriesRenderer extends SeriesRenderer {
	/**
	 * When false, render still forces markers if the visible range spans one step or less;
	 * renderSeries and renderOverlay draw markers only when this is true.
	 */
	protected boolean showMarkers = false;

	@Override
	public final void render(final ChartCanvas g) {
		if (this.data == null || this.style == null) {
			return;
		}
		final ChartCanvas g2 = g;
		final double vmin = this.style.getVisibleMin();
		final double vmax = this.style.getVisibleMax();
		final double tick = this.style.tickStep;
		g2.setPaintColor(this.color);
		g2.paint.setStrokeWidth(2);
		// Half the side of a marker square, from integer division of the plot width: a 600 px plot
		// gives 5, so a 10 px square, and a plot narrower than 120 px gives 0, so an empty square.
		float size = this.style.plotRect.width() / 120;
		final Rect r = new Rect();
		float ax = 0;
		float bx = 0;
		float ay = 0;
		float by = 0;
		boolean old = false;
		boolean marker = this.showMarkers;
		// With at most one step visible no segment can be drawn, so markers are the only way the
		// point shows up.
		if (vmin + tick >= vmax) {
			marker = true;
		}
		// Shifts every x by half the stroke width so that all points move together.
		final float dx = strokeWidth / 2.0F;
		for (double xp = vmin; xp <= vmax; xp += tick) {
			// ax/ay still hold the previous point here, so this either closes the segment into the
			// current point or, if the current category is empty, marks the previous point as the
			// end of a run.
			if (old) {
				if (!this.data.hasValueAt(xp)) {
					r.set((int) (ax - size), (int) (ay - size), (int) (ax + size), (int) (ay + size));
					g2.fillRect(r, this.color);
				} else {
					double y = this.data.getValue(xp);
					bx = this.style.toPixelX(xp) + dx;
					by = this.style.toPixelY(y);
					g2.drawLine(ax, ay, bx, by);
				}
			}
			// Clearing old stops the next step from drawing a segment across the gap.
			if (!this.data.hasValueAt(xp)) {
				old = false;
				continue;
			}
			double y = this.data.getValue(xp);
			bx = this.style.toPixelX(xp) + dx;
			by = this.style.toPixelY(y);
			// Keeps the current pixel as the start of the next segment.
			ax = bx;
			ay = by;
			if (marker) {
				r.set((int) (ax - size), (int) (ay - size), (int) (ax + size), (int) (ay + size));
				g2.fillRect(r, this.color);
			}
			old = true;
		}
	}

	@Override
	public final void renderSeries(final ChartCanvas g, final ArrayList<PlotDataSeries> data) {
		if (data == null || this.data == null || this.style == null) {
			return;
		}
		final ChartCanvas g2 = g;
		final double vmin = this.style.getVisibleMin();
		final double vmax = this.style.getVisibleMax();
		final double tick = this.style.tickStep;
		g2.setPaintColor(this.color);
		g2.paint.setStrokeWidth(2);
		float size = this.style.plotRect.width() / 120;
		final Rect r = new Rect();
		float ax = 0;
		float bx = 0;
		float ay = 0;
		float by = 0;
		boolean old = false;
		final float dx = strokeWidth / 2.0F;
		for (double xp = vmin; xp <= vmax; xp += tick) {
			if (old) {
				if (!this.data.hasValueAt(xp)) {
					r.set((int) (ax - size), (int) (ay - size), (int) (ax + size), (int) (ay + size));
					g2.fillRect(r, this.color);
				} else {
					// The y here comes from sumUpTo over the series list and this series, not from
					// this series' own value, while the gap test still uses this series alone.
					double y = sumUpTo(xp, data, this.data);
					bx = this.style.toPixelX(xp) + dx;
					by = this.style.toPixelY(y);
					g2.drawLine(ax, ay, bx, by);
				}
			}
			if (!this.data.hasValueAt(xp)) {
				old = false;
				continue;
			}
			double y = sumUpTo(xp, data, this.data);
			bx = this.style.toPixelX(xp) + dx;
			by = this.style.toPixelY(y);
			ax = bx;
			ay = by;
			if (this.showMarkers) {
				r.set((int) (ax - size), (int) (ay - size), (int) (ax + size), (int) (ay + size));
				g2.fillRect(r, this.color);
			}
			old = true;
		}
	}

	@Override
	public final void renderOverlay(final ChartCanvas g, final ArrayList<PlotDataSeries> data) {
		if (data == null || this.data == null || this.style == null) {
			return;
		}
		final ChartCanvas g2 = g;
		final double vmin = this.style.getVisibleMin();
		final double vmax = this.style.getVisibleMax();
		final double tick = this.style.tickStep;
		g2.setPaintColor(this.color);
		g2.paint.setStrokeWidth(2);
		float size = this.style.plotRect.width() / 120;
		final Rect r = new Rect();
		float ax = 0;
		float bx = 0;
		float ay = 0;
		float by = 0;
		boolean old = false;
		final float dx = strokeWidth / 2.0F;
		for (double xp = vmin; xp <= vmax; xp += tick) {
			if (old) {
				if (!this.data.hasValueAt(xp)) {
					r.set((int) (ax - size), (int) (ay - size), (int) (ax + size), (int) (ay + size));
					g2.fillRect(r, this.color);
				} else {
					// Same walk as renderSeries, but with y taken from percentUpTo.
					double y = percentUpTo(xp, data, this.data);
					bx = this.style.toPixelX(xp) + dx;
					by = this.style.toPixelY(y);
					g2.drawLine(ax, ay, bx, by);
				}
			}
			if (!this.data.hasValueAt(xp)) {
				old = false;
				continue;
			}
			double y = percentUpTo(xp, data, this.data);
			bx = this.style.toPixelX(xp) + dx;
			by = this.style.toPixelY(y);
			ax = bx;
			ay = by;
			if (this.showMarkers) {
				r.set((int) (ax - size), (int) (ay - size), (int) (ax + size), (int) (ay + size));
				g2.fillRect(r, this.color);
			}
			old = true;
		}
	}

	@Override
	public final float getDefaultGap() {
		// Without a style the gap is 2; otherwise it is one twentieth of the bounds width, e.g.
		// 400 px gives 20.
		return this.style == null ? 2 : this.style.getBounds().width() / 20;
	}

	public final void setShowMarkers(final boolean show) {
		this.showMarkers = show;
	}
}
