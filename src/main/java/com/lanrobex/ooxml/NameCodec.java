package com.lanrobex.ooxml;

/** Names of the Office drawing shape types (spt) and the DrawingML preset geometry each is drawn with. */
public class NameCodec {
	/** Office drawing shape types (spt): code, name, DrawingML preset name. */
	private static final Object[][] TYPES = {
			{ 0, "NotPrimitive", "rect" }, { 1, "Rectangle", "rect" }, { 2, "RoundRectangle", "roundRect" },
			{ 3, "Ellipse", "ellipse" }, { 4, "Diamond", "diamond" }, { 5, "IsocelesTriangle", "triangle" },
			{ 6, "RightTriangle", "rtTriangle" }, { 7, "Parallelogram", "parallelogram" },
			{ 8, "Trapezoid", "trapezoid" }, { 9, "Hexagon", "hexagon" }, { 10, "Octagon", "octagon" },
			{ 11, "Plus", "plus" }, { 12, "Star", "star5" }, { 13, "Arrow", "rightArrow" },
			{ 15, "HomePlate", "homePlate" }, { 16, "Cube", "cube" }, { 19, "Arc", "arc" },
			{ 20, "Line", "line" }, { 21, "Plaque", "plaque" }, { 22, "Can", "can" }, { 23, "Donut", "donut" },
			{ 56, "Pentagon", "pentagon" }, { 58, "Seal8", "star8" }, { 59, "Seal16", "star16" },
			{ 73, "LightningBolt", "lightningBolt" }, { 75, "PictureFrame", "rect" }, { 92, "Seal24", "star24" },
			{ 187, "Seal4", "star4" }, { 202, "TextBox", "rect" } };

	/** The preset name of a shape type name; a name that is no type name is taken as a preset name. */
	public static String decode(String p0) {
		if (p0 == null)
			return null;
		for (Object[] t : TYPES) {
			if (t[1].equals(p0))
				return (String) t[2];
		}
		return p0;
	}
	public static String encode(Object p0) {
		return decode((String) p0);
	}
	public static String fromCode(short p0) {
		for (Object[] t : TYPES) {
			if (((Integer) t[0]).intValue() == p0)
				return (String) t[1];
		}
		return null;
	}
	public static String nameOf(short p0) {
		return fromCode(p0);
	}
	public static String presetName(Object p0) {
		return decode((String) p0);
	}
	public static Object shapeForId(short p0) {
		return fromCode(p0);
	}
}
