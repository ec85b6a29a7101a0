package com.lanrobex.ooxml;

/**
 * What the binary slide builder reads from OfficeArt shapes (MS-ODRAW) and their client records:
 * places in master units (576 an inch), the text records of a client textbox, placeholders, and
 * the mapping of OfficeArt values (line dash, style, join and cap, arrow heads, text flow and
 * anchor, placeholder types and sizes) to the slide model's.
 */
public class ViewUtils {
	/** The child coordinate space of a group (its OfficeArtFSPGR rectangle). */
	public static ShapeMetrics getChildBounds(EscherContainer container) {
		EscherContainer group = first(container);
		return rect(record(group, 0xF009));
	}

	/** The place of a group: the anchor of its group shape. */
	public static ShapeMetrics getGroupBounds(EscherContainer container) {
		return getRectBounds(first(container));
	}

	/** The place of a shape: its client anchor on a slide, or its child anchor in a group's space. */
	public static ShapeMetrics getRectBounds(EscherContainer shape) {
		if (shape == null) {
			return new ShapeMetrics();
		}
		FspgrRecord anchor = shape.getClientAnchor();
		if (anchor != null) {
			ShapeMetrics m = new ShapeMetrics();
			m.x = m.left = anchor.getLeft();
			m.y = m.top = anchor.getTop();
			m.width = anchor.getRight() - anchor.getLeft();
			m.height = anchor.getBottom() - anchor.getTop();
			return m;
		}
		return rect(record(shape, 0xF00F));
	}

	/** The group shape (first shape container) of a group container, or the shape itself. */
	private static EscherContainer first(EscherContainer container) {
		if (container != null && (container.getRecordType() & 0xFFFF) == 0xF003 && container.getChildContainer() != null) {
			return container.getChildContainer();
		}
		return container;
	}

	private static OfficeArtRecord record(EscherContainer c, int type) {
		if (c != null) {
			for (OfficeArtRecord r : c.getRecords()) {
				if ((r.getRecordType() & 0xFFFF) == type) {
					return r;
				}
			}
		}
		return null;
	}

	/** A rectangle of four 32-bit values: left, top, right, bottom. */
	private static ShapeMetrics rect(OfficeArtRecord r) {
		ShapeMetrics m = new ShapeMetrics();
		if (r != null && r.body != null && r.body.length >= 16) {
			m.x = m.left = ByteReader.readInt(r.body, 0);
			m.y = m.top = ByteReader.readInt(r.body, 4);
			m.width = ByteReader.readInt(r.body, 8) - m.x;
			m.height = ByteReader.readInt(r.body, 12) - m.y;
		}
		return m;
	}

	/** The text records of a shape's client textbox, or null when it has none. */
	public static TextRun getTextRun(EscherContainer shape) {
		OfficeArtRecord box = record(shape, 0xF00D);
		if (box == null || box.body == null) {
			return null;
		}
		return new TextRun(PptRecord.readRecords(box.body, 0, box.body.length));
	}

	/** Whether a shape of the group is the date placeholder. */
	public static boolean isDateTimePlaceholder(EscherContainer group) {
		return hasPlaceholder(group, 7);
	}

	public static boolean isFooterPlaceholder(EscherContainer group) {
		return hasPlaceholder(group, 9);
	}

	public static boolean isHeaderPlaceholder(EscherContainer group) {
		return hasPlaceholder(group, 10);
	}

	public static boolean isSlideNumberPlaceholder(EscherContainer group) {
		return hasPlaceholder(group, 8);
	}

	private static boolean hasPlaceholder(EscherContainer group, int type) {
		if (group != null) {
			for (OfficeArtRecord child : group.getRecords()) {
				if (child instanceof EscherContainer && ((EscherContainer) child).getClientData() != null) {
					PlaceholderAtom ph = ((EscherContainer) child).getClientData().getPlaceholder();
					if (ph != null && ph.getType() == type) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** The DrawingML preset name (capitalised) of an OfficeArt shape type name; a rectangle for none. */
	public static String mapGeometryName(Object name) {
		String preset = name == null ? "rect" : NameCodec.decode((String) name);
		return Character.toUpperCase(preset.charAt(0)) + preset.substring(1);
	}

	/** A line end's length (0 short, 1 medium, 2 long). */
	public static Object toArrowLength(Object value) {
		int v = ((Number) value).intValue();
		return v == 0 ? StrokeConstants.ArrowLength.Small
				: v == 2 ? StrokeConstants.ArrowLength.Large : StrokeConstants.ArrowLength.Medium;
	}

	/** A line end's shape (0 none, 1 triangle, 2 stealth, 3 diamond, 4 oval, 5 open). */
	public static Object toArrowType(Object value) {
		int v = ((Number) value).intValue();
		StrokeConstants.ArrowType[] types = StrokeConstants.ArrowType.values();
		return v >= 0 && v < types.length ? types[v] : StrokeConstants.ArrowType.NONE;
	}

	/** A line end's width (0 narrow, 1 medium, 2 wide). */
	public static Object toArrowWidth(Object value) {
		int v = ((Number) value).intValue();
		return v == 0 ? StrokeConstants.ArrowWidth.Small
				: v == 2 ? StrokeConstants.ArrowWidth.Large : StrokeConstants.ArrowWidth.Medium;
	}

	/** A fill pattern of the blip store: the library has no pattern bitmaps, so a pattern fill is drawn in its two colours. */
	public static BitmapGenerator toBitmapGenerator(Object pattern) {
		return null;
	}

	/** A line's dash (MSOLINEDASHING). */
	public static DashSpec toDashSpec(int dashing) {
		switch (dashing) {
		case 1: return DashSpec.SYS_DASH;
		case 2: return DashSpec.SYS_DOT;
		case 3: return DashSpec.SYS_DASH_DOT;
		case 4: return DashSpec.SYS_DASH_DOT_DOT;
		case 5: return DashSpec.DOT;
		case 6: return DashSpec.DASH;
		case 7: return DashSpec.LONG_DASH;
		case 8: return DashSpec.DASH_DOT;
		case 9: return DashSpec.LONG_DASH_DOT;
		case 10: return DashSpec.LONG_DASH_DOT_DOT;
		default: return DashSpec.SOLID;
		}
	}

	/** A placeholder's size (0 full, 1 half, 2 quarter). */
	public static Object toFieldAlign(Object value) {
		int v = ((Number) value).intValue();
		return v == 1 ? Placeholder.PlaceholderSize.Half : v == 2 ? Placeholder.PlaceholderSize.Quarter : Placeholder.PlaceholderSize.Full;
	}

	/** A line's cap (0 round, 1 square, 2 flat). */
	public static Object toLineCap(Object value) {
		int v = ((Number) value).intValue();
		return v == 0 ? LineStyles.CapType.Round : v == 1 ? LineStyles.CapType.Square : LineStyles.CapType.Flat;
	}

	/** A line's join (0 bevel, 1 miter, 2 round). */
	public static Object toLineJoin(Object value) {
		int v = ((Number) value).intValue();
		return v == 0 ? LineStyles.JoinType.Bevel : v == 1 ? LineStyles.JoinType.Miter : LineStyles.JoinType.Round;
	}

	/** A line's style (0 simple, 1 double, 2 thick thin, 3 thin thick, 4 triple). */
	public static Object toLineMode(Object value) {
		switch (((Number) value).intValue()) {
		case 1: return LineMode.DOUBLE_LINES;
		case 2: return LineMode.THICK_THIN_LINES;
		case 3: return LineMode.THIN_THICK_LINES;
		case 4: return LineMode.THIN_THICK_THIN_LINES;
		default: return LineMode.SINGLE_LINE;
		}
	}

	/** A text flow (0 horizontal, 1 top to bottom, 2 bottom to top, 5 vertical east asian). */
	public static Object toOrientation(Object value) {
		switch (((Number) value).intValue()) {
		case 1: return LayoutEnums.TextDirection.Vertical;
		case 2: return LayoutEnums.TextDirection.Vertical270;
		case 5: return LayoutEnums.TextDirection.EastAsianVertical;
		default: return LayoutEnums.TextDirection.Horizontal;
		}
	}

	/** A placeholder's type (PlaceholderEnum). */
	public static Placeholder.PlaceholderType toPlaceholderType(Object value) {
		switch (((Number) value).intValue()) {
		case 1: case 13: case 17: return Placeholder.PlaceholderType.Title;
		case 2: case 6: case 12: case 14: case 18: return Placeholder.PlaceholderType.Body;
		case 3: case 15: return Placeholder.PlaceholderType.CenteredTitle;
		case 4: case 16: return Placeholder.PlaceholderType.Subtitle;
		case 5: case 11: return Placeholder.PlaceholderType.SlideImage;
		case 7: return Placeholder.PlaceholderType.DateTime;
		case 8: return Placeholder.PlaceholderType.SlideNumber;
		case 9: return Placeholder.PlaceholderType.VmlRect;
		case 10: return Placeholder.PlaceholderType.Header;
		case 20: return Placeholder.PlaceholderType.Chart;
		case 21: return Placeholder.PlaceholderType.Table;
		case 22: return Placeholder.PlaceholderType.ClipArt;
		case 23: return Placeholder.PlaceholderType.Diagram;
		case 24: return Placeholder.PlaceholderType.Media;
		case 26: return Placeholder.PlaceholderType.Picture;
		default: return Placeholder.PlaceholderType.Object;
		}
	}

	/** The text anchoring of an anchorText value. */
	public static PlacementMode toPlacementMode(Object value) {
		return PlacementMode.of(((Number) value).intValue());
	}

	/** A rotation in whole degrees, from 0 to 359. */
	public static int toRotationAngle(float angle) {
		int degrees = Math.round(angle) % 360;
		return degrees < 0 ? degrees + 360 : degrees;
	}

	/** What a binary slide builder builds: a slide, notes page, notes master or master (whose date, footer and number shapes stay placeholders). */
	public enum ViewType {
		Slide, Notes, NotesMaster, Master
	}
}
