/*
 * Lays out and draws a chart inside one rectangle. setBounds splits the box into a title band, a
 * plot rectangle handed to ChartRenderer, and strips for the axis titles. draw paints the
 * background, border, title, plot, axis titles and legend in that order on one canvas. When the
 * box is wider than tall, the legend sits to the right of a narrowed, compact plot; otherwise it
 * sits below. Set the axis titles before calling setBounds, because their strip sizes are zero
 * while a title is null.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

public class SheetChartRenderer {
	/**
	 * -1 is the ARGB int 0xFFFFFFFF, opaque white.
	 */
	protected int backgroundColor = -1;
	protected int textColor = Color.BLACK;
	protected int titleTextColor = Color.BLACK;
	protected int titleBackgroundColor = -1;
	protected ChartRenderer plotArea;
	protected String horizontalTitle;
	protected String verticalTitle;
	protected Rect bounds = new Rect(0, 0, 0, 0);
	protected String title = null;

	public SheetChartRenderer() {
		this.plotArea = new ChartRenderer();
		// Gives the plot the empty initial bounds until setBounds supplies a real box.
		this.plotArea.setBounds(this.bounds);
		this.horizontalTitle = null;
		this.verticalTitle = null;
	}

	public final void draw(Canvas canvas) {
		ChartCanvas chartCanvas = new ChartCanvas(canvas);
		chartCanvas.fillRect(this.bounds, this.backgroundColor);
		chartCanvas.drawBorder(this.bounds, Color.BLACK);
		if (this.title != null) {
			Rect rect2 = new Rect();
			rect2.left = (this.bounds.left + 2);
			rect2.right = (this.bounds.right - 4);
			rect2.top = (this.bounds.top + 2);
			rect2.bottom = (rect2.top - 2);
			// The band spans top+2 to top+topMargin, so its height is topMargin-2, for example 66
			// for a 400-pixel-high box.
			rect2.bottom = (int) (rect2.bottom + getTopMargin());
			chartCanvas.setBoldFont();
			// With a 66-pixel band, tall boxes get 66/4 = 16 and wide boxes get 66*3/8 = 24.
			int font_height = this.bounds.width() <= this.bounds.height() ? 
					rect2.height() / 4 : rect2.height() * 3 / 8;
			chartCanvas.setTextSize(font_height);
			rect2.top = (rect2.top + rect2.height() / 7);
			chartCanvas.setPaintColor(this.titleBackgroundColor);
			chartCanvas.setTextColor(this.titleTextColor);
			chartCanvas.drawWrappedText(this.title, rect2, 1);
		}
		// The plot is drawn after the title and before the axis titles, so the titles are painted
		// over it.
		this.plotArea.draw(canvas);
		if ((this.horizontalTitle != null) && (this.plotArea != null)) {
			float horizontal_font_size = getHorizontalTitleSize();
			chartCanvas.setBoldFont();
			chartCanvas.setTextSize(horizontal_font_size);
			chartCanvas.setTextColor(this.textColor);
			float ascent = chartCanvas.getDescent();
			float len = chartCanvas.measureText(this.horizontalTitle);
			// Centres the measured text under the plot; the baseline goes one font size below the
			// plot's bottom, adjusted by the font metric.
			float x = this.plotArea.getBounds().left
					+ (this.plotArea.getBounds().width() - len) / 2.0F;
			float y = this.plotArea.getBounds().bottom + horizontal_font_size - ascent;
			chartCanvas.drawText(this.horizontalTitle, x, y);
		}
		if ((this.verticalTitle != null) && (this.plotArea != null)) {
			float vertical_font_size = getVerticalTitleSize();
			chartCanvas.setBoldFont();
			chartCanvas.setTextSize(vertical_font_size);
			chartCanvas.setTextColor(this.textColor);
			float ascent = chartCanvas.getDescent();
			float len = chartCanvas.measureText(this.verticalTitle);
			// y is measured up from the plot's bottom, so after the -90 degree rotation the text
			// reads bottom to top, centred on the plot's height.
			float y = this.plotArea.getBounds().bottom
					- (this.plotArea.getBounds().height() - len) / 2.0F;
			float x = this.plotArea.getBounds().left - ascent + 1.0F;
			String text = this.verticalTitle;
			float _x = x;
			float _y = y;
			if ((text != null) && (text.length() > 0)) {
				chartCanvas.canvas.save();
				chartCanvas.canvas.rotate(-90.0F, _x, _y);
				chartCanvas.canvas.drawText(text, _x, _y, chartCanvas.textPaint);
				chartCanvas.canvas.restore();
			}
		}
		if (this.plotArea != null) {
			Rect rect1 = new Rect();
			// Tall boxes put the legend in the bottom-margin strip; wide boxes put it right of the
			// plot, past the vertical-title width.
			if (this.bounds.width() <= this.bounds.height()) {
				rect1.left = (this.bounds.left + 2);
				rect1.right = (this.bounds.right - 4);
				rect1.top = (int) (this.bounds.bottom - getBottomMargin());
			} else {
				rect1.left = (this.plotArea.getBounds().right + 2 + 
						(int) getVerticalTitleSize());
				rect1.right = (this.bounds.right - 2);
				rect1.top = (int) (this.bounds.top + getTopMargin());
			}
			rect1.bottom = (this.bounds.bottom - 2);
			Canvas canvas2 = chartCanvas.canvas;
			this.plotArea.drawLegend(canvas2, rect1, 1);
		}
	}

	protected final float getBottomMargin() {
		float flag = 1.0F;
		if (this.bounds.width() <= this.bounds.height()) {
			// Integer division happens before the float conversion, and only tall boxes reserve
			// bottom space; wide ones keep 1.
			flag = this.bounds.height() / 6;
		}
		return flag;
	}

	protected final float getTopMargin() {
		// For a height of 400: 400/6 + 2 = 68.
		return this.bounds.height() / 6 + 2;
	}

	private float getHorizontalTitleSize() {
		float f1 = 0.0F;
		if (this.horizontalTitle != null) {
			// Uses a 25th of the shorter side, for example 16 for a 600x400 box.
			f1 = this.bounds.height() / 25;
			if (this.bounds.width() < this.bounds.height()) {
				f1 = this.bounds.width() / 25;
			}
		}
		return f1;
	}

	private float getVerticalTitleSize() {
		float f1 = 0.0F;
		if (this.verticalTitle != null) {
			f1 = this.bounds.height() / 25;
			if (this.bounds.width() < this.bounds.height()) {
				f1 = this.bounds.width() / 25;
			}
		}
		return f1;
	}

	public final void setBounds(Rect boundingBox) {
		this.bounds.set(boundingBox);
		Rect plotRect = new Rect(this.bounds);
		plotRect.top = ((int) (plotRect.top + getTopMargin()));
		plotRect.bottom = ((int) (plotRect.bottom - getBottomMargin()));
		if (this.bounds.width() <= this.bounds.height()) {
			this.plotArea.compact = false;
		} else {
			// Wide boxes give their right third to the legend, for example 200 of 600 pixels.
			plotRect.right -= this.bounds.width() / 3;
			this.plotArea.compact = true;
		}
		// These insets are zero for any axis title that is null at this point.
		plotRect.left = ((int) (plotRect.left + getVerticalTitleSize()));
		plotRect.bottom = ((int) (plotRect.bottom - getHorizontalTitleSize()));
		this.plotArea.setBounds(plotRect);
		this.plotArea.updateLayout();
	}

	public final void setTitle(String title) {
		// Passing null clears the title.
		this.title = null;
		if (title != null) {
			this.title = new String(title);
		}
	}

	public final void setHorizontalTitle(String title) {
		this.horizontalTitle = null;
		// Null or empty input clears the axis title.
		if ((title != null) && (title.length() > 0)) {
			this.horizontalTitle = new String(title);
		}
	}

	public final void setVerticalTitle(String title) {
		this.verticalTitle = null;
		if ((title != null) && (title.length() > 0)) {
			this.verticalTitle = new String(title);
		}
	}
}
