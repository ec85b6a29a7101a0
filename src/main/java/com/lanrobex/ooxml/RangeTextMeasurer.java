/*
 * Measures a span of document text into parallel per-character arrays: characters, widths,
 * whitespace flags, break flags, text spans and vertical metrics, all indexed by position minus
 * the range start. measure walks the range one run at a time, configures a shared paint from each
 * span, takes the run's text widths in one call, then classifies each character and overrides its
 * width for tabs, hidden text, images, equations, caps, drawing objects and revisions. Drawing
 * objects with a known wrap type also get a floatable appended to floatingObjects. Each measure
 * call replaces every array and clears that list, so the fields and isForbiddenAt reflect only the
 * latest call.
 */
package com.lanrobex.ooxml;

import android.graphics.Rect;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class RangeTextMeasurer {
	/**
	 * Holds the range's text; all-caps and small-caps runs are rewritten to upper case in place
	 * here after the run widths are taken.
	 */
	public char[] chars;
	public TextSpan[] runs;
	public RunMetrics[] runStyles;
	public float[] widths;
	public boolean[] isWhitespace;
	public boolean[] canBreakAfter;
	/**
	 * Cleared at the start of each measure call, so it holds only the shapes found in the latest
	 * range.
	 */
	public List<Floatable> floatingObjects = new ArrayList<Floatable>();
	
	/**
	 * Optional; when set, its size caps image widths and sets the width of top-and-bottom shapes.
	 */
	public LayoutContainer pageSettings;

	/**
	 * Takes an absolute document position that must lie in the last measured range. Returns true
	 * when that character's break-after flag is set or the character appears in the fixed list
	 * below.
	 */
	public boolean isForbiddenAt(int pos) {
		
		return canBreakAfter[pos - start] || "!%),.:;<>?]}\u00a2\u00a8\u00b0\u00b7\u02c7\u02c9+-\u2015\u2016\u2019\u201d\u2026\u2030\u2032\u2033\u203a\u3000\u2103\u2236\u3001\u3002\u3003\u3009\u300b\u300d\u300f\u3011\u3015\u3017\u301e\ufe36\ufe3a\ufe3e\ufe40\ufe44\ufe5a\ufe5c\ufe5e\uff01\uff02\uff05\uff07\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff40\uff5c\uff5d\uff5e\uffe0$([{\u00a3\u00a5\u00b7\u2018\u201c\u3008\u300a\u300c\u300e\u3010\u3014\u3016\u301d\ufe59\ufe5b\ufe5d\uff04\uff08\uff0e\uff3b\uff5b\uffe1\uffe5"
				.indexOf(chars[pos - start]) != -1;
	}

	/**
	 * Rounds up to the next multiple of 30 strictly above x: 0 gives 30, 29 gives 30, 30 gives 60.
	 */
	public static float snapToGrid(float x) {
		return (int) ((x + (30.0f + 0.0f)) / 30) * 30;
	}
	
	private static boolean isEastAsian(char c, boolean preceding) {
		// CJK & Japanese
		if (c >= 0x2E80 && c <= 0x2FFF) {
			return true;
		}
		if (c == 0x3000) {
			return true;
		}
		// Japanese: hiragana
		if (c >= 0x3040 && c <= 0x309F) {
			// When the character is the second of a pair (preceding false), the listed small kana
			// and marks return false, so no break is allowed before them.
			if (!preceding) {
				switch (c) {
				case 0x3041:
				case 0x3043:
				case 0x3045:
				case 0x3047:
				case 0x3049:
				case 0x3063:
				case 0x3083:
				case 0x3085:
				case 0x3087:
				case 0x308E:
				case 0x3095:
				case 0x3096:
				case 0x309B:
				case 0x309C:
				case 0x309D:
				case 0x309E:
					return false;
				}
			}
			return true;
		}
		// Japanese: katakana
		if (c >= 0x30A0 && c <= 0x30FF) {
			if (!preceding) {
				switch (c) {
				case 0x30A0:
				case 0x30A1:
				case 0x30A3:
				case 0x30A5:
				case 0x30A7:
				case 0x30A9:
				case 0x30C3:
				case 0x30E3:
				case 0x30E5:
				case 0x30E7:
				case 0x30EE:
				case 0x30F5:
				case 0x30F6:
				case 0x30FB:
				case 0x30FC:
				case 0x30FD:
				case 0x30FE:
					return false;
				}
			}
			return true;
		}
		// CJK Ext A
		if (c >= 0x3400 && c <= 0x4DB5) {
			return true;
		}
		// CJK
		if (c >= 0x4E00 && c <= 0x9FBB) {
			return true;
		}
		// CJK compat
		if (c >= 0xF900 && c <= 0xFAD9) {
			return true;
		}
		// Yi syllables
		if (c >= 0xA000 && c <= 0xA48F) {
			return true;
		}
		// Yi radicals
		if (c >= 0xA490 && c <= 0xA4CF) {
			return true;
		}
		// Small form variants
		if (c >= 0xFE62 && c <= 0xFE66) {
			return true;
		}
		// Full width numbers
		return (c >= 0xFF10 && c <= 0xFF19);
	}

	int start;
	int length;

	/**
	 * Reconfigured by every run's applyTo, so widths are only valid while the matching run's
	 * settings are applied.
	 */
	private final PaintState paint = new PaintState();

	/**
	 * The metrics the math boxes measure an equation with (the equation font, sizes in points): the
	 * display's, from the context the Word view registers, as ShapeTextView takes it.
	 */
	private ViewChartContext mathMetrics;

	/**
	 * Measure and iterate a span of text
	 * 
	 * @param range
	 * @param start
	 * @param end
	 */
	public final void measure(DocumentRange range, ImageLoader imageLoader, int start, int end) {
		// Save range information
		this.start = start;
		// The range is half-open: end is excluded, so length is the number of characters.
		this.length = end - start;

		// Allocate buffers
		this.chars = new char[length];
		this.canBreakAfter = new boolean[length];
		this.isWhitespace = new boolean[length];
		this.widths = new float[length];
		this.runStyles = new RunMetrics[this.length];
		this.runs = new TextSpan[this.length];

		this.floatingObjects.clear();

		TextUtils.getChars(range.getText(start, end), 0, this.length, this.chars, 0);

		/*
		 * Produce text metrics, used for breaking
		 */
		float[] chunk = new float[length];
		int pos = start;
		while (pos < end) {
			final TextSpan[] runs = this.runs;
			final int runsIndex = pos - start;
			TextSpan props = runs[runsIndex];
			// Always null here, since the arrays are fresh and the inner loop only fills positions
			// before runEnd. getCharacterProperties must return a span ending after pos, or the
			// outer loop makes no progress.
			if (props == null) {
				props = range.getCharacterProperties(pos);
				runs[runsIndex] = props;
			}

			// Clamped so a run that extends past the range only contributes its part inside it.
			final int runEnd = Math.min(props.getEnd(), end);
			props.applyTo(range, paint);
			final RunMetrics style = RunMetrics.fromPaint(paint);

			final int charOffset = pos - this.start;
			final int charCount = runEnd - pos;
			// Widths for the whole run are taken in one call, then the branches below overwrite
			// individual entries.
			paint.getTextWidths(this.chars, charOffset, charCount, chunk);
			System.arraycopy(chunk, 0, this.widths, charOffset, charCount);

			while (pos < runEnd) {
				final int index = pos - start;
				char c = chars[index];

				this.isWhitespace[index] = chars[pos - this.start] == ' ' || chars[pos - this.start] == '\t' || c == '\n'
						|| props.isSpacer();

				// East asian text, we break 2 characters apart if both are
				// east-asian
				final boolean canBreak;
				// Despite its name this is the current character; the character after it is read
				// separately.
				final char nextChar = chars[pos - this.start];
				if (nextChar < '\u2e80') {
					final char currentChar = nextChar;
					if (currentChar == ' ' || currentChar == '\t' || currentChar == '\n') {
						// A whitespace;
						canBreak = true;
					} else if (currentChar == '/' && end > pos + 1 && Character.isDigit(chars[pos + 1 - this.start])) {
						// Direct date input; do not break;
						canBreak = false;
					} else if (currentChar == '/') {
						canBreak = true;
					} else {
						// At the end of the range next is 0, so the last character of a Latin run
						// gets no break of its own.
						final char next = end > pos + 1 ? chars[pos + 1 - this.start] : 0;
						if (next >= '\u2e80') {
							canBreak = true;
						} else {
							canBreak = false;
						}
					}
				} else {
					final char nextNext = end > pos + 1 ? chars[pos + 1 - this.start] : 0;
					if (nextNext < '\u2e80' && Character.isLetterOrDigit(nextNext)) {
						// A break is allowed before a Latin letter or digit
						canBreak = true;
					} else {
						// For example, two ideographs allow a break between them, but an ideograph
						// followed by a small hiragana does not, because the second check passes
						// false.
						canBreak = isEastAsian(nextChar, true) && nextNext != 0 && isEastAsian(nextNext, false);
					}
				}

				// Hidden, spacer, symbol, image and drawing runs allow a break after every
				// character whatever the text rules decided.
				this.canBreakAfter[index] = canBreak || props.isHidden() || props.isSpacer() || props.isSymbol() || props.isImage()
						|| props.isDrawingObject();

				/*
				 * Apply style & calculate bounds
				 */
				runs[index] = props;
				runStyles[index] = style;
				// The branches are exclusive and checked in order, so a run that is both hidden
				// and an image gets zero width.
				if (c == '\n' || props.isHidden()) {
					widths[index] = 0;
				} else if (c == '\t') {
					// Always 30, since the argument is fixed at 0.
					widths[index] = snapToGrid(0);
				} else if (props.isSpacer() || props.isSymbol()) {
					String text = props.getReplacementText();
					final float charWidth = paint.measureText(text, 0, text.length());
					widths[index] = charWidth;
				} else if (props.isImage()) {

					// Bounds are loaded once and stored on the span, so later measures of the same
					// span skip the loader.
					if (!props.hasImageSize()) {
						final int imageId = props.getImageId();
						ImageSource2 source = range.document.getImageSource(imageId);
						Rect imagebounds = new Rect();
						imageLoader.loadBounds(source, imagebounds);
						props.setImageSize(imagebounds.width(), imagebounds.height());

					}
					
					// Clamped to at least 1. Example with a page size of 600: a 1200 by 800 image
					// gives proportion 0.5, becoming 600 by 400.
					int width = Math.max(1, props.getImageWidth());
					int height = Math.max(1, props.getImageHeight());
					

					if (pageSettings != null){
						int pwidth = pageSettings.getSize();
						if (width > pwidth ){
							double proportion = (double) pwidth / width;
							height = (int) (height * proportion);
							width = pwidth;
						}
					}
					// The image's height replaces the run's font metrics for this character.
					this.runStyles[index] = RunMetrics.fromSize(height);
					this.widths[index] = width;
				} else if (props.equation != null) {
					// The row's boxes: as wide as the row, its ascent above the baseline and the rest
					// below. An equation with no atoms takes no room.
					widths[index] = 0;
					if (props.equation.row != null) {
						if (mathMetrics == null) {
							mathMetrics = new ViewChartContext(DocumentSettings.getContext());
						}
						// Scaled so that the boxes' default size, 1800 (18 pt), is the run's size at the
						// view's zoom: an equation takes the size of the text it stands in.
						mathMetrics.setScale(1);
						mathMetrics.setScale(UnitConverter.pointsToScaledPixels(props.getFontSize()) / mathMetrics.twipsToPixels(1800));
						MathBox box = new RowBox(props.equation.row, mathMetrics, null, 0, MathStyle.Normal);
						RunMetrics extent = new RunMetrics();
						// Both values are rounded up. A box 20.3 high with ascent 14.2 gives
						// ascent 15 and descent 7, and the baseline offset matches the descent.
						extent.ascent = (int) Math.ceil(box.ascent);
						extent.descent = extent.baselineOffset = (int) Math.ceil(box.height - box.ascent);
						runStyles[index] = extent;
						widths[index] = box.width;
						// The built box is kept on the span along with the measured extent.
						props.equationBox = box;
					}
				} else if (props.isAllCaps()) {
					// Re-measured because the run width was taken before the character was
					// upper-cased.
					this.chars[index] = Character.toUpperCase(c);
					this.widths[index] = this.paint.measureText(this.chars, index, 1);
				} else if (props.isSmallCaps()) {
					this.chars[index] = Character.toUpperCase(c);
					this.widths[index] = this.paint.measureText(this.chars, index, 1);
				} else if (props.isDrawingObject()) {
					final DrawingObject shape = range.getSection(props.getObjectIndex());

					Rectangle2 bounds = shape.getBounds();
					EnumProperty2<WrapType> wrapInfo = shape.getShapeStyle().getAroundType();
					WrapType wrapType = wrapInfo.getValue();
					// Square, tight, through and unlisted types take no room in the line; inline
					// uses the shape's own size.
					switch (wrapType) {
						case Square:
						case Tight:
						case Through:
							runStyles[index] = RunMetrics.fromWidth(0);
							widths[index] = 0;
							break;
						case TopAndBottom:
							runStyles[index] = RunMetrics.fromWidth(bounds.height);
							float width = bounds.width;
							// The shape's own width is used only when no page settings are set.
							if (pageSettings != null) {
								width = pageSettings.getSize();
					
							}
							widths[index] = width;
							break;
						case Inline:
							runStyles[index] = RunMetrics.fromWidth(bounds.height);
							widths[index] = bounds.width;
							break;
						case LineInTextBelow:
							//square
						case FloatOverText:
							//square
						default:
							runStyles[index] = RunMetrics.fromWidth(0);
							widths[index] = 0;
					}
					// A floatable is added even for wrap types that take no inline room, so the
					// shape is still tracked for layout.
					if (wrapType != WrapType.UnKnown) {

						DrawingObjectCallback callback = new DrawingObjectCallback();
						GeometryDrawable drawable = null;
						// Leaf shapes and groups get different drawable types; both are attached
						// to the page settings before being wrapped.
						if (shape.isLeaf()) {
							drawable = new ShapeGeometryDrawable(props.getObjectIndex(), shape, range.document, imageLoader, callback, false);
						} else if (shape.isGroup()) {
							drawable = new GroupGeometryDrawable(props.getObjectIndex(), shape, range.document, imageLoader, callback, false);
						} 
						drawable.attach(pageSettings);
						Floatable floatable = new ShapeFloatable(props,  drawable);
						floatingObjects.add(floatable);
					}
				} else if (props.isRevised()) {
					
					DocumentSettings setting = DocumentSettings.getInstance();
					DocumentViewCallbacks.RevisingStyle value = setting.zoomMode;
					// FinalStat collapses revised text to zero width; OriginalStat keeps the
					// measured width and turns off revision display on the span; other modes leave
					// the run as measured.
					switch (value) {
						case FinalStat:
							runStyles[index] = RunMetrics.forRevision(0);
							widths[index] = 0;
							break;
						case OriginalStat:
							props.setShowRevision(false);
							break;
						default:
							break;
					}
				}

				pos++;
			}
		}
	}

}
