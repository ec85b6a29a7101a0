package com.lanrobex.ooxml;

import com.lanrobex.ooxml.Fill3.GradientFill;
import com.lanrobex.ooxml.Fill3.PathGradientFill;
import com.lanrobex.ooxml.Fill3.PictureFill;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Static helpers shared by the shape converters (NumberParser, ShapeConverter extend it): VML
 * value parsing, gradient stop layouts, colour and angle conversions, blip data.
 */
public class AdjustCalculator {
	public static int angleToOrdinal(int angle) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void applyCenterFocus(ColorValue2 start, ColorValue2 end, GradientFill.Builder<?> builder) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void applyCenterFocus(List<Integer> colors, double alpha1, double alpha2, List<Float> positions, GradientFill.Builder<?> builder) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void applyFullFocus(ColorValue2 start, ColorValue2 end, GradientFill.Builder<?> builder) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void applyFullFocus(List<Integer> colors, double alpha1, double alpha2, List<Float> positions, GradientFill.Builder<?> builder) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void applyHalfFocus(ColorValue2 start, ColorValue2 end, GradientFill.Builder<?> builder) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void applyHalfFocus(List<Integer> colors, double alpha1, double alpha2, List<Float> positions, GradientFill.Builder<?> builder) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void applyNegativeHalfFocus(ColorValue2 start, ColorValue2 end, GradientFill.Builder<?> builder) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void applyNegativeHalfFocus(List<Integer> colors, double alpha1, double alpha2, List<Float> positions, GradientFill.Builder<?> builder) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void applyNoFocus(ColorValue2 start, ColorValue2 end, GradientFill.Builder<?> builder) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void applyNoFocus(List<Integer> colors, double alpha1, double alpha2, List<Float> positions, GradientFill.Builder<?> builder) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void applyReverseCenterFocus(ColorValue2 start, ColorValue2 end, GradientFill.Builder<?> builder) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void applyReverseCenterFocus(List<Integer> colors, double alpha1, double alpha2, List<Float> positions, GradientFill.Builder<?> builder) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static BlipData blipDataFor(ImageSource2 source) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static BlipData blipDataOf(ImageSource2 source) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int blipHeaderSize(ImageSource2 source) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int blipRecordSize(ImageSource2 source) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static byte blipTypeOf(String name) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static double boundToDouble(int value) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static BorderStyle2 calculate(LineProperty line) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Map<String,Double> calculate(String preset, List<Double> adjusts, double width, double height) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Map<String,Double> calculate(String preset, List<Double> adjusts, Width width, Width height) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Map<String,Double> calculate(String preset, Map<String,Double> adjusts, LengthValue width, LengthValue height) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int[] capTypeOrdinals() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Fill3 combine(PictureFill picture, Fill3 fill) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ConvertedShape convert() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int convertAngle(int angle) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static double convertAngleDegrees(double angle) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static byte[] convertDib(InputStream in) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static double convertFixedValue(double value) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int convertValue(int value) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int deriveColor(int color, int value) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void fill(byte[] uid) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static double fixedToFraction(double value) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String formatOpacity(Percentage opacity) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void generateUid(byte[] uid) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int getAlpha(PropertyList properties, short id) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int getAngle(PropertyList properties) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static boolean hasHeader(InputStream in) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static boolean hasTrailer(InputStream in) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String horizontalRelationToString(HorizontalRelation relation) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static boolean isCircular(PathGradientFill fill) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static boolean isDelegable(InputStream in) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static boolean isHeaderAdjusted(InputStream in) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static boolean isOneColor(PathGradientFill fill) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static boolean isRectangular(PathGradientFill fill) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int[] joinTypeOrdinals() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static EnumProperty2<?> lineStyleOf(LineProperty line) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int normalizeDegrees(int degrees) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String parse(Percentage opacity) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static double parseAngle(String angle) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int parseColor(String color) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static List<String> parseColors(ColorValue2 color) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static double parseCrop(String crop) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int parseFocus(String focus) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Alignment2 parseHorizontalAlign(String align) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static long parseLength(String length) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Long parseLong(String value) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static long parseNumber(String value) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int parseOpacity(String opacity) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static float parsePosition(String position) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static double parseRotation(String rotation) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static byte[] readAll(InputStream in) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static byte[] readAllBytes(InputStream in) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static byte[] readBytes(InputStream in) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int rotationBucket(int angle) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static ShapeKind shapeKindOf(short shapeType) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static byte shapeTypeFor(String name) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static ColorValue2 toColor(int color) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static List<String> toColorStrings(ColorValue2 color) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static double toPercentage(double value) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static float toPixels(int value) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static ShapeKind toShapeKind(short shapeType) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int toVmlAngle(int angle) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static double toVmlFraction(int value) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static byte typeForName(String name) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String verticalRelationToString(VerticalRelation relation) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Fill3 withPicture(PictureFill picture, Fill3 fill) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
