package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class LineRenderer<T extends TextSource> {

	static final class JustifyScanner {
		List<SpaceMark> marks;
		float spaceWidth;
		boolean justify;
		int markIndex;
		float spaceAdvance;

		protected JustifyScanner() {
			marks = new ArrayList<SpaceMark>();
		}

		public final void scanSpaces(int position, int length,
				TextSource textSource) {
			CharSequence text = textSource.getText(position, length);
			char c;
			SpaceMark mark;
			int spaceIndex = 0;
			int tabIndex = 0;
			spaceAdvance = 0;
			// Marks are added in ascending position, so drawLines can consume them in order
			// through markIndex. Spaces are recorded only when justifying, tabs always.
			for (int idx = 0; idx < text.length(); idx += 1) {
				c = text.charAt(idx);
				if (justify && c == ' ') {
					mark = new SpaceMark();
					mark.position = position + idx;
					mark.kind = 0;
					marks.add(mark);
					spaceIndex += 1;
				} else if (c == '\t') {
					mark = new SpaceMark();
					mark.position = position + idx;
					mark.kind = 1;
					mark.tabIndex = tabIndex;
					tabIndex += 1;
					marks.add(mark);
				}
			}
			// The slack width is shared evenly among the spaces. For example, 30 px over 3 spaces
			// adds 10 px to each.
			spaceAdvance = spaceWidth / spaceIndex;
		}

		protected final int currentMarkPosition() {
			if (marks.size() <= markIndex) {
				// -1 never equals a text position, so once the marks are used up the rest of the
				// line is drawn as ordinary runs.
				return -1;
			} else {
				return marks.get(markIndex).position;
			}
		}
	}

	static final class SpaceMark {
		protected int tabIndex = 0;
		protected int position = 0;

		/**
		 * 0: space, 1:tab
		 */
		protected int kind = 0;
	}

	final class LineOffset {
		float offset;
	}

	/**
	 * Obtains the unit normal of the line.
	 * 
	 * @param x1
	 *            The start point x-coordinate.
	 * @param y1
	 *            The start point y-coordinate.
	 * @param x2
	 *            The end point x-coordinate.
	 * @param y2
	 *            The end point y-coordinate.
	 * @param dir
	 *            An array of at least size 2 to hold the normal.
	 */
	private static void computeDirection(float x1, float y1, float x2,
			float y2, float[] dir) {
		// The vector (y1 - y2, x2 - x1) is perpendicular to the line. For a left-to-right
		// horizontal line it is (0, 1), pointing down the canvas. Axis-aligned lines skip hypot. A
		// zero-length line yields (0, 0).
		float dx0 = y1 - y2;
		float dy0 = x2 - x1;
		float d0;
		if (dx0 == 0) {
			dy0 = Math.signum(dy0);
		} else if (dy0 == 0) {
			dx0 = Math.signum(dx0);
		} else {
			d0 = (float) Math.hypot(dx0, dy0);
			dx0 /= d0;
			dy0 /= d0;
		}
		dir[0] = dx0;
		dir[1] = dy0;
	}

	private final static float[] dottedDash = new float[] { 1, 1, };

	private final static float[] dashPattern = new float[] { 4, 3, };

	private final static float[] dotDashPattern = new float[] { 4, 3, 1, 3, };

	private final static float[] dotDotDashPattern = new float[] { 4, 3, 1, 3,
			1, 3, };

	private final static float[] longDashPattern = new float[] { 8, 3, };

	protected Canvas canvas;

	protected PresetShapeBounds container;

	protected LayoutBox settings;

	private ParagraphPropertiesGetter justifier;

	private SpanPropertiesGetter cursor;

	protected T text;

	protected ChartContext document;

	private Paint paint;

	protected LayoutContext formatting;

	private TextPainter textPainter;

	private JustifyScanner spaceScanner;

	private int indentOffset;

	/**
	 * Per-segment colors and start x positions of the underline, reused across lines.
	 */
	private int[] markerColors = new int[256];

	private float[] markerX = new float[256];

	public LineRenderer(PresetShapeBounds container, ChartContext document,
			LayoutBox formatting, T text, LayoutContext formatState,
			ListLevelResolver listLevelResolver) {
		this.document = document;
		this.container = container;
		this.settings = formatting;
		this.formatting = formatState;
		this.text = text;
		this.textPainter = new TextPainter(document.textStyle());
		this.paint = new Paint();
		this.spaceScanner = new JustifyScanner();
		this.justifier = new ParagraphPropertiesGetter(listLevelResolver);
		this.cursor = new SpanPropertiesGetter(listLevelResolver);
	}

	/**
	 * Draws the underline of a blank run, shifted by the vertical offset of
	 * the text. Nothing is done when the text has no underline.
	 * 
	 * @param x
	 *            The start position.
	 * @param y
	 *            The base line.
	 * @param length
	 *            The horizontal length of the underline.
	 */
	private void adjustUnderline(float x, float y, float length) {
		if (this.document.textStyle().underline() == TextDecoration.UnderlineType.None)
			return;

		TextPainter painter = this.textPainter;

		// adjust underline position
		double underlineVersus = painter.textStyle.verticalShift();
		if (underlineVersus > 0.0) {
			y = (float) (y + (painter.textStyle.getAscent() - painter.textStyle
					.baseAscent())
					* underlineVersus);
		} else if (underlineVersus < 0.0) {
			y = (float) (y + (painter.textStyle.getDescent() - painter.textStyle
					.baseDescent())
					* underlineVersus);
		}
		if (painter.textStyle.underline() != TextDecoration.UnderlineType.None) {
			painter.drawUnderline(length, x, y);
		}
	}

	/**
	 * Fills the background behind a run.
	 * 
	 * @param line
	 *            The line containing the run.
	 * @param position
	 *            The starting position of the line.
	 * @param x
	 *            The left position of the run.
	 * @param y
	 *            The base line.
	 * @param length
	 *            The horizontal length of the run.
	 */
	private void eraseRect(LineInfo line, int position, float x, float y,
			float length) {
		SpanPropertiesGetter cursor = this.cursor;
		// Ascent and descent are computed once per line, from the run with the largest font size.
		// The cursor is then reloaded at the run it started on, so the caller's current style is
		// left as it was.
		if (this.currentLine != line) {
			int lineStart = cursor.startPosition;
			int lineEnd = position + line.getLength();
			int last;
			int maxSize = -1;
			int maxPos = position;
			// use the greatest font size of the line
			do {
				cursor.load(this.text, justifier, position);
				last = cursor.endPosition;
				int len = last - position + 1;
				int size = cursor.getFontSize2();
				if (size > maxSize) {
					maxPos = position;
					maxSize = size;
				}
				position += len;
			} while (position < lineEnd);
			cursor.load(this.text, justifier, maxPos);
			cursor.applyTo(this.document, this.formatting);
			float ascent = this.document.textStyle().getAscent();
			float descent = this.document.textStyle().getDescent();
			this.ascent = ascent;
			this.descent = descent;
			cursor.load(this.text, justifier, lineStart);
			cursor.applyTo(this.document, this.formatting);
			this.currentLine = line;
		}
		Rect rect = new Rect();
		rect.left = (int) x;
		// The rectangle spans the line's largest ascent and descent, widened by half a pixel
		// before truncation.
		rect.top = (int) (y - ascent - 0.5f);
		rect.right = (int) (x + length);
		rect.bottom = (int) (y + descent + 0.5f);
		Paint p = new Paint();
		p.setFlags(0);
		p.setShader(null);
		p.setStyle(Paint.Style.FILL);
		p.setColor(0);
		canvas.drawRect(rect, p);
	}

	private float ascent;

	private float descent;

	private LineInfo currentLine;

	/**
	 * Draws the lines.
	 * 
	 * @param left
	 *            The left position of the viewport area.
	 * @param top
	 *            The top position of the viewport area.
	 * @param position
	 *            The starting position of the paragraph.
	 * @param canvas
	 *            The canvas to draw on.
	 */
	public final void drawLines(int left, int top, int position, Canvas canvas) {
		this.canvas = canvas;
		this.textPainter.canvas = canvas;
		IntervalList.IntervalIterator i = (IntervalList.IntervalIterator) settings
				.getLines(0);
		int lineNum = 0;
		while (i.hasNext()) {
			LineInfo line = i.nextValue();
			// lineNum accumulates the heights of the lines already drawn, so this is the top of
			// the current line.
			int lineTop = top + lineNum;
			int lineStart = position + i.start();

			JustifyScanner scanner = this.spaceScanner;
			scanner.marks.clear();
			scanner.justify = false;
			scanner.markIndex = 0;
			scanner.spaceAdvance = 0;
			scanner.spaceWidth = 0;

			this.seekTo(lineStart);

			new ParagraphPropertiesGetter.IndentCalculator(this.justifier);

			boolean labelRtl = this.justifier.isRightToLeft();
			LineOffset labelOffset = new LineOffset();
			boolean rtl = this.justifier.isRightToLeft();
			AlignmentEnums.Alignment alignment = this.justifier.getAlignment();

			// indentation of the line, first line indent included
			this.seekTo(lineStart);
			int indent = this.justifier.getLeftIndent();
			if (this.justifier.styleIndex == lineStart) {
				indent += this.justifier.getFirstLineIndent();
				ListItemCounters content = line.getListItemInfo();
				if (content != null) {
					labelOffset.offset = AutoNumberFormatter.measureLabelWidth(
							content, this.document, this.justifier);
				}
			}

			float indentX = this.document.toPixels(indent);
			float available = this.container.width() - indentX
					- this.document.toPixels(this.justifier.getRightIndent());
			// For right-to-left text the indent is measured from the right edge of the available
			// width.
			if (rtl) {
				indentX = available - indentX;
			}

			float alignOffset;
			switch (alignment) {
			// For example, 400 available, a 300-wide line and a 20-wide label give an offset of
			// 40.
			case Center:
				alignOffset = (available - line.width() - labelOffset.offset) / 2.0F;
				break;
			case Right:
				alignOffset = available - line.width() - labelOffset.offset;
				break;
			case Justified:
			case JustifiedLow:
				// Justified lines keep a zero offset. Their slack goes into the spaces through the
				// scanner instead.
				scanner.justify = true;
				scanner.spaceWidth = available - line.width()
						- labelOffset.offset;
				// falls through
			default:
				alignOffset = 0.0F;
				break;
			}

			float lineShift = alignOffset + labelOffset.offset;
			float lineX = rtl ? indentX - lineShift : indentX + lineShift;
			float markX = left + lineX;
			int lineEnd = lineStart + line.getLengthWithoutSpaces();
			this.drawRunText(labelRtl ? labelOffset.offset + markX : markX
					- labelOffset.offset, lineTop, line);

			int lineLength = lineEnd - lineStart;
			this.spaceScanner.scanSpaces(lineStart, lineLength, this.text);
			TextDecoration.BorderStyle last = TextDecoration.BorderStyle.NONE;
			int[] colX = this.markerColors;
			// A line produces at most one segment per character, so the line length bounds the
			// segment count. The fields start at 256 entries, and larger arrays are used only for
			// the current line.
			if (lineLength > colX.length) {
				colX = new int[lineLength];
			}
			float[] baseX = this.markerX;
			if (lineLength > baseX.length) {
				baseX = new float[lineLength];
			}
			this.cursor.load(this.text, this.justifier, lineStart);
			BidiState bidi = Holders.newBidiState(false);
			int markPos = this.spaceScanner.currentMarkPosition();

			int counter = lineStart;
			int spaceCount = 0;
			boolean reload = true;
			int runRemaining = 0;
			int underlineY = 0;
			float markerWidth = 0.0F;
			int markerCount = 0;
			while (counter < lineEnd) {
				if (reload) {
					this.cursor.load(this.text, this.justifier, counter);
					runRemaining = this.cursor.endPosition - counter + 1;
				}
				float runWidth;
				boolean forward;
				int count;
				if (markPos != counter) {
					// a run of ordinary text up to the next space or tab mark
					if (counter + runRemaining > lineEnd) {
						count = lineEnd - counter;
					} else {
						count = runRemaining;
					}
					// The run is cut short at the next mark. reload stays false so the rest of the
					// same style run is drawn after the mark without loading it again.
					if (markPos < counter + count && markPos > counter) {
						count = markPos - counter;
						reload = false;
					}
					float textY = line.getBaselineOffset() + lineTop;
					CharSequence run = this.text.getText(counter, count);
					this.cursor.applyTo(this.document, this.formatting);
					runWidth = this.document.textStyle().measureText(run);
					this.eraseRect(line, lineStart, markX, textY, runWidth);
					this.textPainter.drawText(run, 0, run.length(), markX,
							textY);
					forward = true;
				} else {
					JustifyScanner marks = this.spaceScanner;
					SpaceMark spaceMark = null;
					if (marks.marks.size() > marks.markIndex) {
						spaceMark = marks.marks.get(marks.markIndex);
						marks.markIndex += 1;
					}
					float markTop = lineTop;
					boolean markRtl = this.justifier.isRightToLeft();
					float textY = markTop + line.getBaselineOffset();
					bidi.forward = true;
					if (spaceMark.kind == 0) {
						runWidth = this.document.textStyle().measureText(
								(CharSequence) " ")
								+ this.spaceScanner.spaceAdvance;
						this.eraseRect(line, lineStart, markX, textY, runWidth);
						this.adjustUnderline(markX, textY, runWidth);
						this.textPainter.drawText(" ", 0, 1, markX, textY);
					} else if (spaceMark.kind == 1) {
						this.seekTo(lineStart);
						this.seekTo(lineStart);
						int styleIndex = this.justifier.styleIndex;
						int tabIndent = this.justifier.getLeftIndent();
						if (styleIndex == lineStart) {
							tabIndent += this.justifier.getFirstLineIndent();
						}
						// The tab width is the distance to the next tab stop. It is measured from
						// indentOffset plus the distance from the start of the text plus the
						// indent rounded to whole pixels.
						float indentPx = (int) (this.document.toPixels(tabIndent) + 0.5);
						runWidth = this.justifier.tabAdvance(this.indentOffset
								+ markX - left - lineX + indentPx, this.document);
						float tabX;
						// In right-to-left text the tab extends leftward from the current x, and x
						// then moves backward.
						if (markRtl) {
							tabX = markX - runWidth;
							bidi.forward = false;
						} else {
							tabX = markX;
						}
						this.eraseRect(line, lineStart, tabX, textY, runWidth);
						this.adjustUnderline(tabX, textY, runWidth);
					} else {
						runWidth = 0.0F;
					}
					forward = bidi.forward;
					markPos = this.spaceScanner.currentMarkPosition();
					count = 1;
				}

				TextDecoration.BorderStyle command = this.cursor.getUnderlineType2();
				int breaks = this.cursor.underlineBreak();
				int color = this.cursor.underlineColor(this.formatting);
				// The pending underline is drawn when the style changes or the run asks for a
				// break. Its length ends at the current x.
				if (last != TextDecoration.BorderStyle.NONE
						&& (last != command || breaks > 0)) {
					this.drawUnderlines(markX, last, lineTop + underlineY,
							markerWidth / spaceCount, colX, baseX, markerCount);
					last = TextDecoration.BorderStyle.NONE;
				}

				if (command != last) {
					last = command;
					underlineY = 0;
					spaceCount = 0;
					markerWidth = 0.0F;
					markerCount = 0;
				}

				if (last != TextDecoration.BorderStyle.NONE) {
					float descent = this.document.textStyle().getDescent();
					// The underline sits half a descent below the baseline, taking the lowest
					// position seen in the span.
					int y = (int) (line.getBaselineOffset() + descent / 2.0F);
					if (underlineY < y) {
						underlineY = y;
					}
					// The thickness is averaged per character: each character adds descent / 4.
					// For example, a descent of 8 over 3 characters gives markerWidth 6,
					// spaceCount 3 and thickness 2.
					markerWidth += descent / 4.0F * count;
					spaceCount += count;
					// A new segment starts only when the color changes. It runs until the next
					// segment's start or the span's end.
					if (markerCount == 0 || colX[markerCount - 1] != color) {
						colX[markerCount] = color;
						baseX[markerCount] = markX;
						markerCount += 1;
					}
				}

				if (forward) {
					markX += runWidth;
				} else {
					markX -= runWidth;
				}
				counter += count;
				// When the run is used up, the next pass loads the style at the new position.
				runRemaining -= count;
				if (runRemaining <= 0) {
					reload = true;
				}
			}

			// Draws an underline span still open at the end of the line.
			if (last != TextDecoration.BorderStyle.NONE) {
				this.drawUnderlines(markX, last, lineTop + underlineY,
						markerWidth / spaceCount, colX, baseX, markerCount);
			}

			lineNum += line.height();
		}
	}

	private void drawRunText(float offset, float y, LineInfo line) {
		ListItemCounters content = line.getListItemInfo();
		if (content == null) {
			return;
		}

		CharSequence label = AutoNumberFormatter.formatLabel(content,
				this.justifier);
		float labelY = y + line.getBaselineOffset();
		this.justifier.applyTo(this.document, this.formatting);
		TextPainter painter = this.textPainter;
		if (label != null) {
			painter.drawText(label, 0, label.length(), offset, labelY);
		}
	}

	private void seekTo(int position) {
		this.justifier.load(this.text, position);
	}

	private void drawLine(float startX, float startY, float endX, float endY) {
		Paint paint = this.paint;
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(startX, startY, endX, endY, paint);
	}

	/**
	 * Helper method used to create a sine wave path for underline.
	 * 
	 * @param x1
	 *            The x-coordinates of the start point.
	 * @param y1
	 *            The y-coordinates of the start point.
	 * @param x2
	 *            The x-coordinates of the end point.
	 * @param y2
	 *            The y-coordinates of the end point.
	 * @param thickness
	 *            The thickness of the stroke.
	 * @return The sine wave path.
	 */
	private static Path createWavePath(float x1, float y1, float x2, float y2,
			float thickness) {
		float dlen = x2 - x1, dwid = y2 - y1, length;
		if (dlen == 0) {
			if (dwid == 0)
				return null;
			length = Math.abs(dwid);
		} else if (dwid == 0) {
			length = Math.abs(dlen);
		} else {
			length = (float) Math.hypot(dlen, dwid);
		}
		float v = thickness * 1.8f;
		// The wave has one period per 2 * v * 1.5 of length, and at least one. For example,
		// thickness 1 gives amplitude v = 1.8, so a length of 54 gives sr = 10 periods, each 5.4
		// wide (l = 2.7).
		int sr = Math.round(length / (2 * v * 1.5f));
		if (sr == 0)
			sr = 1;
		float l = length / (sr * 2);
		// One period as a single cubic: control points at +v and -v, ending 2l along the axis with
		// no sideways offset. Every copy then starts where the previous one ended.
		float[] cps = new float[] { l, v, l, -v, l + l, 0, };
		if (dlen == 0) {
			// rotate and flip by swapping x and y
			float t;
			t = cps[0];
			cps[0] = cps[1];
			cps[1] = t;
			t = cps[2];
			cps[2] = cps[3];
			cps[3] = t;
			t = cps[4];
			cps[4] = cps[5];
			cps[5] = t;
		} else if (dwid != 0) {
			Matrix matrix = new Matrix();
			// Rotates the horizontal period onto the line direction, using sine = dy/length and
			// cosine = dx/length.
			matrix.setSinCos(dwid / length, dlen / length);
			matrix.mapPoints(cps);
		}
		Path ref = new Path();
		ref.cubicTo(cps[0], cps[1], cps[2], cps[3], cps[4], cps[5]);

		Path p = new Path();
		// This runs at least once because sr is at least 1. Each copy is placed at the end point
		// of the previous one.
		do {
			p.addPath(ref, x1, y1);
			x1 += cps[4];
			y1 += cps[5];
		} while (--sr > 0);
		return p;
	}

	/**
	 * Draws a dashed line.
	 * 
	 * @param x1
	 *            The x-coordinates of the start point.
	 * @param y1
	 *            The y-coordinates of the start point.
	 * @param x2
	 *            The x-coordinates of the end point.
	 * @param y2
	 *            The y-coordinates of the end point.
	 * @param fastPattern
	 *            The dash pattern in units of the stroke width.
	 */
	private void drawDashed(float x1, float y1, float x2, float y2,
			float[] fastPattern) {
		// The pattern is scaled by the stroke width and rounded up. For example, width 2 turns {4,
		// 3} into {8, 6}.
		float[] pattern = new float[fastPattern.length];
		float t = paint.getStrokeWidth();
		for (int i = pattern.length; --i >= 0;) {
			pattern[i] = (float) Math.ceil(fastPattern[i] * t);
		}
		PathEffect fx = paint.getPathEffect();
		// The previous effect is restored afterwards so later strokes on the shared paint are not
		// dashed.
		paint.setPathEffect(new DashPathEffect(pattern, 0));
		drawLine(x1, y1, x2, y2);
		paint.setPathEffect(fx);
	}

	/**
	 * Draws a thick dashed line.
	 * 
	 * @param x1
	 *            The x-coordinates of the start point.
	 * @param y1
	 *            The y-coordinates of the start point.
	 * @param x2
	 *            The x-coordinates of the end point.
	 * @param y2
	 *            The y-coordinates of the end point.
	 * @param fastPattern
	 *            The dash pattern in units of the stroke width.
	 */
	private void drawThickDashed(float x1, float y1, float x2, float y2,
			float[] fastPattern) {
		float t = paint.getStrokeWidth();
		// For example, a width of 3 becomes ceil(4.5) = 5 and is restored after drawing.
		float nt = (float) Math.ceil(t * 1.5f);
		paint.setStrokeWidth(nt);
		drawDashed(x1, y1, x2, y2, fastPattern);
		paint.setStrokeWidth(t);
	}

	/**
	 * Draws underlines based on the style.
	 * 
	 * @param x2
	 *            The end position.
	 * @param style
	 *            The underline style.
	 * @param y
	 *            The base line.
	 * @param thickness
	 *            The line thickness;
	 * @param rgbValues
	 *            The color of each segment.
	 * @param xValues
	 *            The start position of each segment.
	 * @param count
	 *            The number of segments.
	 */
	private void drawUnderlines(float x2, TextDecoration.BorderStyle style,
			int y, float thickness, int[] rgbValues, float[] xValues, int count) {
		int i;
		float[] dir = null;
		float w, x1, x3, y1 = y, t;
		// All segments use this width. Each style restores it after changing it on the shared
		// paint.
		paint.setStrokeWidth(thickness);
		for (i = 0; i < count; i += 1) {
			paint.setColor(rgbValues[i]);
			x1 = xValues[i];
			x3 = i < count - 1 ? xValues[i + 1] : x2;
			switch (style) {
			case NONE:
				break;
			case DOUBLE:
				// two strokes of 2/3 thickness, offset along the normal
				t = paint.getStrokeWidth();
				// Two strokes of 2/3 thickness, at least 1, each offset by that width along the
				// normal, leave a visible gap between them.
				w = 0.6666667f * t;
				if (w < 1)
					w = 1;
				if (dir == null)
					dir = new float[6];
				computeDirection(x1, y1, x3, y1, dir);
				dir[0] *= w;
				dir[1] *= w;
				paint.setStrokeWidth(w);
				drawLine(x1 + dir[0], y1 + dir[1], x3 + dir[0], y1 + dir[1]);
				drawLine(x1 - dir[0], y1 - dir[1], x3 - dir[0], y1 - dir[1]);
				paint.setStrokeWidth(t);
				break;
			case THICK:
				t = paint.getStrokeWidth();
				w = (float) Math.ceil(t * 1.5f);
				paint.setStrokeWidth(w);
				drawLine(x1, y1, x3, y1);
				paint.setStrokeWidth(t);
				break;
			case DOTTED:
				drawDashed(x1, y1, x3, y1, dottedDash);
				break;
			case DASHED:
				drawDashed(x1, y1, x3, y1, dashPattern);
				break;
			case DOT_DASH:
				drawDashed(x1, y1, x3, y1, dotDashPattern);
				break;
			case DOT_DOT_DASH:
				drawDashed(x1, y1, x3, y1, dotDotDashPattern);
				break;
			case DASHED_LONG:
				drawDashed(x1, y1, x3, y1, longDashPattern);
				break;
			case WAVE: {
				w = paint.getStrokeWidth();
				if (w < 1)
					w = 1;
				Path p = createWavePath(x1, y1, x3, y1, w);
				if (p != null) {
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawPath(p, paint);
				}
				break;
			}
			case WAVE_DOUBLE: {
				t = paint.getStrokeWidth();
				float halfw = t / 2;
				if (halfw < 1)
					halfw = 1;
				Path p = createWavePath(x1, y1, x3, y1, halfw);
				if (p != null) {
					if (dir == null)
						dir = new float[6];
					computeDirection(x1, y1, x3, y1, dir);
					dir[0] *= halfw;
					dir[1] *= halfw;
					Paint paint2 = paint;
					paint2.setStyle(Paint.Style.STROKE);
					paint2.setStrokeWidth(halfw);
					// Draws the wave once shifted by +halfw along the normal, then once shifted by
					// -halfw.
					p.offset(dir[0], dir[1]);
					canvas.drawPath(p, paint2);
					p.offset(-2 * dir[0], -2 * dir[1]);
					canvas.drawPath(p, paint2);
					paint2.setStrokeWidth(t);
				}
				break;
			}
			case WAVE_THICK: {
				Path p;
				float t2 = paint.getStrokeWidth();
				// The amplitude follows half the stroke width, but never less than 1.
				float vprime = t2 >= 2 ? t2 / 2 : 1;
				p = createWavePath(x1, y1, x3, y1, vprime);
				if (p != null) {
					Paint paint2 = paint;
					paint2.setStyle(Paint.Style.STROKE);
					paint2.setStrokeWidth(t2 * 1.5f);
					canvas.drawPath(p, paint2);
					paint2.setStrokeWidth(t2);
				}
				break;
			}
			case DOT_DOT_DASH_THICK:
				drawThickDashed(x1, y1, x3, y1, dotDotDashPattern);
				break;
			case DOT_DASH_THICK:
				drawThickDashed(x1, y1, x3, y1, dotDashPattern);
				break;
			case DASHED_THICK:
				drawThickDashed(x1, y1, x3, y1, dashPattern);
				break;
			case DASHED_LONG_THICK:
				drawThickDashed(x1, y1, x3, y1, longDashPattern);
				break;
			case DOTTED_THICK:
				drawThickDashed(x1, y1, x3, y1, dottedDash);
				break;
			default:
				drawLine(x1, y1, x3, y1);
				break;
			}
		}
	}
}
