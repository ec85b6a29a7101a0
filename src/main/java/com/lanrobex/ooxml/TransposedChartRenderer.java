/*
 * Lays a chart out sideways: categories run up the plot from the bottom edge and values run left
 * to right. It overrides the base ChartRenderer's size, pixel-mapping, visible-range and
 * axis-drawing methods for that orientation. drawYGrid and drawYLabels compute and store
 * scaleMin/scaleMax, which toPixelY and getZeroY then read, so one of them must run before values
 * are mapped. The category position depends on scrollOffset and unitWidth, with one unitWidth per
 * tickStep.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public class TransposedChartRenderer extends ChartRenderer {
	@Override
	protected float getPlotHeight() {
		return plotRect.width() - 1;
	}

	@Override
	protected float getPlotWidth() {
		return plotRect.height();
	}

	/**
	 * Measures every category label with a throwaway canvas at the axis font size to find the
	 * widest. A zero tickStep skips the loop and gives 0.
	 */
	@Override
	protected final float measureYLabelWidth() {
		double minv = this.minIndex;
		float width = 0;
		ChartCanvas g = new ChartCanvas(new Canvas());
		float fontSize = this.getAxisTextSize();
		g.setNormalFont();
		g.setTextSize(fontSize);
		while (this.tickStep != 0.0d && minv <= this.maxIndex) {
			final String s = this.findLabel(minv);

			if (s != null) {
				float w = g.measureText(s);
				if (width < w)
					width = w;
			}
			minv += this.tickStep;
		}
		// Labels wider than a quarter of the bounds are capped at that width, and labelsLeft is
		// cleared.
		float rmax = this.bounds.width() / 4;
		if (width > rmax) {
			width = rmax;
			this.labelsLeft = false;
		}
		return width;
	}

	@Override
	public final float toPixelX(final double value) {
		// Categories count upward from the scrolled bottom edge, one unitWidth per tickStep, and
		// each point sits one unit above its index. With minIndex 0, tickStep 1, unitWidth 20,
		// bottom 400 and no scroll, value 2 maps to 400 - (40 + 20) = 340.
		return (float) ((float) plotRect.bottom + (float) scrollOffset - ((value - minIndex) / tickStep * unitWidth + unitWidth));
	}

	@Override
	final public float toPixelY(final double value) {
		// Maps values linearly onto the plot width: with scale 0..100, left 50 and width 200, a
		// value of 25 lands at 100.
		return (float) (plotRect.left + (value - scaleMin) * plotRect.width() / (scaleMax - scaleMin));
	}

	@Override
	final public double getVisibleMin() {
		// Converts the scroll distance from pixels into category units and pads one tick below it,
		// never going under minIndex.
		final double vmin = minIndex + scrollOffset / unitWidth * tickStep - tickStep;
		return vmin < minIndex ? minIndex : vmin;
	}

	@Override
	final public double getVisibleMax() {
		// Adds gap ticks plus one tick of padding past the scroll position, capped at maxIndex.
		final double vmax = minIndex + scrollOffset / unitWidth * tickStep + gap * tickStep + tickStep;
		return vmax > maxIndex ? maxIndex : vmax;
	}

	@Override
	public void drawXTicksAlt(final ChartCanvas g) {
	}

	@Override
	public void drawXTicks(final ChartCanvas g) {
		if (this.tickStep == 0.0d) {
			return;
		}
		// ANDing the alpha byte with 0xaa makes an opaque axis color partly transparent (0xff
		// becomes 0xaa).
		g.setPaintColor(this.axisColor & 0xaaffffff);
		double minv = this.minIndex;
		float fontSize = this.getAxisTextSize();
		g.setNormalFont();
		g.setTextSize(fontSize);
		g.setTextColor(this.textColor);
		float tw2 = g.measureText("0") / 2;
		float y = (float) (plotRect.bottom + this.scrollOffset);
		float x = plotRect.left;
		while (minv <= this.maxIndex) {
			// Each category boundary is a full-width horizontal line that starts half a digit
			// width left of the plot, so it pokes out past the edge like a tick.
			g.drawLine(x - tw2, y, plotRect.right, y); // horizontal lines
			y -= unitWidth;
			minv += this.tickStep;
		}
	}

	@Override
	public void drawXLabels(final ChartCanvas g) {
	}

	@Override
	public void drawXLabelsCentered(final ChartCanvas g) {
		if (this.tickStep == 0.0d) {
			return;
		}
		g.setPaintColor(this.axisColor & 0xaaffffff);
		double minv = this.minIndex;
		float fontSize = this.getAxisTextSize();
		g.setNormalFont();
		g.setTextSize(fontSize);
		g.setTextColor(this.textColor);
		float y = (float) (plotRect.bottom + this.scrollOffset);
		while (minv <= this.maxIndex) {
			final String s = this.findLabel(minv);
			if (s != null) {
				// Labels sit just inside the left of the bounds, halfway up each category's band.
				g.drawText(s, 2 + this.bounds.left, y - unitWidth / 2.0F);
			}
			y -= unitWidth;
			minv += this.tickStep;
		}
	}

	@Override
	public void drawYGrid(final ChartCanvas g) {
		if (this.tickStep == 0) {
			return;
		}
		g.setPaintColor(this.axisColor & 0xaaffffff);
		// Both ends of the value scale are worked out in tickInterval units: roundUp adds one
		// interval above a non-negative top, and a negative minimum moves the bottom down one more
		// interval.
		double nm = this.minValue / this.tickInterval;
		double nmax = this.maxValue / this.tickInterval;
		if (this.roundUp && nmax >= 0) {
			++nmax;
		}
		if (nm == 0.0 && this.minValue < 0.0) {
			--nm;
		}
		if (nm < 0.0) {
			--nm;
		}
		final double maxv = nmax * this.tickInterval;
		double minv = nm * this.tickInterval;

		// These are the scale that toPixelY and getZeroY read; drawYLabels writes the same fields.
		scaleMin = minv;
		scaleMax = maxv;

		final float w = (float) ((maxv - minv) / this.tickInterval);
		minv += this.tickInterval;
		if (w == 0.0f) {
			return;
		}
		final float tw = this.plotRect.width() / w;
		final float fontSize = this.getAxisTextSize();
		float x = plotRect.left + tw;
		g.setNormalFont();
		g.setTextSize(fontSize);
		g.setTextColor(this.textColor);
		final float tw2 = g.measureText("0") / 2;
		while (minv < maxv) {
			g.drawLine(x, plotRect.bottom + tw2, x, plotRect.top);
			minv += this.tickInterval;
			x += tw;
		}
		// The loop stops before maxv, so the line at the right end of the scale is drawn here.
		g.drawLine(x, plotRect.bottom + tw2, x, plotRect.top);
	}

	@Override
	public void drawYLabels(final ChartCanvas g) {
		if (this.tickStep == 0) {
			return;
		}
		g.setPaintColor(this.axisColor & 0xaaffffff);
		double nm = this.minValue / this.tickInterval;
		double nmax = this.maxValue / this.tickInterval;
		if (this.roundUp && nmax >= 0) {
			++nmax;
		}
		if (nm == 0.0 && this.minValue < 0.0) {
			--nm;
		}
		// Unlike drawYGrid, the extra interval below is added only when the top is non-negative,
		// so whichever of the two runs later sets the scale used for mapping.
		if (nm < 0 && nmax >= 0) {
			--nm;
		}
		final double maxv = nmax * this.tickInterval;
		double minv = nm * this.tickInterval;

		scaleMin = minv;
		scaleMax = maxv;

		float w = (float) ((maxv - minv) / this.tickInterval);
		minv += this.tickInterval;
		if (w == 0.0f) {
			return;
		}
		float tw = this.plotRect.width() / w;
		float y = plotRect.bottom;
		final float fontSize = this.getAxisTextSize();
		float x = plotRect.left + tw;
		g.setNormalFont();
		g.setTextSize(fontSize);
		g.setTextColor(this.textColor);
		// Labels hang one line of font spacing below the plot's bottom edge, under their grid
		// lines.
		final float th = g.textPaint.getFontSpacing();
		while (minv < maxv) {
			final String sw = this.formatValue(minv);
			g.drawText(sw, x, y + th);
			minv += this.tickInterval;
			x += tw;
		}
		g.drawText(this.formatValue(maxv), x, y + th);
	}

	@Override
	final public float getZeroY() {
		// The zero line lies inside the plot only when the scale goes negative; otherwise the left
		// edge stands in for zero. With scale -20..80 and width 200, zero is 40 px right of left.
		if (this.scaleMin < 0.0) {
			return (float) (plotRect.left + (-this.scaleMin) * plotRect.width()
					/ (this.scaleMax - this.scaleMin));
		}
		return plotRect.left;
	}
}
