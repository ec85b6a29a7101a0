package com.lanrobex.ooxml;

/**
 * Converts the Office drawing records and property values of a binary presentation's shapes
 * (MS-ODRAW, MS-PPT) into the slide model's values: bounds in master units, placeholders, line
 * and arrow styles, text anchoring and flow, rotations.
 */
public class ViewUtils {
	/** The rectangle a group's children are placed in (its OfficeArtFSPGR). */
	public static ShapeMetrics getChildBounds(EscherContainer group) {
		EscherContainer shape = group.getShapeContainer();
		ShapeClientAnchor rect = (shape != null ? shape : group).getClientAnchor();
		return rect == null ? new ShapeMetrics() : metrics(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
	}

	/** Where a group sits: the anchor of the group's own shape. */
	public static ShapeMetrics getGroupBounds(EscherContainer group) {
		EscherContainer shape = group.getShapeContainer();
		return getRectBounds(shape != null ? shape : group);
	}

	/**
	 * Where a shape sits: in a group its child anchor (in the group's child coordinates), at the
	 * top of a slide its client anchor (in master units).
	 */
	public static ShapeMetrics getRectBounds(EscherContainer shape) {
		ShapeRecord2 child = shape.getChildAnchor();
		if (child != null) {
			return metrics(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
		}
		for (ElementBase2 record : shape.getRecords()) {
			if (record instanceof ClientAnchor) {
				ClientAnchor anchor = (ClientAnchor) record;
				return metrics(anchor.getLeft(), anchor.getTop(), anchor.getRight(), anchor.getBottom());
			}
		}
		return new ShapeMetrics();
	}

	private static ShapeMetrics metrics(int left, int top, int right, int bottom) {
		ShapeMetrics metrics = new ShapeMetrics();
		metrics.x = left;
		metrics.y = top;
		metrics.width = right - left;
		metrics.height = bottom - top;
		return metrics;
	}

	public static boolean isDateTimePlaceholder(EscherContainer root) {
		return hasPlaceholder(root, Placeholder.PlaceholderType.DateTime);
	}

	public static boolean isFooterPlaceholder(EscherContainer root) {
		return hasPlaceholder(root, Placeholder.PlaceholderType.Footer);
	}

	public static boolean isHeaderPlaceholder(EscherContainer root) {
		return hasPlaceholder(root, Placeholder.PlaceholderType.Header);
	}

	public static boolean isSlideNumberPlaceholder(EscherContainer root) {
		return hasPlaceholder(root, Placeholder.PlaceholderType.SlideNumber);
	}

	/** Whether a shape of the slide's tree is a placeholder of the type. */
	private static boolean hasPlaceholder(EscherContainer root, Placeholder.PlaceholderType type) {
		if (root == null) {
			return false;
		}
		for (EscherContainer shape : root.getShapeMap().values()) {
			ClientData data = shape.getClientData();
			PlaceholderAtom placeholder = data == null ? null : data.getPlaceholder();
			if (placeholder != null && toPlaceholderType(placeholder.getType()) == type) {
				return true;
			}
		}
		return false;
	}

	/** A line end (lineStartArrowhead, lineEndArrowhead): msolineNoEnd to msolineArrowOpenEnd. */
	public static StrokeConstants.ArrowType toArrowType(int value) {
		switch (value) {
		case 1:
			return StrokeConstants.ArrowType.TRIANGLE;
		case 2:
			return StrokeConstants.ArrowType.STEALTH;
		case 3:
			return StrokeConstants.ArrowType.DIAMOND;
		case 4:
			return StrokeConstants.ArrowType.OVAL;
		case 5:
			return StrokeConstants.ArrowType.ARROW;
		default:
			return StrokeConstants.ArrowType.NONE;
		}
	}

	/** An arrowhead length: short, medium, long. */
	public static StrokeConstants.ArrowLength toArrowLength(int value) {
		return value == 0 ? StrokeConstants.ArrowLength.Small
				: value == 2 ? StrokeConstants.ArrowLength.Large : StrokeConstants.ArrowLength.Medium;
	}

	/** An arrowhead width: narrow, medium, wide. */
	public static StrokeConstants.ArrowWidth toArrowWidth(int value) {
		return value == 0 ? StrokeConstants.ArrowWidth.Small
				: value == 2 ? StrokeConstants.ArrowWidth.Large : StrokeConstants.ArrowWidth.Medium;
	}

	/** A line's dashing (lineDashing), msolineSolid to msolineLongDashDotDotGEL. */
	public static DashSpec toDashSpec(int value) {
		switch (value) {
		case 1:
			return DashSpec.SYS_DASH;
		case 2:
			return DashSpec.SYS_DOT;
		case 3:
			return DashSpec.SYS_DASH_DOT;
		case 4:
			return DashSpec.SYS_DASH_DOT_DOT;
		case 5:
			return DashSpec.DOT;
		case 6:
			return DashSpec.DASH;
		case 7:
			return DashSpec.LONG_DASH;
		case 8:
			return DashSpec.DASH_DOT;
		case 9:
			return DashSpec.LONG_DASH_DOT;
		case 10:
			return DashSpec.LONG_DASH_DOT_DOT;
		default:
			return DashSpec.SOLID;
		}
	}

	/** A placeholder's size (PlaceholderAtom.size): full, half, quarter. */
	public static Placeholder.PlaceholderSize toFieldAlign(Object size) {
		int value = ((Number) size).intValue();
		return value == 1 ? Placeholder.PlaceholderSize.Half
				: value == 2 ? Placeholder.PlaceholderSize.Quarter : Placeholder.PlaceholderSize.Full;
	}

	/** A line's end caps (lineEndCapStyle): round, square, flat. */
	public static LineStyles.CapType toLineCap(int value) {
		return value == 0 ? LineStyles.CapType.Round : value == 1 ? LineStyles.CapType.Square : LineStyles.CapType.Flat;
	}

	/** A line's joins (lineJoinStyle): bevel, miter, round. */
	public static LineStyles.JoinType toLineJoin(int value) {
		return value == 0 ? LineStyles.JoinType.Bevel : value == 1 ? LineStyles.JoinType.Miter : LineStyles.JoinType.Round;
	}

	/** A line's compound style (lineStyle): simple, double, thick-thin, thin-thick, triple. */
	public static LineMode toLineMode(int value) {
		switch (value) {
		case 1:
			return LineMode.DOUBLE_LINES;
		case 2:
			return LineMode.THICK_THIN_LINES;
		case 3:
			return LineMode.THIN_THICK_LINES;
		case 4:
			return LineMode.THIN_THICK_THIN_LINES;
		default:
			return LineMode.SINGLE_LINE;
		}
	}

	/** How text flows in a shape (txflTextFlow): horizontal, top to bottom (Asian or not), bottom to top. */
	public static LayoutEnums.TextDirection toOrientation(int value) {
		switch (value) {
		case 1:
			return LayoutEnums.TextDirection.EastAsianVertical;
		case 2:
			return LayoutEnums.TextDirection.Vertical270;
		case 3:
		case 5:
			return LayoutEnums.TextDirection.Vertical;
		default:
			return LayoutEnums.TextDirection.Horizontal;
		}
	}

	/** A placeholder's type (MS-PPT PlaceholderEnum); the master's and the slide's kinds alike. */
	public static Placeholder.PlaceholderType toPlaceholderType(int value) {
		switch (value) {
		case 0x01:
		case 0x0D:
		case 0x11:
			return Placeholder.PlaceholderType.Title;
		case 0x02:
		case 0x06:
		case 0x0C:
		case 0x0E:
		case 0x12:
			return Placeholder.PlaceholderType.Body;
		case 0x03:
		case 0x0F:
			return Placeholder.PlaceholderType.CenteredTitle;
		case 0x04:
		case 0x10:
			return Placeholder.PlaceholderType.Subtitle;
		case 0x05:
		case 0x0B:
			return Placeholder.PlaceholderType.SlideImage;
		case 0x07:
			return Placeholder.PlaceholderType.DateTime;
		case 0x08:
			return Placeholder.PlaceholderType.SlideNumber;
		case 0x09:
			return Placeholder.PlaceholderType.Footer;
		case 0x0A:
			return Placeholder.PlaceholderType.Header;
		case 0x14:
			return Placeholder.PlaceholderType.Chart;
		case 0x15:
			return Placeholder.PlaceholderType.Table;
		case 0x16:
			return Placeholder.PlaceholderType.ClipArt;
		case 0x17:
			return Placeholder.PlaceholderType.Diagram;
		case 0x18:
			return Placeholder.PlaceholderType.Media;
		case 0x1A:
			return Placeholder.PlaceholderType.Picture;
		default:
			return Placeholder.PlaceholderType.Object;
		}
	}

	/** Where text is anchored in a shape (anchorText); the baseline kinds take their top or bottom. */
	public static PlacementMode toPlacementMode(int value) {
		switch (value) {
		case 1:
			return PlacementMode.Middle;
		case 2:
		case 7:
			return PlacementMode.Bottom;
		case 3:
		case 8:
			return PlacementMode.TopCentered;
		case 4:
			return PlacementMode.MiddleCentered;
		case 5:
		case 9:
			return PlacementMode.BottomCentered;
		default:
			return PlacementMode.Top;
		}
	}

	/** An angle in degrees brought into 0 up to 360. */
	public static int toRotationAngle(float degrees) {
		return Math.round(((degrees % 360) + 360) % 360) % 360;
	}

	public enum ViewType {
		Slide, Notes, NotesMaster
	}

	public static TextRun getTextRun(EscherContainer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static BitmapGenerator toBitmapGenerator(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
