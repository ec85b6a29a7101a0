/*
 * Static helpers that turn VML and DrawingML attribute strings and model elements into the
 * converter's typed values, and turn some values back into VML text. Several public methods only
 * construct a builder or converter object from their arguments and return its result. The others
 * parse lengths, fixed-point numbers, booleans, keywords and colors. Color elements go through
 * parseColorElement, which hands each element's child modifiers to the private
 * parseColorTransforms, while colorToStrings produces VML color text and an opacity string. No
 * state is kept between calls, and only setShapeIdentity changes an argument: it updates the given
 * builder and ConversionContext.
 */
package com.lanrobex.ooxml;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Final holder of static helpers; extending AdjustCalculator lets methods here call convertValue,
 * convertAngle, convertAngleDegrees and convertFixedValue without qualification.
 */
public final class NumberParser extends AdjustCalculator {
	/**
	 * spid takes priority for id registration; shapeId is looked at for registration only when
	 * spid is null, and in every call the builder gets shapeId, shapeName (when non-null) and
	 * shapeType.
	 */
	public static void setShapeIdentity(ShapeProperties3.Builder builder, ConversionContext context, String shapeId, String spid, String shapeName, short shapeType) {
		// VML ids such as "_x0000_s1025" carry the numeric shape id after the last "_" and the type letter
		if(spid != null) {
			if((spid.startsWith("_x0000_s")) || (spid.startsWith("_x0000_i"))) {
				// For "_x0000_s1025" the last "_" is at index 6, so substring(8) skips "_" and "s"
				// and registers 1025; a non-numeric tail makes parseInt throw
				// NumberFormatException.
				context.registerShapeId(Integer.parseInt(spid.substring(spid.lastIndexOf("_") + 2)));
			}
		}
		else if((shapeId != null) && ((shapeId.startsWith("_x0000_s")) || (shapeId.startsWith("_x0000_i")))) {
			// Only reached when spid is null, so a non-null spid without either prefix registers
			// nothing, even if shapeId has one.
			context.registerShapeId(Integer.parseInt(shapeId.substring(shapeId.lastIndexOf("_") + 2)));
		}

		if(shapeId != null) {
			builder.shapeId = new StringValue(shapeId);
		}

		if(shapeName != null) {
			builder.shapeName = new StringValue(shapeName);
		}

		// Set unconditionally, unlike the two string fields, which stay untouched when their
		// argument is null.
		builder.shapeType = IntValue2.of(shapeType);
	}

	/**
	 * Returns null when the fill is disabled or absent, so anything passing this loader on, for
	 * example to createFillProperty, must accept null.
	 */
	public static ShapeFillLoader createFillLoader(ConversionContext context, String fill, boolean enabled) {
		ShapeFillLoader loader;
		if((enabled) && (fill != null)) {
			loader = new ShapeFillLoader(fill, context.getDocument());
		}
		else {
			loader = null;
		}

		return loader;
	}

	/**
	 * These four factories only forward their arguments to a single converter object and return
	 * what it builds.
	 */
	public static TransformProperty createVmlShape(String value, Column column, AnchorLock properties, boolean flag, ShapeNode node) {
		return new VmlShapeBuilder(value, column, properties, flag, node).build();
	}

	public static LockProperty createLockProperty(VmlLock fill) {
		return new ShapeFlagsConverter(fill).convert();
	}

	public static LineProperty createLineProperty(ConversionContext context, short type, VmlStroke field, String color, String weight, String dashStyle, Boolean stroked, Boolean visible, Map<String, Object> attributes) {
		return new BorderFormatter(context, type, field, color, weight, dashStyle, stroked, visible, attributes).toLineProperty();
	}

	public static Fill3 createFillProperty(ConversionContext context, VmlImageData layout, short type, String color, VmlFill bookmark, String imageId, ShapeKind kind, ShapeFillLoader loader) {
		return new FillConverter(context, layout, type, color, bookmark, imageId, kind, loader).createFill();
	}

	/**
	 * Produces the geometry text for a VML shape; when the spt value is 100 the path, formulas and
	 * adjust values are combined and evaluated, and otherwise the raw path text is returned
	 * without any evaluation.
	 */
	public static String resolveGuideText(VmlShapeNode properties, TransformProperty transform) {
		String text = "";
		String paths = "";
		String description = "";
		// A missing spt counts as "not 100", so such shapes take the raw-text branch.
		if((properties.spt == null) || (properties.spt.shortValue() != 100)) {
			if((properties.path == null) && (properties.drawing.value != null)) {
				return properties.drawing.value;
			}
			else if(properties.path != null) {
				return properties.path;
			}

			// Null here means neither a path attribute nor drawing text was present.
			return null;
		}

		if((properties.path == null) && (properties.drawing.value != null)) {
			text = properties.drawing.value;
		}
		else if(properties.path != null) {
			text = properties.path;
		}

		// Formula values are joined with ";" and null entries skipped, so entries "a", null, "b"
		// give "a;b;" before the trailing separator is cut off.
		if((properties.fillStyle != null) && (properties.fillStyle.entries != null) && (!properties.fillStyle.entries.isEmpty())) {
			for(PathEntry entry : properties.fillStyle.entries) {
				if(entry.value != null) {
					paths = new StringBuilder(String.valueOf(paths)).append(entry.value).append(";").toString();
				}
			}

			if(paths.length() > 0) {
				paths = paths.substring(0, paths.length() - 1);
			}
		}

		if(properties.adj != null) {
			description = properties.adj;
		}

		double sizeX = 0;
		double sizeY = 0;
		// coordSize "1000,500" gives 1000 and 500, ",500" gives 0 and 500, a single "1000" sets
		// only the width and leaves height 0, and three or more parts fall back to 0 and 0;
		// parseDouble throws on non-numeric parts.
		if(properties.coordSize != null) {
			String[] sizeParts = properties.coordSize.split(",");
			if(sizeParts.length == 2) {
				if(sizeParts[0].equals("")) {
					sizeX = 0;
				}
				else {
					sizeX = Double.parseDouble(sizeParts[0]);
				}

				if(sizeParts[1].equals("")) {
					sizeY = 0;
				}
				else {
					sizeY = Double.parseDouble(sizeParts[1]);
				}

			}
			else if(sizeParts.length == 1) {
				if(sizeParts[0].equals("")) {
					sizeX = 0;
					sizeY = 0;
				}
				else {
					sizeX = Double.parseDouble(sizeParts[0]);
					sizeY = 0;
				}
			}
			else {
				sizeX = 0;
				sizeY = 0;
			}
		}

		double offsetY = 0;
		double offsetX = 0;
		// Unlike coordSize, a single coordOrigin value such as "-50" is used for both axes, giving
		// offsetX = offsetY = -50.
		if(properties.coordOrigin != null) {
			String[] offsetParts = properties.coordOrigin.split(",");
			if(offsetParts.length == 2) {
				if(offsetParts[0].equals("")) {
					offsetX = 0;
				}
				else {
					offsetX = Double.parseDouble(offsetParts[0]);
				}

				if(offsetParts[1].equals("")) {
					offsetY = 0;
				}
				else {
					offsetY = Double.parseDouble(offsetParts[1]);
				}

			}
			else if(offsetParts.length == 1) {
				if(offsetParts[0].equals("")) {
					offsetY = 0;
					offsetX = 0;
				}
				else {
					offsetY = Double.parseDouble(offsetParts[0]);
					offsetX = offsetY;
				}
			}
			else {
				offsetY = 0;
				offsetX = 0;
			}
		}

		// default VML coordinate size
		if((sizeX == 0) && (sizeY == 0)) {
			// The default applies only when both are zero, so coordSize "1000" keeps width 1000
			// and height 0.
			sizeX = 21600;
			sizeY = 21600;
		}

		Width width = transform.getWidth();
		Width height = transform.getHeight();
		// The formula gets offset, size and then the shape context before evaluate(null) runs, and
		// its result is returned unchanged.
		GuideFormula formula = new GuideFormula(text, paths, description);
		formula.setOffset(offsetX, offsetY);
		formula.setSize(sizeX, sizeY);
		// The limo text is passed only when drawing exists; otherwise the formula gets null for
		// it.
		String nameFormula = (properties.drawing != null) ? properties.drawing.limo : null;
		formula.setContext(width, height, properties.filled, properties.stroked, properties.strokeWeight, nameFormula);
		return formula.evaluate(null);
	}

	/**
	 * Result is a percentage scaled by 1000: "32768f" is 32768 / 65536 = 0.5, times 100000 gives
	 * 50000, and ".5" or "0.5" gives the same; any "f" in the string selects the 16.16 fixed-point
	 * branch.
	 */
	public static float parseFixedPercent(String value) {
		if(value.startsWith(".")) {
			value = "0" + value;
		}

		return ((value.contains("f"))?(Float.parseFloat(value.replace("f", ""))/65536.0F):Float.parseFloat(value))*100.0F*1000.0F;
	}

	/**
	 * A null value is treated as 0; intValue drops any fraction before convertValue is applied.
	 */
	public static int parseDecimal(BigDecimal value) {
		return convertValue(value == null?0:value.intValue());
	}

	/**
	 * Input is in 60000ths of a degree with integer division, so 5400000 becomes 90 and 59999
	 * becomes 0; an input of exactly 0 is replaced by -90 before convertAngle.
	 */
	public static int toAngle(int value) {
		return AdjustCalculator.convertAngle(((value == 0)?-90:value/60000));
	}

	/**
	 * Returns the fraction times 100000: "32768f" gives 0.5 and so 50000, while "2" is clamped to
	 * 1 and gives 100000; values below zero are not clamped, and the cast truncates toward zero.
	 */
	public static int parsePercentageFraction(String value) {
		double fraction;
		if(value.contains("f")) {
			String trimmed = value.replace("f", "").trim();
			fraction = Double.parseDouble(trimmed)/65536;
		}
		else if(value.contains(".")) {
			String trimmed = value.trim();
			fraction = Double.parseDouble(trimmed);
		}
		else {
			String trimmed = value.trim();
			fraction = Double.parseDouble(trimmed);
		}

		if(fraction > 1) {
			fraction = 1;
		}

		return ((int)(fraction*1000*100));
	}

	/**
	 * Inverse of the 100000-scaled percentage: 50000 becomes 0.5, times 65536 is 32768, written
	 * "32768f"; rounding up keeps a tiny nonzero percentage from becoming "0f".
	 */
	public static String formatRatio(Percentage percentage) {
		return new StringBuilder(String.valueOf(((int)(Math.ceil(percentage.getValue()/1000.0F/100.0F*65536.0F))))).append("f").toString();
	}

	/**
	 * Null yields an empty list; otherwise an RGB color adds its text first, and a leading alpha
	 * modifier may add an opacity string, so a non-RGB color can yield a list holding only the
	 * opacity.
	 */
	public static List<String> colorToStrings(ColorValue2 color) {
		List<String> result = new ArrayList<>();
		if(color == null) {
			return result;
		}

		if(ColorValue2.RgbColor.class.isInstance(color)) {
			String text = null;
			PackedColor rgb = new PackedColor(((ColorValue2.RgbColor)color).getValue(), true);
			// A packed value of zero is written as the VML keyword "none" rather than "#000000".
			if(rgb.value == 0) {
				text = "none";
			}
			else {
				PackedColor opaque = new PackedColor(rgb.getRed(), rgb.getGreen(), rgb.getBlue());
				// The color is rebuilt from its red, green and blue parts, and the hex digits are
				// left-padded to six, so a value printed as "ff" becomes "#0000ff".
				String hex = String.valueOf(Integer.toHexString(opaque.value));
				if(hex.length() == 1) {
					text = "#00000" + hex;
				}
				else if(hex.length() == 2) {
					text = "#0000" + hex;
				}
				else if(hex.length() == 3) {
					text = "#000" + hex;
				}
				else if(hex.length() == 4) {
					text = "#00" + hex;
				}
				else if(hex.length() == 5) {
					text = "#0" + hex;
				}
				else if(hex.length() == 6) {
					text = "#" + hex;
				}
			}

			result.add(text);
		}

		// Only the first modifier is examined; alpha 50000 gives 0.5 × 65536 = "32768f",
		// truncated, and full opacity "65536f" is left out.
		if((color.getModifiers() != null) && (color.getModifiers().size() != 0) && (AlphaTransform.class.isInstance(color.getModifiers().get(0)))) {
			AlphaTransform alpha = ((AlphaTransform)color.getModifiers().get(0));
			String amount = new StringBuilder(String.valueOf(((int)(alpha.getAmount()/1000.0F/100.0F*65536.0F)))).append("f").toString();
			if(!amount.equals("65536f")) {
				result.add(amount);
			}
		}

		return result;
	}

	/**
	 * Accepts "#rrggbb", "#rgb", preset names, the keywords "none" and "this", and bracketed forms
	 * such as "#00ff00 [3]" where only the first space-separated token is used.
	 */
	public static int parseColorString(String value) {
		int color;
		if((value.contains("[")) && (value.contains("]"))) {
			if(value.contains("#")) {
				// The bracket test runs before the keyword tests, so a bracketed value never
				// reaches the "none" or "this" checks.
				color = Integer.parseInt(value.split(" ")[0].replace("#", ""), 16);
			}
			else {
				color = PresetColors.getColor(value.split(" ")[0]);
			}
		}
		else if(value.equals("none")) {
			// The two keywords return fixed values directly and skip the rebuild with alpha 255 at
			// the end.
			return 0;
		}
		else if(value.equals("this")) {
			return -16777216;
		}
		else if(!value.contains("#")) {
			color = PresetColors.getColor(value.split(" ")[0]);
		}
		else if(value.substring(1).length() == 3) {
			// expand the short form "#rgb" to "rrggbb"
			String red = value.substring(1, 2);
			String green = value.substring(2, 3);
			String blue = value.substring(3, 4);
			// For "#f80" this builds "ff8800", which parses to 0xff8800.
			value = new StringBuilder(String.valueOf(red)).append(red).append(green).append(green).append(blue).append(blue).toString();
			color = Integer.parseInt(value, 16);
		}
		else {
			// Any digit count other than three is parsed as hex after the "#".
			color = Integer.parseInt(value.substring(1), 16);
		}

		// Every parsed color is rebuilt with alpha 255, whatever alpha bits the parsed integer
		// carried.
		PackedColor parsed = new PackedColor(color, false);
		return new PackedColor(parsed.getRed(), parsed.getGreen(), parsed.getBlue(), 255).value;
	}

	/**
	 * Returns twentieths of a point: "12pt" gives 240, "1in" gives 72 × 20 = 1440 and "1pc" gives
	 * 240; centimetres go through 360000 EMU per cm over 12700 EMU per point, so "1cm" gives
	 * 566.9, truncated to 566.
	 */
	public static long parseEmuLength(String value) {
		if(value.endsWith("pt")) {
			return ((long)(Double.parseDouble(value.replace("pt", ""))*20.000000));
		}

		if(value.endsWith("cm")) {
			return ((long)((Double.parseDouble(value.replace("cm", ""))*360000/12700)*20));
		}

		if(value.endsWith("mm")) {
			// Millimetres reuse the centimetre formula and divide by 10 after the cast, so "10mm"
			// gives 566 / 10 = 56.
			return ((long)(((Double.parseDouble(value.replace("mm", ""))*360000/12700)*20)))/10;
		}

		if(value.endsWith("in")) {
			return ((long)(((Double.parseDouble(value.replace("in", ""))*72)*20.000000)));
		}

		if(value.endsWith("pc")) {
			return ((long)(((Double.parseDouble(value.replace("pc", ""))*12)*20.000000)));
		}

		// Without a known suffix the text must be a whole number; "12.5" or another unit makes
		// parseLong throw.
		return Long.parseLong(value);
	}

	/**
	 * A trailing "f" is removed first; "5898240fd" is divided by 65536 and rounded to 90, while a
	 * plain value such as "90" must be an integer before convertAngleDegrees is applied.
	 */
	public static double parseFixedDouble(String value) {
		if(value.endsWith("f")) {
			value = value.substring(0, value.length() - 1);
		}

		double degrees;
		if(value.contains("fd")) {
			degrees = ((double)Math.round(Double.parseDouble(value.replace("fd", ""))/65536));
		}
		else {
			degrees = ((double)Integer.parseInt(value));
		}

		return convertAngleDegrees(degrees);
	}

	/**
	 * Input is trimmed and lower-cased; any value outside the two keyword sets, including empty
	 * text, returns false like the explicit false set.
	 */
	public static boolean parseBoolean(String value) {
		value = value.trim().toLowerCase();
		if(("on".equals(value)) || ("1".equals(value)) || ("true".equals(value)) || ("t".equals(value))) {
			return true;
		}

		if(("off".equals(value)) || ("0".equals(value)) || ("false".equals(value)) || ("f".equals(value))) {
			return false;
		}

		return false;
	}

	/**
	 * "32768fd" gives 0.5; text without "fd" is parsed as an ordinary double.
	 */
	public static double parseFixedOrDouble(String value) {
		if(value.contains("fd")) {
			return Double.parseDouble(value.replace("fd", ""))/65536;
		}

		return Double.parseDouble(value);
	}

	/**
	 * Normalizes to 65536ths before convertFixedValue: "50%" gives 32768, "0.25" gives 16384,
	 * while "1234f" and "1234" are used as is; the "f" test comes first, so "1.5f" stays 1.5.
	 */
	public static double parseAdjustValue(String value) {
		double adjust;
		if(value.endsWith("f")) {
			adjust = Double.parseDouble(value.replace("f", ""));
		}
		else if(value.endsWith("%")) {
			String number = value.replace("%", "");
			adjust = (Double.parseDouble(number)/100)*65536;
		}
		else if(value.contains(".")) {
			adjust = Double.parseDouble(value)*65536;
		}
		else {
			adjust = Double.parseDouble(value);
		}

		return convertFixedValue(adjust);
	}

	/**
	 * Null gives 0 and "50%" gives 50; fractional text makes parseInt throw.
	 */
	public static int parsePercentInt(String value) {
		if(value == null) {
			return 0;
		}

		if(value.endsWith("%")) {
			return Integer.parseInt(value.replace("%", ""));
		}

		return Integer.parseInt(value);
	}

	/**
	 * Unknown values fall back to Both, and both XML spellings listed here map to Both.
	 */
	public static WrapSide parseWrapSide(String value) {
		String lower = value.toLowerCase();
		if((WrapSide.Both.getXmlValue().equalsIgnoreCase(lower)) || (WrapSide.BothSides.getXmlValue().equalsIgnoreCase(lower))) {
			return WrapSide.Both;
		}

		if(WrapSide.Left.getXmlValue().equalsIgnoreCase(lower)) {
			return WrapSide.Left;
		}

		if(WrapSide.Right.getXmlValue().equalsIgnoreCase(lower)) {
			return WrapSide.Right;
		}

		if(WrapSide.Largest.getXmlValue().equalsIgnoreCase(lower)) {
			return WrapSide.Largest;
		}

		return WrapSide.Both;
	}

	/**
	 * The lowercased input must equal an XML value exactly; unmatched values return Absolute, the
	 * same result as matching Absolute.
	 */
	public static Alignment2 parseAlignment(String value) {
		String lower = value.toLowerCase();
		if(Alignment2.Left.getXmlValue().equals(lower)) {
			return Alignment2.Left;
		}

		if(Alignment2.Center.getXmlValue().equals(lower)) {
			return Alignment2.Center;
		}

		if(Alignment2.Right.getXmlValue().equals(lower)) {
			return Alignment2.Right;
		}

		if(Alignment2.Inside.getXmlValue().equals(lower)) {
			return Alignment2.Inside;
		}

		if(Alignment2.Outside.getXmlValue().equals(lower)) {
			return Alignment2.Outside;
		}

		if(Alignment2.Absolute.getXmlValue().equals(lower)) {
			return Alignment2.Absolute;
		}

		return Alignment2.Absolute;
	}

	/**
	 * Unmatched input, including the absolute keyword, returns Absolute.
	 */
	public static VerticalAlign parseVerticalAlign(String value) {
		String lower = value.toLowerCase();
		if(VerticalAlign.Top.getXmlValue().equals(lower)) {
			return VerticalAlign.Top;
		}

		if(VerticalAlign.Center.getXmlValue().equals(lower)) {
			return VerticalAlign.Center;
		}

		if(VerticalAlign.Bottom.getXmlValue().equals(lower)) {
			return VerticalAlign.Bottom;
		}

		if(VerticalAlign.Inside.getXmlValue().equals(lower)) {
			return VerticalAlign.Inside;
		}

		if(VerticalAlign.Outside.getXmlValue().equals(lower)) {
			return VerticalAlign.Outside;
		}

		return VerticalAlign.Absolute;
	}

	/**
	 * Accepts both hyphenated area names and compact names such as "leftmargin"; unknown values
	 * map to Column.
	 */
	public static HorizontalRelation parseHorizontalRelation(String value) {
		String lower = value.toLowerCase();
		if("margin".equals(lower)) {
			return HorizontalRelation.Margin;
		}

		if("page".equals(lower)) {
			return HorizontalRelation.Page;
		}

		if(("text".equals(lower)) || ("column".equals(lower))) {
			return HorizontalRelation.Column;
		}

		if(("char".equals(lower)) || ("character".equals(lower))) {
			return HorizontalRelation.Character;
		}

		if(("left-margin-area".equals(lower)) || ("leftmargin".equals(lower))) {
			return HorizontalRelation.LeftMargin;
		}

		if(("right-margin-area".equals(lower)) || ("rightmargin".equals(lower))) {
			return HorizontalRelation.RightMargin;
		}

		if(("inner-margin-area".equals(lower)) || ("insidemargin".equals(lower))) {
			return HorizontalRelation.InsideMargin;
		}

		if(("outer-margin-area".equals(lower)) || ("outsidemargin".equals(lower))) {
			return HorizontalRelation.OutsideMargin;
		}

		return HorizontalRelation.Column;
	}

	/**
	 * Writes the hyphenated spellings, each of which parseHorizontalRelation maps back to the same
	 * constant; null or an unlisted constant gives "text".
	 */
	public static String horizontalRelationName(HorizontalRelation relation) {
		if(HorizontalRelation.Margin == relation) {
			return "margin";
		}

		if(HorizontalRelation.Page == relation) {
			return "page";
		}

		if(HorizontalRelation.Column == relation) {
			return "text";
		}

		if(HorizontalRelation.Character == relation) {
			return "char";
		}

		if(HorizontalRelation.LeftMargin == relation) {
			return "left-margin-area";
		}

		if(HorizontalRelation.RightMargin == relation) {
			return "right-margin-area";
		}

		if(HorizontalRelation.InsideMargin == relation) {
			return "inner-margin-area";
		}

		if(HorizontalRelation.OutsideMargin == relation) {
			return "outer-margin-area";
		}

		return "text";
	}

	/**
	 * Only the hyphenated spellings are accepted here, and "text" or any unknown value maps to
	 * Paragraph.
	 */
	public static VerticalRelation parseVerticalRelation(String value) {
		String lower = value.toLowerCase();
		if("margin".equals(lower)) {
			return VerticalRelation.Margin;
		}

		if("page".equals(lower)) {
			return VerticalRelation.Page;
		}

		if("text".equals(lower)) {
			return VerticalRelation.Paragraph;
		}

		if("line".equals(lower)) {
			return VerticalRelation.Line;
		}

		if("top-margin-area".equals(lower)) {
			return VerticalRelation.TopMargin;
		}

		if("bottom-margin-area".equals(lower)) {
			return VerticalRelation.BottomMargin;
		}

		if("inner-margin-area".equals(lower)) {
			return VerticalRelation.InsideMargin;
		}

		if("outer-margin-area".equals(lower)) {
			return VerticalRelation.OutsideMargin;
		}

		return VerticalRelation.Paragraph;
	}

	/**
	 * Each name written here is read back to the same constant by parseVerticalRelation; null
	 * gives "text".
	 */
	public static String verticalRelationName(VerticalRelation relation) {
		if(VerticalRelation.Margin == relation) {
			return "margin";
		}

		if(VerticalRelation.Page == relation) {
			return "page";
		}

		if(VerticalRelation.Paragraph == relation) {
			return "text";
		}

		if(VerticalRelation.Line == relation) {
			return "line";
		}

		if(VerticalRelation.TopMargin == relation) {
			return "top-margin-area";
		}

		if(VerticalRelation.BottomMargin == relation) {
			return "bottom-margin-area";
		}

		if(VerticalRelation.InsideMargin == relation) {
			return "inner-margin-area";
		}

		if(VerticalRelation.OutsideMargin == relation) {
			return "outer-margin-area";
		}

		return "text";
	}

	/**
	 * Converts modifier elements to transforms in document order, skipping unrecognized elements
	 * and names; an empty iterator gives null, but parseColorElement calls this only after hasNext
	 * is true.
	 */
	private static List<ColorTransform> parseColorTransforms(Iterator<ModelElement> elements) {
		if(!elements.hasNext()) {
			return null;
		}
		else {
			List<ColorTransform> transforms = new ArrayList<>();
			while(elements.hasNext()) {
				ModelElement element = elements.next();
				// tint, shade and alpha share one element type, so the element name picks the
				// transform.
				if(TintShadeAlphaElement.class.isInstance(element)) {
					TintShadeAlphaElement entry = ((TintShadeAlphaElement)element);
					if(entry.getName().equals("tint")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new TintTransform(amount));
					}
					else if(entry.getName().equals("shade")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new ShadeTransform(amount));
					}
					else if(entry.getName().equals("alpha")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new AlphaTransform(amount));
					}
				}
				else if(ComplementElement.class.isInstance(element)) {
					transforms.add(new ComplementColorTransform());
				}
				else if(InverseElement.class.isInstance(element)) {
					transforms.add(new InverseColorTransform());
				}
				else if(GrayElement.class.isInstance(element)) {
					transforms.add(new GrayscaleColorTransform());
				}
				else if(AlphaOffElement.class.isInstance(element)) {
					int amount = Integer.parseInt(((AlphaOffElement)element).value);
					transforms.add(new AlphaOffset(amount));
				}
				else if(ColorTransformEntry.class.isInstance(element)) {
					ColorTransformEntry entry = ((ColorTransformEntry)element);
					if(entry.getName().equals("alphaMod")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new AlphaModifier(amount));
					}
					else if(entry.getName().equals("hueMod")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new HueModulation(amount));
					}
				}
				else if(HueOffElement.class.isInstance(element)) {
					// Hue values are read as numbers through intValue, while the other amounts are
					// parsed from strings and throw on non-numeric text.
					int amount = ((HueOffElement)element).value.intValue();
					transforms.add(new HueRotation(amount));
				}
				else if(HueElement.class.isInstance(element)) {
					int amount = ((HueElement)element).value.intValue();
					transforms.add(new HueSetTransform(amount));
				}
				else if(ColorTransformValue.class.isInstance(element)) {
					ColorTransformValue entry = ((ColorTransformValue)element);
					if(entry.getName().equals("sat")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new SaturationSetTransform(amount));
					}
					else if(entry.getName().equals("satOff")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new SaturationOffsetTransform(amount));
					}
					else if(entry.getName().equals("satMod")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new SaturationModulation(amount));
					}
					else if(entry.getName().equals("lum")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new LuminanceSetTransform(amount));
					}
					else if(entry.getName().equals("lumOff")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new LuminanceOffsetTransform(amount));
					}
					else if(entry.getName().equals("lumMod")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new LuminanceModulation(amount));
					}
					else if(entry.getName().equals("red")) {
						int amount = Integer.valueOf(entry.value);
						transforms.add(new RedSetTransform(amount));
					}
					else if(entry.getName().equals("redOff")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new RedOffsetTransform(amount));
					}
					else if(entry.getName().equals("redMod")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new RedModTransform(amount));
					}
					else if(entry.getName().equals("green")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new GreenSetTransform(amount));
					}
					else if(entry.getName().equals("greenOff")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new GreenGammaOffset(amount));
					}
					else if(entry.getName().equals("greenMod")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new GreenGammaScale(amount));
					}
					else if(entry.getName().equals("blue")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new BlueSetEffect(amount));
					}
					else if(entry.getName().equals("blueOff")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new BlueGammaOffset(amount));
					}
					else if(entry.getName().equals("blueMod")) {
						int amount = Integer.parseInt(entry.value);
						transforms.add(new BlueScaleEffect(amount));
					}
				}
				else if(GammaElement.class.isInstance(element)) {
					// Gamma and inverse gamma share one transform type; the constructor flag
					// separates them.
					transforms.add(new GammaColorTransform());
				}
				else if(InverseGammaElement.class.isInstance(element)) {
					transforms.add(new GammaColorTransform(true));
				}
			}

			return transforms;
		}
	}

	/**
	 * Element types are tried in a fixed order and the first match returns; any other element, a
	 * system color without lastClr, or a preset element without a value gives null.
	 */
	public static ColorValue2 parseColorElement(ModelElement element) {
		ColorValue2 color = null;
		if(ScrgbColor.class.isInstance(element)) {
			ScrgbColor scrgb = ((ScrgbColor)element);
			int red = Integer.parseInt(scrgb.redComponent);
			int green = Integer.parseInt(scrgb.greenComponent);
			int blue = Integer.parseInt(scrgb.blueComponent);
			// Each branch uses the modifier-aware factory only when child elements exist.
			if(scrgb.children().hasNext()) {
				color = ColorValue2.ofRgbPercentWithModifiers(red, green, blue, ColorTransforms.of(NumberParser.parseColorTransforms(scrgb.children())));
			}
			else {
				color = ColorValue2.ofRgbPercent(red, green, blue);
			}

			return color;
		}

		if(SrgbColorElement.class.isInstance(element)) {
			SrgbColorElement hexColor = ((SrgbColorElement)element);
			// Hex text such as "FF0000" parses to 0xFF0000; malformed text throws
			// NumberFormatException.
			int rgb = Integer.parseInt(hexColor.value, 16);
			if(hexColor.children().hasNext()) {
				color = ColorValue2.ofHexWithModifiers(rgb, ColorTransforms.of(NumberParser.parseColorTransforms(hexColor.children())));
			}
			else {
				color = ColorValue2.ofHex(rgb);
			}

			return color;
		}

		if(PresetColorChild.class.isInstance(element)) {
			PresetColorChild hsl = ((PresetColorChild)element);
			// The three values are read as hue, saturation and luminance and passed to the HSL
			// factories.
			int hue = Integer.parseInt(hsl.valueA);
			int sat = Integer.parseInt(hsl.valueB);
			int lum = Integer.parseInt(hsl.valueC);
			if(hsl.children().hasNext()) {
				color = ColorValue2.ofHslWithModifiers(hue, sat, lum, ColorTransforms.of(NumberParser.parseColorTransforms(hsl.children())));
			}
			else {
				color = ColorValue2.ofHsl(hue, sat, lum);
			}

			return color;
		}

		// A system color is treated as a plain hex color built from its lastClr value.
		if((SystemColorChild.class.isInstance(element)) && (((SystemColorChild)element).lastClr != null)) {
			SystemColorChild systemColor = ((SystemColorChild)element);
			int rgb = Integer.parseInt(systemColor.lastClr, 16);
			if(systemColor.children().hasNext()) {
				color = ColorValue2.ofHexWithModifiers(rgb, ColorTransforms.of(NumberParser.parseColorTransforms(systemColor.children())));
			}
			else {
				color = ColorValue2.ofHex(rgb);
			}

			return color;
		}

		if((SchemeColorElement.class.isInstance(element)) && (((SchemeColorElement)element).value != null)) {
			SchemeColorElement schemeColor = ((SchemeColorElement)element);
			String schemeName = schemeColor.value;
			// An unrecognized scheme name leaves the slot null, and a scheme color is still built
			// with that null slot.
			ColorContext.ThemeColorSlot slot = null;
			if("dk1".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Dark1;
			}
			else if("lt1".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Light1;
			}
			else if("dk2".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Dark2;
			}
			else if("lt2".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Light2;
			}
			else if("accent1".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Accent1;
			}
			else if("accent2".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Accent2;
			}
			else if("accent3".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Accent3;
			}
			else if("accent4".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Accent4;
			}
			else if("accent5".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Accent5;
			}
			else if("accent6".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Accent6;
			}
			else if("hlink".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Hyperlink;
			}
			else if("folHlink".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.HyperlinkFollowed;
			}
			else if("tx1".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Text1;
			}
			else if("tx2".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Text2;
			}
			else if("bg1".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Background1;
			}
			else if("bg2".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.Background2;
			}
			else if("phClr".equals(schemeName)) {
				slot = ColorContext.ThemeColorSlot.StyleColor;
			}

			if(schemeColor.children().hasNext()) {
				color = ColorValue2.ofSchemeWithModifiers(slot, ColorTransforms.of(NumberParser.parseColorTransforms(schemeColor.children())));
			}
			else {
				color = ColorValue2.ofScheme(slot);
			}

			return color;
		}

		if((ColorModifiers.class.isInstance(element)) && (((ColorModifiers)element).value != null)) {
			ColorModifiers presetColor = ((ColorModifiers)element);
			// The preset name is turned into an RGB value and then handled like a hex color.
			int rgb = PresetColors.getColor(presetColor.value);
			if(presetColor.children().hasNext()) {
				color = ColorValue2.ofHexWithModifiers(rgb, ColorTransforms.of(NumberParser.parseColorTransforms(presetColor.children())));
			}
			else {
				color = ColorValue2.ofHex(rgb);
			}

			return color;
		}

		return color;
	}

	public static LineStyles.ArrowShape parseArrowShape(String value) {
		// Values are compared as constant.equals(value), so null or an unknown name returns null
		// rather than throwing.
		return ("arrow".equals(value)?LineStyles.ArrowShape.ARROW:("diamond".equals(value)?LineStyles.ArrowShape.DIAMOND:("none".equals(value)?LineStyles.ArrowShape.NONE:("oval".equals(value)?LineStyles.ArrowShape.OVAL:("stealth".equals(value)?LineStyles.ArrowShape.STEALTH:("triangle".equals(value)?LineStyles.ArrowShape.TRIANGLE:null))))));
	}

	public static LineStyles.ArrowWidth parseArrowWidth(String value) {
		// Null or unknown values keep the Medium default; "med" only confirms it.
		LineStyles.ArrowWidth width = LineStyles.ArrowWidth.Medium;
		if("lg".equals(value)) {
			width = LineStyles.ArrowWidth.Large;
		}
		else if("med".equals(value)) {
			width = LineStyles.ArrowWidth.Medium;
		}
		else if("sm".equals(value)) {
			width = LineStyles.ArrowWidth.Small;
		}

		return width;
	}

	public static LineStyles.ArrowLength parseArrowLength(String value) {
		// Same defaulting as parseArrowWidth: anything except "lg" or "sm" gives Medium.
		LineStyles.ArrowLength length = LineStyles.ArrowLength.Medium;
		if("lg".equals(value)) {
			length = LineStyles.ArrowLength.Large;
		}
		else if("med".equals(value)) {
			length = LineStyles.ArrowLength.Medium;
		}
		else if("sm".equals(value)) {
			length = LineStyles.ArrowLength.Small;
		}

		return length;
	}
}
