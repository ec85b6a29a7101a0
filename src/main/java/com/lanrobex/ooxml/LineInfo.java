/*
 * Stores the measured metrics of one laid-out text line: pixel width and height, baseline offset,
 * character length with and without spaces, the width of the last spaces, and optional list-item
 * counters. Each value is written through its setter by the code that measures the line and is
 * read back later. The class computes nothing itself, and toString is the only place
 * widthLastSpaces is read.
 */
package com.lanrobex.ooxml;

public final class LineInfo extends LayoutBox {

	protected int baselineOffset;
	protected int width;
	protected int height;
	protected int length;
	protected int lengthWithoutSpaces;
	protected int widthLastSpaces;

	/**
	 * May be null. toString prints "null" for it rather than calling into it.
	 */
	protected ListItemCounters listItemInfo;

	@Override
	public final int getWidth() {
		return width;
	}

	public final void setBaselineOffset(int baselineOffset) {
		this.baselineOffset = baselineOffset;
	}

	@Override
	public final int getHeight() {
		return height;
	}

	@Override
	public final int getLength() {
		return length;
	}

	public final int getBaselineOffset() {
		return baselineOffset;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	public final void setLength(int length) {
		this.length = length;
	}

	public final int getLengthWithoutSpaces() {
		return lengthWithoutSpaces;
	}

	public final void setLengthWithoutSpaces(final int lengthWithoutSpaces) {
		this.lengthWithoutSpaces = lengthWithoutSpaces;
	}

	public final void setWidthLastSpaces(final int widthLastSpaces) {
		this.widthLastSpaces = widthLastSpaces;
	}

	public final ListItemCounters getListItemInfo() {
		return listItemInfo;
	}

	public final void setListItemInfo(ListItemCounters listItemInfo) {
		this.listItemInfo = listItemInfo;
	}

	/**
	 * Always returns null.
	 */
	@Override
	public final LineList getLines(int separator) {
		return null;
	}

	@Override
	public final String toString() {
		// Builds one bracketed line with the fields in a fixed, comma-separated order, for example
		// "LineInfo
		// [Length=12,LengthWithouSpaces=10,Width=140,WidthLastSpaces=8,Height=20,BaselineOffset=15,ListItemInfo=null]".
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName());
		sb.append(" [");
		{
			sb.append("Length=").append(length).append(',');
			sb.append("LengthWithouSpaces=").append(lengthWithoutSpaces)
					.append(',');
			sb.append("Width=").append(width).append(',');
			sb.append("WidthLastSpaces=").append(widthLastSpaces).append(',');
			sb.append("Height=").append(height).append(',');
			sb.append("BaselineOffset=").append(baselineOffset).append(',');
			sb.append("ListItemInfo=").append(
					listItemInfo == null ? "null" : listItemInfo.toString());
		}
		sb.append(']');
		return sb.toString();
	}
}
