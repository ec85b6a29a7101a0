package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ViewUtils {
	public static ShapeMetrics getChildBounds(EscherContainer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static ShapeMetrics getGroupBounds(EscherContainer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static ShapeMetrics getRectBounds(EscherContainer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static TextRun getTextRun(EscherContainer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static boolean isDateTimePlaceholder(EscherContainer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static boolean isFooterPlaceholder(EscherContainer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static boolean isHeaderPlaceholder(EscherContainer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static boolean isSlideNumberPlaceholder(EscherContainer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String mapGeometryName(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object toArrowLength(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object toArrowType(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object toArrowWidth(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static BitmapGenerator toBitmapGenerator(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static DashSpec toDashSpec(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object toFieldAlign(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object toLineCap(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object toLineJoin(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object toLineMode(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object toOrientation(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Placeholder.PlaceholderType toPlaceholderType(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static PlacementMode toPlacementMode(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int toRotationAngle(float p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public enum ViewType {
		Slide, Notes, NotesMaster
	}
}
