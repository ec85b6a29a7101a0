package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextDirection extends Element2 {
	public static LayoutEnums.TextDirection EastAsianVertical;
	public static LayoutEnums.TextDirection Horizontal;
	public static LayoutEnums.TextDirection MongolianVerticl;
	public static LayoutEnums.TextDirection Vertical;
	public static LayoutEnums.TextDirection Vertical270;
	public static LayoutEnums.TextDirection WordArtVertical;
	public static LayoutEnums.TextDirection WordArtVerticalRightToLeft;
}
