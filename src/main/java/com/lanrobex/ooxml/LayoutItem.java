/*
 * Base for laid-out items that are placed by a character offset. getOffset exposes the public
 * offset field to offset searches, and asPage and asLine give typed views of the item without a
 * cast.
 */
package com.lanrobex.ooxml;

import android.graphics.Rect;

import java.util.List;

public abstract class LayoutItem
		extends BaseBlock
		implements LayoutNode, Positioned {

	public int offset;

	@Override
	public final int getOffset() {
		return offset;
	}

	/**
	 * One past the item's last char, using the inherited length: offset 10 with length 5 ends at
	 * 15.
	 */
	public int getEnd() {
		return offset + length;
	}

	public abstract int measureWidth(int lineStart, int lineLength, DocumentRange documentRange, ImageLoader loader);

	public abstract LayoutChunk split(int lineStart, DocumentRange documentRange, ImageLoader loader);

	public abstract void layoutInRect(int depth, Rect rect, DocumentRange documentRange, ImageLoader loader);

	public abstract void collectRects(DocumentPart part, List<Rect> result, DocumentRange documentRange, ImageLoader loader);

	public abstract void layout(DocumentRange documentRange, ImageLoader loader);

	public abstract void setEnd(int end);

	public abstract int getDepth();
	
	/**
	 * Null unless this item is a ParagraphLines; callers must check before use.
	 */
	public final ParagraphLines asPage(){
		return this instanceof ParagraphLines ? (ParagraphLines)this : null;
	}
	
	/**
	 * Null unless this item is a TableLayout, so callers check the result or the type first.
	 */
	public final TableLayout asLine(){
		return this instanceof TableLayout? (TableLayout)this : null;
	}
}
