/*
 * A LayoutChunk is one horizontal piece of a run placed inside a LineBox. Its character range is
 * stored as offsets relative to the owning box's start, so getStart and getEnd follow the box when
 * it moves. Its screen x is the line's left plus the box's left plus its own left. Width queries
 * re-measure the chunk's characters on each call.
 */
package com.lanrobex.ooxml;

/**
*
* 片段
*/
public final class LayoutChunk extends DocumentPart
{
	boolean hyphenated = false;
	boolean lastInLine = false;
	public TextSpan run;
	public LineBox segment;
	/**
	 * Both offsets are relative to segment.getStart(). shift is unsupported here, so positions
	 * change only through the segment's start.
	 */
	private int startOffset;
	private int endOffset;
	/**
	 * 该片段相对所属行段的偏移量.
	 */
	float left;
	/**
	 * 该片段的宽
	 */
	float width;
	/**
	 * 该片段的高
	 */
	private int lineHeight;
	
	@Override
	public int getStart() {
		return segment.getStart()+startOffset;
	}
	@Override
	public int getEnd() {
		return segment.getStart()+endOffset;
	}
	LayoutChunk(
			TextSpan run,
			LineBox segment,
			int startOffset,
			int endOffset,
			float left,
			float width,
			int height2, boolean lastInLine)
	{
		final LayoutChunk span = this;
		span.run = run;
		span.segment = segment;
		span.startOffset = startOffset;
		span.endOffset = endOffset;
		span.left = left;
		span.lastInLine = lastInLine;
		span.width = width;
		span.lineHeight = height2;
	}
	@Override
	public void shift(int sdelta) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Moves the chunk horizontally within its segment without touching its character range.
	 */
	void shiftLeft(float delta) {
		this.left += delta;
	}
	float widthBefore(int charIndex, DocumentRange ctx, ImageLoader imageLoader) {
		RangeTextMeasurer measurer = new RangeTextMeasurer();
		int mStart = this.getStart();
		int mEnd = this.getEnd();
		measurer.measure(ctx, imageLoader, mStart, mEnd);
		float[] widths = measurer.widths;
		float w = 0;
		
		// Adds the widths of the characters before charIndex. For example, a chunk starting at 10
		// with charIndex 13 sums widths[0] to widths[2]. charIndex must lie between getStart and
		// getEnd.
		int length = charIndex - this.getStart();
		for (int i=0;i<length;i++)
		{
			w += widths[i];
		}
		
		return w;
	}
	@Override
	public String toString() {
		String format = "cp:[%d,%d), left:%.1f, w:%.1f, h:%d, sc:%s";
		return String.format(format, getStart(), getEnd(), left, width, lineHeight, hyphenated);
	}

	LayoutLine getLine() {
		return segment.container;
	}

	public float getX() {
		return getLine().left + segment.left + this.left;
	}

	public float getBaseline() {
		return getLine().getBaseline();
	}
}
