/*
 * Lays out, paints and hit-tests one table cell. Its range and size getters and setWidth pass
 * through to the Borders section, while the cell's text lives in a LayoutContainer that
 * LineRow.layout2 creates and sizes. Drawing and rectangle collection both shift the text by the
 * left padding and by the vertical-alignment top from computeTop, so painted text and hit
 * rectangles line up. setLayoutWidth must run before layout, and LineRow checks that through
 * widthSet.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

public final class BoxCell extends BaseBlock {
	public LayoutContainer textFlow;
	final Borders section;
	int index;
	int offsetX;
	private final boolean fillWidth = false;
	private final boolean fillHeight = false;
	boolean widthSet = false;
	Rect padding = new Rect();

	public BoxCell(Borders section) {
		this.section = section;
	}

	/**
	 * Returns the cell's own full rectangle when the part spans the whole section range. Otherwise
	 * it takes the text flow's rectangles and moves them into cell coordinates. Because the loop
	 * offsets every rect in the list, callers must pass a list holding only this cell's rects;
	 * LineRow clears its list after each cell for this reason.
	 */
	final void collectBounds(DocumentPart docPart, List<Rect> rects, DocumentRange visibleRange, ImageLoader imageLoader) {
		if (!intersects(docPart)) {
			return;
		}
		if (docPart.covers(section.getStart(), section.getEnd())) {
			rects.add(new Rect(0, 0, width, height));
			return;
		}
		textFlow.collectRectsFor(docPart, rects, visibleRange, imageLoader);
		for (Rect rect : rects) {
			// The same shift that draw applies before painting the text, so hit rectangles match
			// the painted text.
			rect.offset(padding.left, computeTop());
		}

	}

	@Override
	public final int getStart() {
		return section.getStart();
	}

	@Override
	public final int getEnd() {
		return section.getEnd();
	}

	@Override
	public final int getWidth() {
		return section.getWidth();
	}

	@Override
	public final int getHeight() {
		return section.getHeight();
	}

	@Override
	public final void setWidth(int value) {
		section.setWidth(value);
		if (textFlow != null) {
			textFlow.setSize(value);
		}
	}

	@Override
	public final void draw(Canvas canvas, PaintState paintState, DocumentRange visibleRange, ImageLoader imageLoader) {
		int cellW = width;
		int cellH = height;
		if (textFlow == null) {
			return;
		}
		paintState.setAntiAlias(false);
		// Background and shading are filled only when the paint state's fill flag is off;
		// anti-aliasing stays off for these solid rectangles.
		if (!paintState.fillEnabled) {
			{
				// background color
				paintState.setColor(section.background);
				canvas.drawRect(0, 0, cellW, cellH, paintState);
				// The shade value indexes a fixed alpha table. A value of 0 or less, or one past
				// the end of the table, draws no shading; otherwise the alpha is scaled to 0..255
				// and shadeColor is drawn over the background.
				int s = (section).shade;
				if (s > 0) {
					float[] Alpha = { 0f, 1.0f, 0.05f, 0.1f, 0.2f, 0.25f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.75f, 0.8f, 0.9f, 0.3f, 0.3f, 0.3f, 0.3f, 0.3f, 0.75f, 0.15f, 0.15f,
							0.15f, 0.15f, 0.4f, 0.15f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0.25f, 0.75f, 0.125f, 0.15f, 0.175f, 0.225f, 0.275f, 0.325f, 0.35f, 0.375f, 0.425f, 0.45f, 0.475f,
							0.525f, 0.55f, 0.575f, 0.625f, 0.65f, 0.675f, 0.725f, 0.775f, 0.825f, 0.85f, 0.875f, 0.925f, 0.95f, 0.975f, };
					if (s < Alpha.length) {
						{
							// shading drawn over the background
							paintState.setColor(section.shadeColor);
							paintState.setAlpha((int) (255 * Alpha[s]));
							canvas.drawRect(0, 0, cellW, cellH, paintState);
						}
					}

				}
			}

		}
		// Anti-aliasing is switched back on for text, since only the fills above are drawn without
		// it.
		paintState.setAntiAlias(true);
		canvas.save();
		canvas.translate(padding.left, computeTop());
		cellW = width;
		cellH = height;
		{
			canvas.save();
			textFlow.drawWith(canvas, paintState, visibleRange, imageLoader, section.getIndex(), section);
			canvas.restore();
		}
		canvas.restore();
	}

	// Top offset of the text inside the cell according to its vertical alignment.
	int computeTop() {
		// Example: height 100, padding top 5 and bottom 5, text depth 40 gives elementHeight 90.
		// CENTER returns 5 + 25 = 30, BOTTOM returns 5 + 50 = 55, and any other alignment keeps 5.
		Rect padding = this.padding;
		int top = padding.top;
		int textHeight = textFlow.getDepth();
		int elementHeight = height - padding.top - padding.bottom;
		Borders.Alignment valign = section.alignment;
		if (valign == Borders.Alignment.CENTER) {
			top += (elementHeight - textHeight) / 2;
		} else if (valign == Borders.Alignment.BOTTOM) {
			top += elementHeight - textHeight;
		}
		return top;
	}

	@Override
	public final void setLayoutWidth(int value) {
		super.setLayoutWidth(value);
		// LineRow.layout2 throws if this flag is still false after it sets the layout width.
		widthSet = true;
	}

}
