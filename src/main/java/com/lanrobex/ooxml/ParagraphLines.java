/*
 * Holds the lines laid out for one paragraph and answers geometry queries on them. addLine appends
 * lines, sizing each from its run metrics and the paragraph format. layout then measures the
 * paragraph's characters, and layoutLines arranges the chunks in every segment, places floating
 * objects and sets the paragraph's extent. measureWidth maps a point to a character offset,
 * layoutInRect maps an offset to a caret rectangle, collectRects builds highlight rectangles and
 * draw paints the lines inside the clip. All of these rely on the same ordered line list.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
	存放排版结果的类
 */
public final class ParagraphLines extends LayoutItem
{
	/**
	 * Lines are kept in the order added, which is text and top-to-bottom order; the position
	 * lookups depend on that.
	 */
	private final List<LayoutLine> lines = new ArrayList<LayoutLine>();
	public ParagraphFormat params;
	
	public ParagraphLines(ParagraphFormat params)
	{
		this.params = params;
	}

	@Override
	public void clearSpans() {
		for (LayoutLine line : lines)
		{
			for (LineBox segment : line.segments)
			{
				segment.spans.clear();
			}
		}
	}
	
	/**
	 * Empties the layout (lines, sizes, list numbering starts and floats) before lines are added
	 * again.
	 */
	public void reset() {
		lines.clear();
		setHeight(0);
		setSize(0);
		lineStarts = null;
		floats.clear();
	}
	
	@Override
	public int getStart() {
		return params.getStart();
	}
	@Override
	public int getEnd() {
		return params.getEnd();
	}
	@Override
	public void shift(int sdelta) {
		params.shift(sdelta);

		for (LayoutLine line : lines)
		{
			line.shift(sdelta);
		}
	}
	
	@Override
	public int measureWidth(int x, int y, DocumentRange t, ImageLoader imageLoader) {
		// Finds the line at y, then the segment containing x or else the nearest one, then the
		// chunk in that segment by the same rule. Because distance ties use <=, the later
		// candidate wins.
		int numOfLine = Positioned.PositionSearch.findIndexAt(y, lines);
		
		LayoutLine line = lines.get(numOfLine);
		float px = x - line.left;
		LineBox bestLineBox = null;
		{
			float min = Float.MAX_VALUE;
			for (int i=0;i<line.segments.size();i++)
			{
				LineBox box = line.segments.get(i);
				int left = box.left;
				int right = (int)box.getWidth(true) + left;
				if (px >= left && px < right)
				{
					bestLineBox = box;
					break;
				}
				else
				{
					float diff = Math.min(Math.abs(left - px), Math.abs(right - px));
					if (diff <= min)
					{
						min = diff;
						bestLineBox = box;
					}
				}
			}
		}
		
		LayoutChunk bestChunk = null;
		// px becomes relative to the segment here and relative to the chunk below.
		px -= bestLineBox.left;
		{
			float min = Float.MAX_VALUE;
			for (int i=0;i<bestLineBox.spans.size();i++)
			{
				LayoutChunk chunk = bestLineBox.spans.get(i);
				float left = chunk.left;
				float right = chunk.left + chunk.width;
				if (px >= left && px < right)
				{
					bestChunk = chunk;
					break;
				}
				else
				{
					float diff = Math.min(Math.abs(left - px), Math.abs(right - px));
					if (diff <= min)
					{
						min = Math.min(diff, min);
						bestChunk = chunk;
					}
				}
			}
		}
		
		int retVal = 0;
		px -= bestChunk.left;
		// Points at or left of the chunk's start map to its first character.
		if (px <= 0)
		{
			retVal = bestChunk.getStart();
		}
		else
		{
			
			int mStart = bestChunk.getStart();
			int mEnd = bestChunk.getEnd();
			RangeTextMeasurer measurer = new RangeTextMeasurer();
			measurer.pageSettings = bestChunk.segment.container.getPicture();
			measurer.measure(t, imageLoader, mStart, mEnd);
			float[] widths = measurer.widths;
			
			// widthSums[i] is the midpoint of character i: half the first width, then each step
			// adds half the previous width and half the current one. For example, widths 10 and 20
			// give 5 and 20, so px 12 passes only the first midpoint and yields start+1. Pictures
			// and floats set only the first entry, to the full width.
			float[] widthSums = new float[widths.length];
			widthSums[0] = widths[0] / 2; 
			boolean isFloat = bestChunk.run.isFloating();
			boolean isPicture = bestChunk.run.isPicture();
			if (isFloat || isPicture)
			{
				widthSums[0] = widths[0];
			}
			else
			{
				for (int i=1;i<widthSums.length;i++)
				{
					widthSums[i] = widthSums[i - 1] + widths[i - 1] / 2 + widths[i] / 2;
				}
			}
			retVal = mStart;
			for (int i=0;i<widthSums.length;i++)
			{
				if (px > widthSums[i])
				{
					retVal++;
				}
			}
			// A click past the end of a chunk ending in a newline or break lands before that
			// character, so the caret stays on this line.
			if (retVal >= mEnd)
			{
				char chInText = measurer.chars[mEnd - 1 - mStart];
				if (chInText == '\n' || bestChunk.run.endsWithBreak())
					retVal = mEnd - 1;
			}
		}
		
		return retVal;
	}

	@Override
	public void layoutInRect(int offset, Rect rect, DocumentRange t, ImageLoader imageLoader) {
		LayoutLine bestLine = null;
		if (offset <= this.params.getStart())
			bestLine = firstLine();
		else if (offset < this.params.getEnd())
		{
			for (LayoutLine line : lines)
			{
				if (line.contains(offset))
				{
					bestLine = line;
					break;
				}
			}
		}
		else
			bestLine = lastLine();
		
		if (bestLine == null)
			return;
		
		// The chunk is used only to size the caret and stays null when no segment contains the
		// offset.
		LayoutChunk chunk = null;
		for (LineBox segment : Collections.unmodifiableList(bestLine.segments))
		{
			if (segment.contains(offset))
			{
				for (LayoutChunk span : segment.spans)
					if (span.contains(offset)) {
						chunk = span;
						break;
					}
				break;
			}
		}
		
		int left = bestLine.left;
		
		LineBox segment = null;
		if (offset <= bestLine.getStart())
			segment = bestLine.firstSegment();
		else if (offset < bestLine.getEnd())
		{
			for (LineBox s : bestLine.segments)
			{
				if (s.contains(offset))
				{
					segment = s;
					break;
				}
			}
		}
		else
			segment = bestLine.lastSegment();
		
		float xOffset = segment.getXAt(offset, t, imageLoader);
		rect.left = rect.right = (int) (left + (xOffset + segment.left));
		rect.top = bestLine.offset;
		rect.bottom = rect.top + bestLine.getSize();
		
		if (chunk == null || chunk.run.isPicture() || chunk.run.isFloating())
			return;
		
		TextSpan textSpan = chunk.run;
		PaintState p = new PaintState();
		textSpan.applyTo(t, p);
		RunMetrics st = RunMetrics.from(p);
		// For text runs the caret's top is lowered so its height equals the run's font height,
		// measured up from the line bottom.
		rect.top += rect.height() - st.getHeight();
	}
	
	@Override
	public void collectRects(DocumentPart part, List<Rect> rects, DocumentRange r, ImageLoader imageLoader)
	{
		if (!this.intersects(part))
			return;
		for (LayoutLine line : lines)
		{
			if (!line.intersects(part))
				continue;
			for (LineBox segment : Collections.unmodifiableList(line.segments))
			{
				if (!segment.intersects(part))
					continue;
				int height = line.getSize();
				int left = (int) segment.getXAt(part.getStart(), r, imageLoader);
				int right = (int) segment.getXAt(part.getEnd(), r, imageLoader);
				
				Rect rect = new Rect(left, 0, right, height);
				rect.offset(line.left+segment.left, this.offset+line.offset);
				rects.add(rect);
			}
		}
		
		// When the range reaches the paragraph end, it also adds a box as wide as the placeholder
		// drawable right after the end on the last line.
		if (part.getEnd() >= this.params.getEnd())
		{
			// 此段最有一行
			LayoutLine line = lastLine();
			LineBox segment = line.lastSegment();
			int height = line.getSize();
			int left = (int) segment.getXAt(part.getEnd(), r, imageLoader);
			int right = left + imageLoader.getPlaceholder().getIntrinsicWidth();
			Rect rect = new Rect(left, 0, right, height);
			rect.offset(line.left+segment.left, offset+line.offset);
			rects.add(rect);
		}
	}
	
	/**
	 * Passed to formatListLabel when the list label is drawn; reset clears it.
	 */
	public int[] lineStarts;
	public List<Floatable> floats = new ArrayList<Floatable>();
	
	public BlockContainer cache = null;
	private LayoutLine firstLine() {
		return ListUtils.first(lines);
	}
	public LayoutLine lastLine() {
		return ListUtils.last(lines);
	}
	/**
	 * Lines must be added in order: measureLine fills leading and both spacings, and then the
	 * paragraph's size becomes this line's bottom. The local params array shadows the field, which
	 * is read through format.
	 */
	public void addLine(LayoutLine line, RunMetrics style) {
		final ParagraphFormat format = params;
		line.metrics = style;
		int[] params = new int[3];
		LayoutLine.measureLine(line.metrics, format, params);
		line.leading = params[0];
		line.spacingTop = params[1];
		line.spacingBottom = params[2];
		lines.add(line);
		line.parent = this;
		int end = this.end;
		setSize(line.getBottom());
	}

	/**
	 * The arrays are per character for the paragraph starting at params.getStart(). For each line,
	 * empty segments are removed first. The last segment of a paragraph-ending line is marked
	 * dirty, so Justified alignment lays it out with layoutTabbed instead of layout.
	 */
	public void layoutLines(char[] chars, float[] widths, boolean[] canBreakAfter, boolean[] isWhitespace, TextSpan[] runs) {
		int x = 0;
		int actualEnd = 0;
		for (LayoutLine line : lines) {
			
			final int paraStart = params.getStart();
			
			final AlignmentEnums.Alignment fillMode = params.getAlignment();
			
			Iterator<LineBox> it = line.segments.iterator();
			while (it.hasNext()) {
				if (it.next().isEmpty()) {
					it.remove();
				}
			}
			if (line.endsParagraph) {
				LineBox last = ListUtils.last(line.segments);
				last.dirty = true;
			}
			line.fillMode = fillMode;
			float lineWidth = 0;
			for (LineBox segment : line.segments) {
				final int maxHeight = line.getSize();
				
				if (line.fillMode == AlignmentEnums.Alignment.Justified) {
					
					if (segment.dirty) {
						segment.layoutTabbed(chars, widths, maxHeight, isWhitespace, runs, paraStart, line.fillMode);
					}
					else {
						segment.layout(chars, widths, maxHeight, canBreakAfter, isWhitespace, runs, paraStart,
								line.fillMode);
					}
				} else if (line.fillMode == AlignmentEnums.Alignment.Distributed) {
					
					// Distributed alignment passes an all-true break array, allowing a break after
					// every character.
					boolean[] breakAll = new boolean[canBreakAfter.length];
					Arrays.fill(breakAll, true);
					segment.layout(chars, widths, maxHeight, breakAll, isWhitespace, runs, paraStart,
							line.fillMode);
				}
				else {
					
					
					segment.layoutTabbed(chars, widths, maxHeight, isWhitespace, runs, paraStart, line.fillMode);
				}
				
				DocumentRange text = segment.container.text;
				for (LayoutChunk chunk : segment.spans) {
					if (text != null)
					{
						final TextSpan run = chunk.run;
						if (run.isFloating() && run.isFloating())
						{
							BlockContainer container = chunk.segment.container.parent.cache;
							Floatable f = text.findEntry(run.getStart());
							if (f != null)
							{
								final DrawingObject drawing = text.document.getDrawing(run.getDrawingId());
								WrapType wrapType = drawing.getWrapType();
								float x2 = chunk.segment.container.left + drawing.getLeft();
								int y = (int) (chunk.segment.container.parent.offset + drawing.getTop());
								if(f.isAnchored()){
									y=(int) (chunk.getBaseline()+drawing.getTop());
								}
								if (f.isInFrontOfText())
								{
									x2 = chunk.getX() + drawing.getLeft();
								}
								if (wrapType == WrapType.Inline || wrapType == WrapType.TopAndBottom)
								{
									x2 = (int) chunk.getX();
									y = (int) chunk.getBaseline();
								}
								f.layoutAt((int)x2, y);
							}
						}
					}
				}
				
				// This is overwritten per segment, so it ends as the last segment's right edge
				// rather than a sum.
				lineWidth = segment.left + segment.getWidth(false);
			}
			line.width2 = (int) lineWidth;
			actualEnd = line.getBottom();
			x = Math.max(line.width2, x);
		}
		// Height becomes the widest line plus the paragraph indent; size becomes the last line's
		// bottom.
		setHeight(x + params.getIndent());
		setSize(actualEnd);
	}

	@Override
	public int getDepth() {
		// Both methods work on the inherited size field of the last line; setEnd resets it to 0.
		return lastLine().size;
	}

	@Override
	public void setEnd(int len) {
		lastLine().size = 0;
	}

	@Override
	public void draw(Canvas canvas, PaintState paint, DocumentRange text, ImageLoader imageLoader) {
		Rect clip = canvas.getClipBounds();
		// Only lines from the one at the clip top to the one at the clip bottom are drawn. lastRun
		// carries the paint state from one line to the next.
		int top = Positioned.PositionSearch.findIndexAt(clip.top, lines);
		int bottom = Positioned.PositionSearch.findIndexAt(clip.bottom, lines);
		final int paraStart = params.getStart();
		CharSequence s = text.getText(paraStart, params.getEnd());
		
		TextSpan lastRun = null;
		for (int lineNum = top; lineNum<=bottom;lineNum++) {
			LayoutLine line = lines.get(lineNum);

			if (params.isListItem() && lineNum == 0)
			{
				// 第一行，有条目符号
				String numberStr = text.formatListLabel(paraStart, lineStarts);
				params.getListLabelRun().applyTo(text, paint);
				float w = RangeTextMeasurer.snapToGrid(paint.measureText(numberStr));
				LineBox segment = line.firstSegment();
				canvas.drawText(numberStr, line.left+segment.left+segment.firstSpan().left-w, line.textBaseline(), paint);
			}
			
			lastRun = line.drawSegments(canvas, text, imageLoader, s, paraStart, lastRun, paint);
			
			if (lineNum == lines.size()-1 && imageLoader != null)
			{
				// 段落最后一行时
				LineBox lastSegment = line.lastSegment();
				LayoutChunk lastChunk = lastSegment.lastSpan();
				
				float x2 = line.left + lastSegment.left + lastChunk.left + lastChunk.width; 
				Drawable placeholder = imageLoader.getPlaceholder();
				placeholder.setBounds((int) x2, line.textBaseline() - placeholder.getIntrinsicHeight(), (int) x2 + placeholder.getIntrinsicWidth(), line.textBaseline());
				placeholder.draw(canvas);
			}
		}
	}
	@Override
	public void layout(DocumentRange text, ImageLoader imageLoader) {
		// Measures the whole paragraph range once, then lays out the lines that addLine already
		// added.
		RangeTextMeasurer measurer = new RangeTextMeasurer();
		measurer.measure(text, imageLoader, params.getStart(), params.getEnd());
		layoutLines(measurer.chars, measurer.widths, measurer.canBreakAfter, measurer.isWhitespace, measurer.runs);
	}

	@Override
	public LayoutChunk split(int charIndex, DocumentRange text, ImageLoader imageLoader) {
		// Uses the same line clamping as layoutInRect and returns the chunk containing charIndex.
		// It returns null when no line, segment or chunk contains it, even after clamping.
		LayoutLine bestLine = null;
		if (charIndex <= this.params.getStart())
			bestLine = firstLine();
		else if (charIndex < this.params.getEnd())
		{
			for (LayoutLine line : lines)
			{
				if (line.contains(charIndex))
				{
					bestLine = line;
					break;
				}
			}
		}
		else
			bestLine = lastLine();
		
		if (bestLine == null)
			return null;
		
		for (LineBox segment : Collections.unmodifiableList(bestLine.segments))
		{
			if (segment.contains(charIndex))
			{
				for (LayoutChunk chunk : segment.spans)
				{
					if (chunk.contains(charIndex))
						return chunk;
				}
				
				return null;
			}
		}
		
		return null;
	}

	public void setFloats(List<Floatable> floats2) {
		this.floats.clear();
		
		// A null list just leaves floats empty. Otherwise only floats whose layer level falls in
		// this paragraph's range are kept.
		if (floats2 == null)
			return;
		
		for (Floatable f : floats2)
		{
			if (this.contains(f.getLayerLevel()))
				floats.add(f);
		}
	}
	
}
