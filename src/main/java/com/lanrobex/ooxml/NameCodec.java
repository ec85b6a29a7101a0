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
	public static String decode(String name) {
		if (name == null)
			return null;
		for (Object[] t : TYPES) {
			if (t[1].equals(name))
				return (String) t[2];
		}
		return name;
	}
	public static String encode(Object name) {
		return decode((String) name);
	}
	public static String fromCode(short code) {
		for (Object[] t : TYPES) {
			if (((Integer) t[0]).intValue() == code)
				return (String) t[1];
		}
		return null;
	}
	public static String nameOf(short code) {
		return fromCode(code);
	}
	public static String presetName(Object name) {
		return decode((String) name);
	}
	public static Object shapeForId(short code) {
		return fromCode(code);
	}
}
