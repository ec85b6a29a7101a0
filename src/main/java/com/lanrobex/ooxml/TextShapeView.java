package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draws a slide shape with text: its geometry, fill and line, then its paragraphs laid out in the
 * geometry's text rectangle less the body insets, anchored at its top, middle or bottom. Paragraph
 * and run properties not set on the text come from the shape's list style, then from the matching
 * placeholders of the layout and master, then from the master's title, body or other text style
 * (the presentation's default text style for a shape that is no placeholder), then from the
 * defaults. Bullets are drawn at the first line's indent in the bullet's colour, size and font.
 */
public class TextShapeView extends AutoShapeView<TextPropertiesContainer> {
	public TextShapeView(ChartContext context, SlideBase style, TextPropertiesContainer shape, ChartListener scale) {
		super(context, style, shape, scale);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		float w = getScaledWidth(), h = getScaledHeight();
		drawShape(canvas, w, h);
		drawText(canvas, w, h);
	}

	/** The master the shape's part follows (the part itself for a master). */
	private SlideMasterObject master() {
		SlideBase part = style;
		if (part instanceof TextShape) {
			part = ((TextShape) part).getStyle();
		}
		if (part instanceof ShapeLayout) {
			return ((ShapeLayout) part).getMaster();
		}
		return part instanceof SlideMasterObject ? (SlideMasterObject) part : null;
	}

	/** The placeholders the shape follows: the matching one of its slide's layout, then of the master. */
	private List<TextPropertiesContainer> placeholders() {
		List<TextPropertiesContainer> found = new ArrayList<TextPropertiesContainer>();
		if (!shape.isPlaceholder()) {
			return found;
		}
		ListPropertiesGetter own = shape.getTextBody();
		SlideBase layout = style instanceof TextShape ? ((TextShape) style).getStyle() : style instanceof ShapeLayout ? style : null;
		SlideBase[] parts = { layout == style ? null : layout, master() == style ? null : master() };
		for (SlideBase part : parts) {
			TextPropertiesContainer match = part == null ? null : find(part.getShapes(), own);
			if (match != null) {
				found.add(match);
				own = match.getTextBody();
			}
		}
		return found;
	}

	/** The placeholder of the tree of the same index, else of the same kind. */
	static TextPropertiesContainer find(GroupShape tree, ListPropertiesGetter ph) {
		TextPropertiesContainer byType = null;
		Integer index = ph.getStartNumber();
		for (Iterator<Shape> it = tree.childIterator(); it.hasNext();) {
			Shape s = it.next();
			if (!(s instanceof TextPropertiesContainer) || !s.isPlaceholder()) {
				continue;
			}
			ListPropertiesGetter other = s.getTextBody();
			if (index != null && index > 0 && index.equals(other.getStartNumber())) {
				return (TextPropertiesContainer) s;
			}
			if (byType == null && kind(ph.getPlaceholderType()) == kind(other.getPlaceholderType())) {
				byType = (TextPropertiesContainer) s;
			}
		}
		return byType;
	}

	private static Placeholder.PlaceholderType kind(Placeholder.PlaceholderType type) {
		if (type == Placeholder.PlaceholderType.CenteredTitle) {
			return Placeholder.PlaceholderType.Title;
		}
		if (type == Placeholder.PlaceholderType.Subtitle || type == Placeholder.PlaceholderType.Object || type == null) {
			return Placeholder.PlaceholderType.Body;
		}
		return type;
	}

	/** The list style chain of the shape's text. */
	private ListLevelResolver textStyles(List<TextPropertiesContainer> placeholders) {
		ListLevelResolver first = new ListLevelResolver(shape.getRunProps()), last = first;
		for (TextPropertiesContainer p : placeholders) {
			last.parent = new ListLevelResolver(p.getRunProps());
			last = last.parent;
		}
		SlideMasterObject master = master();
		TableDefaults masterStyle = null;
		if (master != null) {
			Placeholder.PlaceholderType type = shape.isPlaceholder() ? kind(shape.getTextBody().getPlaceholderType()) : null;
			masterStyle = type == null ? null : type == Placeholder.PlaceholderType.Title ? master.getFillFormat()
					: type == Placeholder.PlaceholderType.Body || type == Placeholder.PlaceholderType.Table
							|| type == Placeholder.PlaceholderType.Chart || type == Placeholder.PlaceholderType.Picture
							|| type == Placeholder.PlaceholderType.Diagram || type == Placeholder.PlaceholderType.ClipArt
							|| type == Placeholder.PlaceholderType.Media ? master.getLineFormat() : master.getEffectFormat();
		}
		if (masterStyle != null) {
			last.parent = new ListLevelResolver(masterStyle);
			last = last.parent;
		}
		TableDefaults defaults = style.context.getLayout().getTextDefaults();
		if (defaults != null) {
			last.parent = new ListLevelResolver(defaults);
		}
		return first;
	}

	/** The body properties of the shape over those of the placeholders it follows. */
	private PropertyReader2 bodyProperties(List<TextPropertiesContainer> placeholders) {
		PropertyReader2 first = new PropertyReader2(shape.getProps()), last = first;
		for (TextPropertiesContainer p : placeholders) {
			last.parent = new PropertyReader2(p.getProps());
			last = last.parent;
		}
		return first;
	}

	private float emu(Property length) {
		return length instanceof LengthValue && !((LengthValue) length).isAuto() ? context.toPixels(((LengthValue) length).getValue()) * (float) getScaleX() : 0;
	}

	private float emuY(Property length) {
		return length instanceof LengthValue && !((LengthValue) length).isAuto() ? context.toPixels(((LengthValue) length).getValue()) * (float) getScaleY() : 0;
	}

	/** Lays out and draws the text. */
	protected void drawText(Canvas canvas, float w, float h) {
		int length = shape.getTextLength();
		if (length == 0) {
			return;
		}
		List<TextPropertiesContainer> placeholders = placeholders();
		PropertyReader2 body = bodyProperties(placeholders);
		RectF box = textRect(w, h);
		box.left += emu(body.find(1907));
		box.top += emuY(body.find(1908));
		box.right -= emu(body.find(1909));
		box.bottom -= emuY(body.find(1910));
		Property wrap = body.find(1906);
		IntValue3 fontScale = body.find(1920);
		IntValue3 spacingScale = body.find(1921);
		TextBlock block = new TextBlock(context, getScaleX(), getScaleY(), fontScale == null ? 1 : fontScale.getValue() / 100000f,
				spacingScale == null ? 0 : 1 - spacingScale.getValue() / 100000f);
		block.layout(shape, shape.getText(0, length).toString(), 0, length, textStyles(placeholders), colors(null), box.width(),
				!(wrap instanceof BooleanFlag) || ((BooleanFlag) wrap).getValue());
		block.draw(canvas, box, anchor(body, shape.getPlacement()));
	}

	/**
	 * Paragraphs of a text source laid out in a width: each paragraph (ended by '\r', or a table
	 * cell's mark) with its runs' sizes, colours, fonts and styles, its indents, alignment, spacings
	 * and bullet.
	 */
	static final class TextBlock {
		private final ChartContext context;
		private final double sx, sy;
		private final float scale, lineCut;
		private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		private final List<StaticLayout> layouts = new ArrayList<StaticLayout>();
		private final List<float[]> places = new ArrayList<float[]>();
		private final List<Object[]> bullets = new ArrayList<Object[]>();
		float height;

		TextBlock(ChartContext context, double sx, double sy, float scale, float lineCut) {
			this.context = context;
			this.sx = sx;
			this.sy = sy;
			this.scale = scale;
			this.lineCut = lineCut;
		}

		/** A size in hundredths of a point, in pixels. */
		private float points(int hundredths) {
			return context.getDpi() * hundredths / 7200f * (float) sy;
		}

		/** Lays out the paragraphs of text from start to end (the text of source from 0). */
		void layout(TextSource source, String text, int start, int end, ListLevelResolver sheet, LayoutContext colors, float width, boolean wraps) {
			ParagraphPropertiesGetter para = new ParagraphPropertiesGetter(sheet);
			SpanPropertiesGetter span = new SpanPropertiesGetter(sheet);
			int[] numbers = new int[10];
			width = Math.max(1, width);
			boolean first = true;
			while (start <= end) {
				int stop = start;
				while (stop < end && text.charAt(stop) != '\r' && text.charAt(stop) != '\u0007') {
					stop++;
				}
				if (start == end && !first) {
					break;
				}
				first = false;
				int at = Math.min(start, text.length() - 1);
				para.load(source, at);
				int level = Math.max(0, Math.min(8, para.getFirstLineIndent()));
				SpannableStringBuilder line = new SpannableStringBuilder();
				float firstSize = 0;
				int firstColor = 0;
				String firstFont = null;
				for (int pos = start; pos < stop || pos == start;) {
					span.load(source, para, Math.min(pos, text.length() - 1));
					float size = points(span.getFontSize2()) * scale;
					int color = span.getFontColor(colors);
					if (pos == start) {
						firstSize = size;
						firstColor = color;
						firstFont = span.getLatinFontName2();
					}
					if (pos >= stop) {
						break;
					}
					int runEnd = Math.min(stop, span.endPosition + 1);
					if (runEnd <= pos) {
						runEnd = stop;
					}
					String piece = text.substring(pos, runEnd).replace('\u000b', '\n');
					if (span.getCapsType2() == TextStyles.CapsType.All) {
						piece = piece.toUpperCase();
					}
					int from = line.length();
					line.append(piece);
					int to = line.length();
					line.setSpan(new AbsoluteSizeSpan(Math.max(1, Math.round(size))), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					line.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					int typeface = (span.isBold2() ? Typeface.BOLD : 0) | (span.isItalic2() ? Typeface.ITALIC : 0);
					if (typeface != 0) {
						line.setSpan(new StyleSpan(typeface), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					if (span.getLatinFontName2() != null) {
						line.setSpan(new TypefaceSpan(span.getLatinFontName2()), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					if (span.getUnderlineType2() != null && span.getUnderlineType2() != TextDecoration.BorderStyle.NONE) {
						line.setSpan(new UnderlineSpan(), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					if (span.getStrikeThroughType2() != null && span.getStrikeThroughType2() != TextStyles.StrikeThroughType.None) {
						line.setSpan(new StrikethroughSpan(), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					if (span.getBaseline2() != 0) {
						line.setSpan(span.getBaseline2() > 0 ? new SuperscriptSpan() : new SubscriptSpan(), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					pos = runEnd;
				}
				float marL = context.toPixels(para.getLeftIndent()) * (float) sx;
				float indent = context.toPixels(para.getHangingIndent()) * (float) sx;
				Bullet bullet = para.getBullet();
				String mark = null;
				if (line.length() > 0 && bullet instanceof Bullet.CharValue) {
					mark = String.valueOf(((Bullet.CharValue) bullet).getCharacter());
				} else if (line.length() > 0 && bullet instanceof Bullet.CountedValue) {
					Bullet.CountedValue counted = (Bullet.CountedValue) bullet;
					if (numbers[level] == 0) {
						numbers[level] = counted.getLevel();
					}
					mark = number(counted.getFont(), numbers[level]++);
				}
				for (int l = level + 1; l < numbers.length; l++) {
					numbers[l] = 0;
				}
				float bulletSize = firstSize;
				LengthValue size = para.getTypedProperty(216);
				if (size != null && !size.isAuto()) {
					bulletSize = size.getUnit() == 3 ? points(size.getValue()) * scale : firstSize * size.getValue() / 100000f;
				}
				float textStart = marL + indent;
				if (mark != null) {
					textPaint.setTextSize(bulletSize);
					float markEnd = marL + indent + textPaint.measureText(mark + " ");
					textStart = indent < 0 ? Math.max(marL, markEnd) : markEnd;
				}
				line.setSpan(new LeadingMarginSpan.Standard(Math.max(0, Math.round(textStart)), Math.max(0, Math.round(marL))), 0, line.length(),
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				textPaint.setTextSize(Math.max(1, firstSize));
				textPaint.setColor(firstColor);
				float layoutWidth = wraps ? width : Math.max(width, StaticLayout.getDesiredWidth(line, textPaint) + textStart + 1);
				float spacing = 1, extra = 0;
				LengthValue lineSpacing = para.getTypedProperty(212);
				if (lineSpacing != null && !lineSpacing.isAuto()) {
					if (lineSpacing.getUnit() == 3) {
						extra = points(lineSpacing.getValue()) - firstSize * 1.2f;
					} else {
						spacing = lineSpacing.getValue() / 100000f;
					}
				}
				spacing = Math.max(0.1f, spacing - lineCut);
				StaticLayout layout = StaticLayout.Builder.obtain(line, 0, line.length(), textPaint, Math.max(1, (int) layoutWidth))
						.setAlignment(alignment(para.getAlignment())).setLineSpacing(extra, spacing).setIncludePad(false).build();
				height += space(para.<LengthValue>getTypedProperty(213), firstSize);
				if (mark != null) {
					Color2 bulletColor = para.getTypedProperty(215);
					int c = bulletColor == null ? firstColor : bulletColor.resolve(new TextColorOverride(colors, Color2.argbHex(firstColor)));
					ColorWrapper<?> font = para.getTypedProperty(217);
					String name = font != null && font.getValue() instanceof Font && !((Font) font.getValue()).isInherited()
							? ((Font) font.getValue()).getFamilyName() : firstFont;
					bullets.add(new Object[] { mark, c, bulletSize, name });
				} else {
					bullets.add(null);
				}
				layouts.add(layout);
				places.add(new float[] { height, marL + indent });
				height += layout.getHeight();
				height += space(para.<LengthValue>getTypedProperty(214), firstSize);
				start = stop + 1;
			}
		}

		/** Draws the paragraphs in the box at its top, middle or bottom. */
		void draw(Canvas canvas, RectF box, Object anchor) {
			float top = box.top;
			if ("Middle".equals(anchor)) {
				top = box.top + (box.height() - height) / 2;
			} else if ("Bottom".equals(anchor)) {
				top = box.bottom - height;
			}
			Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			for (int i = 0; i < layouts.size(); i++) {
				StaticLayout layout = layouts.get(i);
				float[] place = places.get(i);
				canvas.save();
				canvas.translate(box.left, top + place[0]);
				layout.draw(canvas);
				Object[] b = bullets.get(i);
				if (b != null && layout.getLineCount() > 0) {
					markPaint.setColor((Integer) b[1]);
					markPaint.setTextSize((Float) b[2]);
					markPaint.setTypeface(b[3] == null ? Typeface.DEFAULT : Typeface.create((String) b[3], Typeface.NORMAL));
					canvas.drawText((String) b[0], Math.max(0, place[1]), layout.getLineBaseline(0), markPaint);
				}
				canvas.restore();
			}
		}

		/** Space before or after a paragraph: in hundredths of a point (unit 3) or thousandths of a percent of its first line (unit 1). */
		private float space(LengthValue value, float fontSize) {
			if (value == null || value.isAuto()) {
				return 0;
			}
			return value.getUnit() == 3 ? points(value.getValue()) : fontSize * 1.2f * value.getValue() / 100000f;
		}
	}

	/** Top, Middle or Bottom: the body's anchor, else the shape's placement (of a binary slide's shape). */
	static Object anchor(PropertyReader2 body, Placement placement) {
		Property anchor = body == null ? null : body.find(1915);
		Object value = anchor instanceof AxisSpec ? ((AxisSpec<?>) anchor).getValue() : null;
		if (value == AlignmentEnums.Vertical.Center || value == null && placement != null && placement.toString().startsWith("Middle")) {
			return "Middle";
		}
		if (value == AlignmentEnums.Vertical.Bottom || value == null && placement != null && placement.toString().startsWith("Bottom")) {
			return "Bottom";
		}
		return "Top";
	}

	private static android.text.Layout.Alignment alignment(AlignmentEnums.Alignment alignment) {
		if (alignment == AlignmentEnums.Alignment.Center) {
			return android.text.Layout.Alignment.ALIGN_CENTER;
		}
		if (alignment == AlignmentEnums.Alignment.Right) {
			return android.text.Layout.Alignment.ALIGN_OPPOSITE;
		}
		return android.text.Layout.Alignment.ALIGN_NORMAL;
	}

	/** The text of number n in an auto-numbering scheme. */
	static String number(AutoNumberScheme scheme, int n) {
		String name = scheme == null ? "ArabicPeriod" : scheme.name();
		String digits;
		if (name.startsWith("AlphaLower") || name.startsWith("AlphaUpper")) {
			StringBuilder s = new StringBuilder();
			for (int k = n; k > 0; k = (k - 1) / 26) {
				s.insert(0, (char) ('a' + (k - 1) % 26));
			}
			digits = name.startsWith("AlphaUpper") ? s.toString().toUpperCase() : s.toString();
		} else if (name.startsWith("RomanLower") || name.startsWith("RomanUpper")) {
			String[] r = { "m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i" };
			int[] v = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
			StringBuilder s = new StringBuilder();
			for (int i = 0, k = n; i < v.length; i++) {
				for (; k >= v[i]; k -= v[i]) {
					s.append(r[i]);
				}
			}
			digits = name.startsWith("RomanUpper") ? s.toString().toUpperCase() : s.toString();
		} else {
			digits = String.valueOf(n);
		}
		if (name.endsWith("ParenBoth")) {
			return "(" + digits + ")";
		}
		if (name.endsWith("ParenR") || name.endsWith("ParenRight")) {
			return digits + ")";
		}
		if (name.endsWith("Minus")) {
			return "- " + digits + " -";
		}
		return name.endsWith("Plain") ? digits : digits + ".";
	}
}
