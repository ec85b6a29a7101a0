/*
 * Holds one laid-out line of text covering positions start up to end, exclusive, and splits it
 * into LayoutChunk pieces with x positions. layout cuts chunks at TextSpan boundaries and around
 * justifiable characters, then widens the justifiable chunks to fill the line. If the line holds a
 * tab, layout hands off to layoutTabbed, which cuts at tabs, snaps tab widths to the tab grid and
 * applies right or center alignment. getXAt later maps a position to an x coordinate from these
 * chunks. All input arrays are indexed from uniqueLeft, so position i reads index i - uniqueLeft.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public final class LineBox extends DocumentPart {
	public int left;
	public int width;

	private int start;
	private int end;
	public LayoutLine container;

	/**
	 * totalWidth includes trailing whitespace, and visibleWidth excludes it.
	 */
	private float totalWidth;
	private float visibleWidth;

	boolean dirty = false;
	List<LayoutChunk> spans = new ArrayList<LayoutChunk>();

	public LineBox(int left, int width) {
		this.left = left;
		this.width = width;
	}

	/**
	 * The range must be set before layout, which reads start and end.
	 */
	public final void setRange(int start, int end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public final int getStart() {
		return start;
	}

	@Override
	public final int getEnd() {
		return end;
	}

	/**
	 * Only the range moves. Chunks store offsets relative to start, so they stay valid after the
	 * shift.
	 */
	@Override
	public final void shift(int delta) {
		start += delta;
		end += delta;
	}

	/**
	 * Positions at or before start map to the first chunk's left edge, and positions at or after
	 * end map to the last chunk's right edge. Anything in between adds the width of the text
	 * before the offset within its chunk. There must be at least one chunk.
	 */
	final float getXAt(int offset, DocumentRange pool, ImageLoader context) {
		if (offset <= start) {
			return firstSpan().left;
		} else if (offset >= end) {
			LayoutChunk lastSpan = lastSpan();
			return lastSpan.left + lastSpan.width;
		}
		LayoutChunk target = null;
		for (LayoutChunk span : spans) {
			if (span.contains(offset)) {
				target = span;
				break;
			}
		}
		return target.left + target.widthBefore(offset, pool, context);
	}

	final LayoutChunk firstSpan() {
		return ListUtils.first(spans);
	}

	final LayoutChunk lastSpan() {
		return ListUtils.last(spans);
	}

	void layoutTabbed(char[] chars, float[] widths, int mode,
	                  boolean[] isTrailing, TextSpan[] spans, int uniqueLeft, AlignmentEnums.Alignment alignment) {
		this.spans.clear();
		float cx = 0, trailLength = 0;
		// Each pass makes one chunk, ending at the span's end, the line's end or a tab.
		for (int i = start; i < end; ) {
			TextSpan span = spans[i - uniqueLeft];
			int spanStart = Math.max(i, span.start());
			int spanEnd = Math.min(end, span.end());
			float width = 0;
			/* Compute the width up to the next tab. */
			boolean tabbed = false;
			loop:
			for (int j = i; j < spanEnd; j++) {
				if (chars[j - uniqueLeft] == '\t') {
					if (j == i) {
						/* Tab first */
						i++;
						/* Advance to the next tab stop. */
						width = RangeTextMeasurer.snapToGrid(cx) - cx;
						spanEnd = i;
						tabbed = true;
					} else {
						/* Tab later in the span: end the segment before it. */
						spanEnd = j;
					}
					break loop;
				} else {
					width += widths[j - uniqueLeft];
				}
			}
			/* Trailing space */
			for (int j = spanStart; j < spanEnd; j++) {
				if (isTrailing[j - uniqueLeft])
					trailLength += widths[j - uniqueLeft];
				else
					trailLength = 0;
			}
			addSpan(new LayoutChunk(span, this, spanStart - start, spanEnd
					- start, cx, width, mode, tabbed));
			cx += width;
			i = spanEnd;
		}
		totalWidth = cx;
		visibleWidth = cx - trailLength;
		// Right alignment moves every chunk by the free width, and center alignment by half of it.
		// Any other alignment leaves the chunks at their computed positions.
		if (alignment == AlignmentEnums.Alignment.Right) {
			float shift = this.width - visibleWidth;
			for (LayoutChunk span : this.spans)
				span.shiftLeft(shift);
			return;
		}
		if (alignment == AlignmentEnums.Alignment.Center) {
			float shift = (this.width - visibleWidth) / 2;
			for (LayoutChunk span : this.spans)
				span.shiftLeft(shift);
		}
	}

	void layout(char[] chars, float[] widths, int mode, boolean[] isJustifiable,
	            boolean[] isTrailing, TextSpan[] spans, int uniqueLeft, AlignmentEnums.Alignment alignment) {
		// A single tab anywhere sends the whole line to layoutTabbed, which uses the alignment
		// argument. The justification path below does not read alignment.
		boolean hasTab = false;
		for (int i = start; i < end; i++) {
			if (chars[i - uniqueLeft] == '\t') {
				hasTab = true;
			}
		}
		if (hasTab) {
			layoutTabbed(chars, widths, mode, isTrailing, spans, uniqueLeft, alignment);
			return;
		}
		this.spans.clear();
		float cx = 0;
		LayoutChunk lastNormal = null;
		float trailLength = 0;
		for (int i = start; i < end; ) {
			TextSpan span = spans[i - uniqueLeft];
			int spanStart = Math.max(i, span.start());
			int spanEnd = Math.min(end, span.end());
			float width = 0;
			boolean atEnd = false;
			/* Compute the width of this segment, up to the next
			 * justifiable character. */
			loop:
			for (int j = i; j < spanEnd; j++) {
				if (!isJustifiable[j - uniqueLeft]) {
					width += widths[j - uniqueLeft];
				} else {
					// A justifiable character at the segment start becomes a one-character chunk.
					// The hyphenated flag marks such chunks.
					if (j == i) {
						/* Leading space */
						i++;
						width += widths[j - uniqueLeft];
						spanEnd = i;
						atEnd = true;
					} else {
						spanEnd = j;
					}
					break loop;
				}
			}
			/* Trailing space */
			for (int j = spanStart; j < spanEnd; j++) {
				if (isTrailing[j - uniqueLeft])
					trailLength += widths[j - uniqueLeft];
				else
					trailLength = 0;
			}
			LayoutChunk spanBox = new LayoutChunk(span, this, spanStart - start,
					spanEnd - start, cx, width, mode, false);
			spanBox.hyphenated = atEnd;
			if (!atEnd) {
				lastNormal = spanBox;
			}
			addSpan(spanBox);
			cx += width;
			i = spanEnd;
		}
		/* Count the justifiable spans before the last normal span. */
		int count = 0;
		for (LayoutChunk span : this.spans) {
			if (span == lastNormal) {
				break;
			}
			if (span.hyphenated) {
				count++;
			}
		}
		if (count == 0) {
			this.totalWidth = cx;
			this.visibleWidth = cx - trailLength;
			return;
		}
		/* Strip out the trailing space. */
		this.visibleWidth = cx - trailLength;
		/* Distribute the free width over the justifiable spans. */
		float shift = (this.width - this.visibleWidth) / count;
		if (shift > 0) {
			for (LayoutChunk span : this.spans) {
				if (span != lastNormal) {
					if (span.hyphenated) {
						span.width += shift;
					}
				} else {
					break;
				}
			}
		}
		/* Reposition the spans */
		cx = 0;
		// Left edges are recomputed from the new widths, starting at 0.
		for (LayoutChunk span : this.spans) {
			span.left = cx;
			cx += span.width;
		}
		this.totalWidth = cx;
	}

	private void addSpan(LayoutChunk span) {
		spans.add(span);
	}

	/**
	 * Passing true includes trailing whitespace.
	 */
	final float getWidth(boolean includeTrailing) {
		return includeTrailing ? totalWidth : visibleWidth;
	}

	@Override
	public final String toString() {
		return String.format("{cp:[%d_%d),left:%d,width:%d/%d,spans:%s}", start, end, left, 0, width, spans.toString());
	}
}
