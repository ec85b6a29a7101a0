/*
 * Holds one laid-out line of a paragraph: its LineBox segments, its vertical metrics and a parent
 * link to the owning ParagraphLines. measureLine turns run metrics and the paragraph's line rule
 * into a text height plus space above and below, which the owner stores before the line's size is
 * read. drawSegments walks segments and their chunks, painting backgrounds, text, pictures,
 * equations, floats, underlines and strikes. It carries the last applied run across lines, so
 * paint is reconfigured only when the run changes.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放立即排版结果的类
 */
public final class LayoutLine extends PositionedItem
{

	/**
	 * Right edge of the line's content, set by ParagraphLines.layoutLines from the last segment's
	 * left plus its width.
	 */
	int width2;

	int leading;
	int spacingTop;
	int spacingBottom;
	AlignmentEnums.Alignment fillMode;
	RunMetrics metrics;

	public DocumentRange text;
	/**
	 * Start of the paragraph this line belongs to: lines of one paragraph share it.
	 */
	public int getLineIndex() {
		return paraStart;
	}
	public LayoutLine(int mParaStart, int mLeft)
	{
		this.paraStart = mParaStart;
		this.left = mLeft;
	}
	/**
	 * @return 首个片段的起始位置.
	 */
	@Override
	public int getStart()
	{
		// The line's range runs from the first segment's start to the last segment's end, so
		// segments are expected in text order.
		return ListUtils.first(segments).getStart();
	}
	@Override
	public int getEnd()
	{
		return ListUtils.last(segments).getEnd();
	}
	private int paraStart;
	int left;
	public List<LineBox> segments = new ArrayList<LineBox>();
	
	@Override
	public void shift(int sdelta) {
		for (LineBox part : segments)
		{
			part.shift(sdelta);
		}
	}
	public boolean endsParagraph = false;
	
	/**
	 * The height is ascent + descent + leading, raised to at least the pixel size of 18 points.
	 * MULTIPLIER targets that height times the multiplier, rounded; FIXED targets the larger of
	 * the height and the configured spacing; any other rule targets 0. For example, with height 30
	 * and multiplier 1.5 the target is 45, each side gets (45-30)/2 = 7, and the total is 44.
	 */
	public static int measureLine(RunMetrics start, ParagraphFormat paraParams, int[] out) {
		int leading = start.ascent + start.descent + start.leading;
		 
		final int h2 = UnitConverter.pointsToScaledPixels(18);
		
		if (leading < h2)
			leading = h2;
		
		final ParagraphFormat.LineRule lineRule = paraParams.getLineRule();
		int spacingTmp = 0;
		if (lineRule == ParagraphFormat.LineRule.MULTIPLIER)
			spacingTmp = (int) (leading * paraParams.getLineSpacingMultiplier() + 0.5F);
		else if (lineRule == ParagraphFormat.LineRule.FIXED)
			spacingTmp = Math.max(leading, paraParams.getLineSpacing());
		
		// extra space is split evenly above and below, at least 2 each
		int spacing = (spacingTmp - leading) / 2;
		// A target below the height makes the half negative, so this floor of 2 then applies on
		// each side.
		if (spacing < 2)
			spacing = 2;
		// out may be null when only the total is wanted; otherwise it needs three slots: height,
		// top spacing and bottom spacing.
		if (out != null)
		{
			out[0] = leading;
			out[1] = spacing;
			out[2] = spacing;
		}
		return leading + spacing + spacing;
	}
	public LineBox firstSegment() {
		return ListUtils.first(segments);
	}
	
	public LineBox lastSegment() {
		return ListUtils.last(segments);
	}
	public BlockContainer getPicture() {
		return picture;
	}
	public TextSpan drawSegments(Canvas canvas, DocumentRange text,
			ImageLoader imageLoader, CharSequence s, int paraStart,
			TextSpan lastRunSettings, PaintState paint) {
		// lastRun is the run whose attributes are already in paint. Chunks of that run skip
		// applyTo, and the returned value lets the next line continue from it.
		TextSpan lastRun = lastRunSettings;
		for (LineBox seg : this.segments)
		{
			// style stays null only until the first chunk: its run always differs from a null
			// lastRun, so it is applied and style is read from paint before subscript or strike
			// code uses it.
			RunMetrics style = null;
			if (lastRun != null)
				style = RunMetrics.from(paint);
			
			int baseline = textBaseline();
			// The underline sits half the line's baseline offset below the text baseline;
			// subscript runs recompute it from their own metrics.
			int underlineTop = this.textBaseline() + metrics.baselineOffset / 2;
			
			for (LayoutChunk chunk : seg.spans )
			{
				int left = this.left + seg.left + (int) chunk.left;
				// The chunk's box spans from the top of the text area down to the bottom edge
				// above the bottom spacing.
				Rect rect = new Rect(left, contentTop(), left + (int) chunk.width, bottomEdge());
				
				
				final TextSpan span = chunk.run;
				
				final int b = span.getBackgroundColor();
				// A background is filled only when the run's color differs from paint.bgColor and
				// backgrounds are not suppressed. The text color is restored afterwards.
				if (paint.bgColor != b && ! paint.suppressBackground)
				{
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(b);
					canvas.drawRect(rect, paint);
					paint.setColor(span.getColor());
				}
				
				if (span != lastRun)
				{
					span.applyTo(text, paint);
					style = RunMetrics.from(paint);
				}
				
				int baseline2 = baseline;
				
				// Superscript raises the baseline by the run's offset; subscript then lowers it by
				// its own offset.
				if (span.isSuperscript())
					baseline2 = baseline - span.getSuperscriptOffset(); 
				
				int underlineTop2 = underlineTop;
				if (span.isSubscript())
				{
					baseline2 = baseline2 + span.getSubscriptOffset();
					underlineTop2 = style.baselineOffset / 2 + baseline2;
				}
				
				if (chunk.run.isPicture())
				{
					// A picture stands on the shifted baseline, with its height extending upward
					// from there.
					Rect bounds2 = new Rect(rect.left, baseline2 - span.getHeight(), rect.left + span.getWidth(), baseline2);
					ImageDrawable drawable = new ImageDrawable(chunk, text, imageLoader);
					drawable.bounds = bounds2;
					drawable.draw(canvas);
				}
				else if (span.equation != null)
				{
					// The boxes draw from their top left, the row's ascent above the baseline.
					if (span.equationBox != null)
						span.equationBox.draw(rect.left, baseline2 - span.equationBox.ascent, canvas);
				}
				else if (chunk.run.isFloating())
				{
					BlockContainer cache = this.picture;
					Floatable f = text.findEntry(chunk.getStart());
					if (f != null)
					{
						// Only locked or behind-text floats are drawn here, with the canvas
						// shifted up by the paragraph's offset and restored afterwards.
						if (f.isLocked() || f.isBehindText())
						{
							canvas.save();
							canvas.translate(0, -parent.offset);
							f.draw(canvas);
							canvas.restore();
						}
					}
				}
				else
				{
					// A chunk marked lastInLine draws no text, though its decorations below still
					// apply.
					if (!chunk.lastInLine)
					{
						PlainTextDrawable drawable = new PlainTextDrawable();
						drawable.chunk = chunk;
						drawable.span = span;
						drawable.text = s;
						drawable.paint = paint;
						drawable.offset = paraStart;
						drawable.y = baseline2;
						drawable.bounds = rect;
						drawable.draw(canvas);
					}
				}
				
				
				if (span.hasDecoration())
				{
					DecorationDrawer drawer = DecorationDrawer.getInstance();
					drawer.configure(span.getDecorationType(), span.getDecorationColor());
					drawer.drawDecoration(canvas, rect.left, underlineTop2, rect.width());
				}
				
				if (span.hasStrike())
				{
					// The strike is a hairline (stroke width 0) drawn without anti-aliasing at
					// half the x-height above the baseline. A double strike draws two lines, 1
					// pixel above and 1 pixel below. Anti-aliasing is switched back on afterwards.
					paint.setAntiAlias(false);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(0);
					int startHeight = baseline2 - style.xHeight / 2;
					
					if (span.isSingleStrike())
					{
						float x3 = rect.left, x4 = rect.right;
						canvas.drawLine(x3, startHeight, x4, startHeight, paint);
					}
					else
					{
						float x3 = rect.left, x4 = rect.right;
						canvas.drawLine(x3, startHeight - 1, x4, startHeight - 1, paint);
						canvas.drawLine(x3, startHeight + 1, x4, startHeight + 1, paint);
					}
					paint.setAntiAlias(true);
				}
				
				lastRun = span;
			}
		} // end for(segments)		
		return lastRun;
	}
	
	/**
	 * Replaces the segment list and points each box's container at this line, which
	 * LayoutChunk.getLine and getX rely on.
	 */
	public void setSegments(List<LineBox> part)
	{
		this.segments.clear();
		segments.addAll(part);
		for (LineBox chunk : this.segments)
			chunk.container = this;
	}
	protected BlockContainer picture;
	/**
	 * Top of the text area: the offset, plus the inherited width field, plus the top spacing.
	 * getSize stacks the same fields with the text height, bottom spacing and size.
	 */
	private int contentTop() {
		return offset + width + spacingTop;
	}
	public int getBaseline() {
		// This is the text-area top shifted by the paragraph's offset, not textBaseline. Chunks
		// use it to place floats.
		return contentTop() + this.parent.offset;
	}
	
	@Override
	public int getSize() {
		return width + spacingTop + leading + spacingBottom + size;
	}
	private int bottomEdge() {
		// The bottom of the text box is getBottom minus the inherited size field and the bottom
		// spacing.
		return getBottom() - size - spacingBottom;
	}
	int textBaseline() {
		// Requires metrics, which addLine sets before the line is drawn.
		int top = bottomEdge() - metrics.baselineOffset;
		return top;
	}
	@Override
	public String toString() {
		
		String lineHeader = "Line[top:"+offset+",mParaStart:"+paraStart+",mLeft:"+left+",mHeight:"+getSize()+",segments:";
		StringBuilder seg = new StringBuilder(lineHeader);
		for(LineBox part :segments)
		{
			seg.append(part);
			seg.append(",");
		}
		// Removes the trailing comma, or the colon of the header when there are no segments.
		seg.deleteCharAt(seg.length() - 1);
		return seg.append("]").toString();
	}
	public void setPicture(BlockContainer c) {
		this.picture = c;
	}
	@Override
	public boolean isContainer() {
		return true;
	}
}
