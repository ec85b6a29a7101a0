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
		return degrees180(angle - 90);
	}
	public static void applyCenterFocus(ColorValue2 start, ColorValue2 end, GradientFill.Builder<?> builder) {
		// Gradient stops for a VML/OfficeArt the centred variant: start, end in the middle, start again.
		addStops(builder, start, 0f, end, 50000f, start, 100000f);
	}
	public static void applyCenterFocus(List<Integer> colors, double alpha1, double alpha2, List<Float> positions, GradientFill.Builder<?> builder) {
		addStops(builder, colors, alpha1, alpha2, positions, MIRROR);
	}
	public static void applyFullFocus(ColorValue2 start, ColorValue2 end, GradientFill.Builder<?> builder) {
		// Gradient stops for a VML/OfficeArt focus 100: start at 0, end at the far side.
		addStops(builder, start, 0f, end, 100000f);
	}
	public static void applyFullFocus(List<Integer> colors, double alpha1, double alpha2, List<Float> positions, GradientFill.Builder<?> builder) {
		addStops(builder, colors, alpha1, alpha2, positions, FULL);
	}
	public static void applyHalfFocus(ColorValue2 start, ColorValue2 end, GradientFill.Builder<?> builder) {
		// Gradient stops for a VML/OfficeArt focus 50: start, end in the middle, start again.
		addStops(builder, start, 0f, end, 50000f, start, 100000f);
	}
	public static void applyHalfFocus(List<Integer> colors, double alpha1, double alpha2, List<Float> positions, GradientFill.Builder<?> builder) {
		addStops(builder, colors, alpha1, alpha2, positions, MIRROR);
	}
	public static void applyNegativeHalfFocus(ColorValue2 start, ColorValue2 end, GradientFill.Builder<?> builder) {
		// Gradient stops for a VML/OfficeArt focus -50: end, start in the middle, end again.
		addStops(builder, end, 0f, start, 50000f, end, 100000f);
	}
	public static void applyNegativeHalfFocus(List<Integer> colors, double alpha1, double alpha2, List<Float> positions, GradientFill.Builder<?> builder) {
		addStops(builder, colors, alpha1, alpha2, positions, REVERSE_MIRROR);
	}
	public static void applyNoFocus(ColorValue2 start, ColorValue2 end, GradientFill.Builder<?> builder) {
		// Gradient stops for a VML/OfficeArt no focus: the end colour at 0, the start colour at the far side.
		addStops(builder, end, 0f, start, 100000f);
	}
	public static void applyNoFocus(List<Integer> colors, double alpha1, double alpha2, List<Float> positions, GradientFill.Builder<?> builder) {
		addStops(builder, colors, alpha1, alpha2, positions, NONE);
	}
	public static void applyReverseCenterFocus(ColorValue2 start, ColorValue2 end, GradientFill.Builder<?> builder) {
		// Gradient stops for a VML/OfficeArt the reversed centred variant: end, start in the middle, end again.
		addStops(builder, end, 0f, start, 50000f, end, 100000f);
	}
	public static void applyReverseCenterFocus(List<Integer> colors, double alpha1, double alpha2, List<Float> positions, GradientFill.Builder<?> builder) {
		addStops(builder, colors, alpha1, alpha2, positions, REVERSE_MIRROR);
	}
	public static BlipData blipDataFor(ImageSource2 source) {
		return blipDataOf(source);
	}
	/**
	 * The OfficeArt blip of an image, its record body after the 8-byte header: the 16-byte uid,
	 * then for a metafile (EMF 2, WMF 3, PICT 4) the 34-byte metafile header (size, rcBounds,
	 * ptSize in EMUs, saved size, no compression, no filter) and the data, for a bitmap (JPEG 5,
	 * PNG 6, DIB 7) the tag 0xFF and the data. A WMF leaves its 22-byte placeable header out, which
	 * gives the bounds (else 200x200 points as the record writers use); a DIB leaves out its BMP
	 * file header. Another image is its bytes alone.
	 */
	public static BlipData blipDataOf(ImageSource2 source) {
		byte type = blipTypeOf(source.getName());
		byte[] image;
		try (InputStream in = source.openStream()) {
			image = readAll(in);
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		java.nio.ByteBuffer data;
		byte[] uid = new byte[16];
		generateUid(uid);
		if (type >= 2 && type <= 4) {
			int left = 0, top = 0, right = 200, bottom = 200;
			long cx = 2540000, cy = 2540000;
			java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(image).order(java.nio.ByteOrder.LITTLE_ENDIAN);
			if (type == 3 && image.length >= 22 && header.getInt(0) == 0x9AC6CDD7) {
				left = header.getShort(6);
				top = header.getShort(8);
				right = header.getShort(10);
				bottom = header.getShort(12);
				int inch = header.getShort(14) & 0xffff;
				cx = inch == 0 ? cx : (right - left) * 914400L / inch;
				cy = inch == 0 ? cy : (bottom - top) * 914400L / inch;
				image = java.util.Arrays.copyOfRange(image, 22, image.length);
			}
			data = java.nio.ByteBuffer.allocate(50 + image.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
			data.put(uid).putInt(image.length).putInt(left).putInt(top).putInt(right).putInt(bottom);
			data.putInt((int) cx).putInt((int) cy).putInt(image.length).put((byte) 0xFE).put((byte) 0xFE);
		} else if (type >= 5 && type <= 7) {
			if (type == 7 && image.length >= 14 && image[0] == 'B' && image[1] == 'M') {
				image = java.util.Arrays.copyOfRange(image, 14, image.length);
			}
			data = java.nio.ByteBuffer.allocate(17 + image.length);
			data.put(uid).put((byte) 0xFF);
		} else {
			data = java.nio.ByteBuffer.allocate(image.length);
		}
		data.put(image);
		BlipData blip = BlipData.create(type);
		blip.setData(data.array());
		return blip;
	}
	public static int blipHeaderSize(ImageSource2 source) {
		return blipRecordSize(source);
	}
	public static int blipRecordSize(ImageSource2 source) {
		// The image's size in bytes, the blip data a record carries.
		try (InputStream in = source.openStream()) {
			long n = 0;
			byte[] buffer = new byte[8192];
			int r;
			while ((r = in.read(buffer)) != -1) {
				n += r;
			}
			return (int) n;
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}
	public static byte blipTypeOf(String name) {
		// The OfficeArt blip type of an image by its file name or its content type (what an image
		// source's getName gives): EMF 2, WMF 3, PICT 4, JPEG 5, PNG 6, DIB/BMP 7, TIFF 0x11;
		// anything else is 1 (unknown).
		String n = name == null ? "" : name.toLowerCase(java.util.Locale.ROOT);
		if (n.endsWith(".emf") || n.endsWith("/x-emf")) {
			return 2;
		} else if (n.endsWith(".wmf") || n.endsWith("/x-wmf")) {
			return 3;
		} else if (n.endsWith(".pict") || n.endsWith(".pct") || n.endsWith("/x-pict")) {
			return 4;
		} else if (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith("/jpeg")) {
			return 5;
		} else if (n.endsWith(".png") || n.endsWith("/png")) {
			return 6;
		} else if (n.endsWith(".bmp") || n.endsWith(".dib") || n.endsWith("/bmp") || n.endsWith("/x-ms-bmp") || n.endsWith("/dib")) {
			return 7;
		} else if (n.endsWith(".tif") || n.endsWith(".tiff") || n.endsWith("/tiff")) {
			return 0x11;
		}
		return 1;
	}
	public static double boundToDouble(int value) {
		// A crop side in 1000ths of a percent as a 16.16 fraction (the VML "f" form): 50000 gives 32768.
		return value * 65536d / 100000d;
	}
	public static BorderStyle2 calculate(LineProperty line) {
		// The border style a line draws as: its compound type (double, thick-thin, ...), else its dash.
		if (line.getCompoundType() != null && line.getCompoundType().getValue() != null) {
			switch (line.getCompoundType().getValue()) {
			case DOUBLE_LINES:
				return BorderStyle2.Double;
			case THICK_THIN_LINES:
				return BorderStyle2.ThickThinSmallGap;
			case THIN_THICK_LINES:
				return BorderStyle2.ThinThickSmallGap;
			case THIN_THICK_THIN_LINES:
				return BorderStyle2.Triple;
			default:
				break;
			}
		}
		LineDash dash = line.getDash();
		if (dash == null || isDash(dash, LineDash.SOLID) || isDash(dash, LineDash.SYS_DOT)) {
			return BorderStyle2.Single;
		}
		if (isDash(dash, LineDash.ROUND_DOT) || isDash(dash, LineDash.SQUARE_DOT)) {
			return BorderStyle2.Dotted;
		}
		if (isDash(dash, LineDash.DASH_DOT) || isDash(dash, LineDash.LONG_DASH_DOT) || isDash(dash, LineDash.SYS_DASH_DOT)) {
			return BorderStyle2.DotDash;
		}
		if (isDash(dash, LineDash.LONG_DASH_DOT_DOT) || isDash(dash, LineDash.SYS_DASH_DOT_DOT)) {
			return BorderStyle2.DotDotDash;
		}
		return BorderStyle2.Dashed;
	}
	/**
	 * VML/OfficeArt adjust values (adj1..adj8, null where absent) as DrawingML adjusts of the
	 * preset. A VML adjust is a length in the 21600-unit coordinate space laid over the width; a
	 * DrawingML one is in 100000ths of the shorter side (ss). So for a 200x100 shape a VML 5400
	 * (a quarter of the width, 50) gives 50000. One value is named "adj", as the one-adjust
	 * presets name it; more are named adj1..adjN by position. Null when none is given.
	 */
	public static Map<String,Double> calculate(String preset, List<Double> adjusts, double width, double height) {
		if (preset == null || adjusts == null) {
			return null;
		}
		double ratio = sideRatio(width, height);
		int count = 0;
		for (Double v : adjusts) {
			if (v != null) {
				count++;
			}
		}
		if (count == 0) {
			return null;
		}
		Map<String,Double> result = new java.util.HashMap<String,Double>();
		for (int i = 0; i < adjusts.size(); i++) {
			Double v = adjusts.get(i);
			if (v != null) {
				result.put(count == 1 ? "adj" : "adj" + (i + 1), v * ratio * 100000d / 21600d);
			}
		}
		return result;
	}
	public static Map<String,Double> calculate(String preset, List<Double> adjusts, Width width, Width height) {
		return calculate(preset, adjusts, (double) width.getValue(), (double) height.getValue());
	}
	public static Map<String,Double> calculate(String preset, List<Double> adjusts, LengthValue width, LengthValue height) {
		return calculate(preset, adjusts, (double) width.getValue(), (double) height.getValue());
	}
	/**
	 * The other way: DrawingML adjusts ("adj" or adj1..adjN) as VML adjust values adj1..adjN in
	 * the 21600-unit space over the width. Null when there are none.
	 */
	public static Map<String,Double> calculate(String preset, Map<String,Double> adjusts, Width width, Width height) {
		if (preset == null || adjusts == null || adjusts.isEmpty()) {
			return null;
		}
		double ratio = sideRatio(width.getValue(), height.getValue());
		Map<String,Double> result = new java.util.HashMap<String,Double>();
		for (Map.Entry<String,Double> e : adjusts.entrySet()) {
			String key = e.getKey();
			if (e.getValue() == null || key == null || !key.startsWith("adj")) {
				continue;
			}
			result.put("adj".equals(key) ? "adj1" : key, e.getValue() / ratio * 21600d / 100000d);
		}
		return result;
	}
	/** The width over the shorter side (1 when either side is 0 or unknown). */
	private static double sideRatio(double width, double height) {
		if (width <= 0 || height <= 0) {
			return 1;
		}
		return width / Math.min(width, height);
	}
	private static final int FULL = 0;
	private static final int NONE = 1;
	private static final int MIRROR = 2;
	private static final int REVERSE_MIRROR = 3;

	/** Adds (colour, position) pairs as gradient stops; positions in 1000ths of a percent. */
	private static void addStops(GradientFill.Builder<?> builder, Object... stops) {
		for (int i = 0; i < stops.length; i += 2) {
			builder.addStopColor((ColorValue2) stops[i]);
			builder.addStopPosition((Float) stops[i + 1]);
		}
	}

	/**
	 * Adds the stops of a many-colour gradient (ARGB colours at positions 0..100000, the first
	 * with opacity alpha1, the last with alpha2 and those between interpolated). FULL keeps them
	 * as given, NONE reverses them, MIRROR squeezes them into the first half and mirrors them into
	 * the second, REVERSE_MIRROR does that with the reversed list.
	 */
	private static void addStops(GradientFill.Builder<?> builder, List<Integer> colors, double alpha1, double alpha2,
			List<Float> positions, int mode) {
		int n = Math.min(colors.size(), positions.size());
		List<ColorValue2> stopColors = new java.util.ArrayList<ColorValue2>();
		List<Float> stopPositions = new java.util.ArrayList<Float>();
		for (int i = 0; i < n; i++) {
			float p = positions.get(i);
			double alpha = alpha1 + (alpha2 - alpha1) * p / 100000d;
			stopColors.add(ColorValue2.ofHexWithModifiers(colors.get(i),
					ColorTransforms.of(new AlphaTransform((int) Math.round(alpha)))));
			stopPositions.add(p);
		}
		if (mode == NONE || mode == REVERSE_MIRROR) {
			java.util.Collections.reverse(stopColors);
			java.util.Collections.reverse(stopPositions);
			for (int i = 0; i < n; i++) {
				stopPositions.set(i, 100000f - stopPositions.get(i));
			}
		}
		if (mode == MIRROR || mode == REVERSE_MIRROR) {
			for (int i = 0; i < n; i++) {
				stopPositions.set(i, stopPositions.get(i) / 2);
			}
			for (int i = n - 2; i >= 0; i--) {
				stopColors.add(stopColors.get(i));
				stopPositions.add(100000f - stopPositions.get(i));
			}
		}
		for (int i = 0; i < stopColors.size(); i++) {
			builder.addStopColor(stopColors.get(i));
			builder.addStopPosition(stopPositions.get(i));
		}
	}
	/** Up to count first bytes of the stream, which is closed after. */
	private static byte[] readHead(InputStream in, int count) {
		try {
			byte[] b = new byte[count];
			int n = 0;
			int r;
			while (n < count && (r = in.read(b, n, count - n)) > 0) {
				n += r;
			}
			return n == count ? b : java.util.Arrays.copyOf(b, n);
		} catch (java.io.IOException e) {
			return new byte[0];
		} finally {
			try {
				in.close();
			} catch (java.io.IOException e) {
				// nothing to do
			}
		}
	}
	/** The dash constants are each their own class. */
	private static boolean isDash(LineDash dash, LineDash kind) {
		return dash.getClass() == kind.getClass();
	}
	/** A little-endian 32-bit value at offset. */
	private static int le32(byte[] b, int offset) {
		return (b[offset] & 0xff) | (b[offset + 1] & 0xff) << 8 | (b[offset + 2] & 0xff) << 16 | (b[offset + 3] & 0xff) << 24;
	}
	/** Degrees within -180 (excluded) to 180. */
	private static int degrees180(int degrees) {
		int d = normalizeDegrees(degrees);
		return d > 180 ? d - 360 : d;
	}
	/** A fraction given plainly (".25") or in the 16.16 form ("16384f"). */
	private static double fraction(String value) {
		if (value.endsWith("f")) {
			return Double.parseDouble(value.substring(0, value.length() - 1)) / 65536d;
		}
		return Double.parseDouble(value);
	}
	public static int[] capTypeOrdinals() {
		// Flat 1, Round 2, Square 3 by CapType ordinal, as the line writers switch on them.
		return EnumSwitchMaps.getLineCapMap();
	}
	public static Fill3 combine(PictureFill picture, Fill3 fill) {
		// A picture over the shape's own fill (a group fill); without a picture just the fill.
		return picture == null ? fill : new Fill3.GroupFill(picture, fill);
	}
	public static int convertAngle(int angle) {
		// The other way: a VML fill angle in degrees as a DrawingML one in 60000ths (-90 gives 0).
		int d = (angle + 90) % 360;
		return (d < 0 ? d + 360 : d) * 60000;
	}
	public static double convertAngleDegrees(double angle) {
		// Degrees in 60000ths of a degree.
		return angle * 60000d;
	}
	public static byte[] convertDib(InputStream in) {
		// A DIB (BITMAPINFOHEADER, colour table, pixels) as a .bmp file: the 14-byte file header
		// "BM", file size, 0, offset of the pixels goes in front. Data that is already a .bmp stays.
		byte[] dib = readAll(in);
		if (dib.length < 40 || (dib[0] == 'B' && dib[1] == 'M')) {
			return dib;
		}
		int headerSize = le32(dib, 0);
		int bitCount = (dib[14] & 0xff) | (dib[15] & 0xff) << 8;
		int compression = le32(dib, 16);
		int colorsUsed = le32(dib, 32);
		int colors = colorsUsed != 0 ? colorsUsed : (bitCount <= 8 ? 1 << bitCount : 0);
		int masks = compression == 3 && headerSize == 40 ? 12 : 0;
		int offset = 14 + headerSize + masks + colors * 4;
		int size = 14 + dib.length;
		byte[] bmp = new byte[size];
		bmp[0] = 'B';
		bmp[1] = 'M';
		for (int i = 0; i < 4; i++) {
			bmp[2 + i] = (byte) (size >>> (8 * i));
			bmp[10 + i] = (byte) (offset >>> (8 * i));
		}
		System.arraycopy(dib, 0, bmp, 14, dib.length);
		return bmp;
	}
	public static double convertFixedValue(double value) {
		// A VML value in 65536ths in 1000ths of a percent, as DrawingML takes it: 32768 gives 50000.
		return toPercentage(value);
	}
	public static int convertValue(int value) {
		// A v:fill angle (NumberParser.parseDecimal), as toAngle converts it.
		return NumberParser.toAngle(value);
	}
	public static void fill(byte[] uid) {
		generateUid(uid);
	}
	public static double fixedToFraction(double value) {
		// An OfficeArt rotation in degrees (property 4 over 65536), within 0 up to 360: -30 gives 330.
		double d = value % 360d;
		return d < 0 ? d + 360d : d;
	}
	public static String formatOpacity(Percentage opacity) {
		return NumberParser.formatRatio(opacity);
	}
	public static void generateUid(byte[] uid) {
		// A fresh blip id (the 16-byte rgbUid of a blip store entry and its blip), from a random UUID.
		java.util.UUID id = java.util.UUID.randomUUID();
		long[] halves = { id.getMostSignificantBits(), id.getLeastSignificantBits() };
		for (int i = 0; i < uid.length && i < 16; i++) {
			uid[i] = (byte) (halves[i / 8] >>> (56 - 8 * (i % 8)));
		}
	}
	/**
	 * The gradient angle (fillAngle, 395) in whole degrees within 0..359; the record stores a
	 * 16.16 fixed-point value, so 0xFFA60000 (-90) gives 270. Without the property it is 0.
	 */
	public static int getAngle(EscherPropertyList properties) {
		IntProperty2 angle = properties.getProperty(395);
		if (angle == null) {
			return 0;
		}
		int degrees = (angle.getValue() >> 16) % 360;
		return degrees < 0 ? degrees + 360 : degrees;
	}
	public static boolean hasHeader(InputStream in) {
		// Whether a WMF starts with the placeable header (key 0x9AC6CDD7, little-endian).
		byte[] b = readHead(in, 4);
		return b.length == 4 && (b[0] & 0xff) == 0xd7 && (b[1] & 0xff) == 0xcd && (b[2] & 0xff) == 0xc6
				&& (b[3] & 0xff) == 0x9a;
	}
	public static boolean hasTrailer(InputStream in) {
		// Whether a bitmap still has its 14-byte BMP file header ("BM"), which a DIB blip leaves out.
		byte[] b = readHead(in, 2);
		return b.length == 2 && b[0] == 'B' && b[1] == 'M';
	}
	public static String horizontalRelationToString(HorizontalRelation relation) {
		return NumberParser.horizontalRelationName(relation);
	}
	public static boolean isCircular(PathGradientFill fill) {
		return fill.getShadeType() != null && fill.getShadeType().getValue() == ShapeKind.Circle;
	}
	public static boolean isDelegable(InputStream in) {
		// A WMF with a placeable header goes the metafile-blip way.
		return hasHeader(in);
	}
	public static boolean isHeaderAdjusted(InputStream in) {
		// A bitmap with its BMP file header is 14 bytes longer than the DIB blip.
		return hasTrailer(in);
	}
	public static boolean isOneColor(PathGradientFill fill) {
		return fill.getGradientColorType() != null && fill.getGradientColorType().getValue() == ColorMode.OneColor;
	}
	public static boolean isRectangular(PathGradientFill fill) {
		return fill.getShadeType() != null && fill.getShadeType().getValue() == ShapeKind.Rectangle;
	}
	public static int[] joinTypeOrdinals() {
		// Round 1, Bevel 2, Miter 3 by JoinType ordinal.
		return EnumSwitchMaps.getLineJoinMap();
	}
	public static EnumProperty2<?> lineStyleOf(LineProperty line) {
		return EnumProperty2.of(calculate(line));
	}
	public static int normalizeDegrees(int degrees) {
		int d = degrees % 360;
		return d < 0 ? d + 360 : d;
	}
	public static String parse(Percentage opacity) {
		return NumberParser.formatRatio(opacity);
	}
	public static double parseAngle(String angle) {
		// Degrees, plain ("90") or 16.16 fixed ("5898240fd").
		String v = angle.trim();
		if (v.endsWith("fd")) {
			return Double.parseDouble(v.substring(0, v.length() - 2)) / 65536d;
		}
		return Double.parseDouble(v);
	}
	public static int parseColor(String color) {
		return NumberParser.parseColorString(color.trim());
	}
	public static List<String> parseColors(ColorValue2 color) {
		return NumberParser.colorToStrings(color);
	}
	public static double parseCrop(String crop) {
		// v:imagedata crop (".1" or "6554f") in 1000ths of a percent, as a:srcRect takes it.
		return fraction(crop.trim()) * 100000d;
	}
	public static int parseFocus(String focus) {
		// v:fill@focus: "50%", "-100%" or a fraction (".5"), as a whole percentage.
		String v = focus.trim();
		if (v.endsWith("%")) {
			return (int) Math.round(Double.parseDouble(v.substring(0, v.length() - 1)));
		}
		return (int) Math.round(fraction(v) * 100);
	}
	public static Alignment2 parseHorizontalAlign(String align) {
		return NumberParser.parseAlignment(align);
	}
	public static long parseLength(String length) {
		return NumberParser.parseEmuLength(length.trim());
	}
	public static Long parseLong(String value) {
		return value == null || value.trim().length() == 0 ? null : Long.valueOf(parseNumber(value));
	}
	public static long parseNumber(String value) {
		// A VML coordinate: with a unit as a length (twentieths of a point), else the number rounded.
		String v = value.trim();
		if (v.length() > 2 && Character.isLetter(v.charAt(v.length() - 1))) {
			return NumberParser.parseEmuLength(v);
		}
		return Math.round(Double.parseDouble(v));
	}
	public static int parseOpacity(String opacity) {
		return NumberParser.parsePercentageFraction(opacity);
	}
	public static float parsePosition(String position) {
		// A gradient stop position ("50%", ".5" or the 16.16 form "32768f") as a fraction 0..1.
		String v = position.trim();
		if (v.endsWith("%")) {
			return (float) (Double.parseDouble(v.substring(0, v.length() - 1)) / 100);
		}
		return (float) fraction(v);
	}
	public static double parseRotation(String rotation) {
		return parseAngle(rotation);
	}
	public static byte[] readAll(InputStream in) {
		// Everything left in the stream.
		try {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}
	public static byte[] readAllBytes(InputStream in) {
		return readAll(in);
	}
	public static byte[] readBytes(InputStream in) {
		return readAll(in);
	}
	public static int rotationBucket(int angle) {
		// As angleToOrdinal, with the angle first rounded to the nearest 45 degrees.
		return degrees180((int) Math.round(angle / 45d) * 45 - 90);
	}
	public static ShapeKind shapeKindOf(short shapeType) {
		// The path gradient shape for a VML/OfficeArt shape type: ellipse (3) spreads as a circle,
		// rectangle (1) and rounded rectangle (2) as a rectangle, the others along their own outline.
		switch (shapeType) {
		case 3:
			return ShapeKind.Circle;
		case 1:
		case 2:
			return ShapeKind.Rectangle;
		default:
			return ShapeKind.Shape;
		}
	}
	public static byte shapeTypeFor(String name) {
		return blipTypeOf(name);
	}
	public static List<String> toColorStrings(ColorValue2 color) {
		return NumberParser.colorToStrings(color);
	}
	public static double toPercentage(double value) {
		// An OfficeArt 16.16 fraction (crop) in 1000ths of a percent: 32768 gives 50000.
		return value / 65536d * 100000d;
	}
	public static float toPixels(int value) {
		return (float) (value * 65536d / 100000d);
	}
	public static ShapeKind toShapeKind(short shapeType) {
		return shapeKindOf(shapeType);
	}
	public static int toVmlAngle(int angle) {
		// A DrawingML gradient angle (60000ths of a degree, 0 = left to right, clockwise) as a VML /
		// OfficeArt one in degrees (0 = top to bottom): 0 gives -90, 5400000 gives 0.
		return degrees180(angle / 60000 - 90);
	}
	public static double toVmlFraction(int value) {
		// A crop side in 1000ths of a percent as a 16.16 fraction (the VML "f" form): 50000 gives 32768.
		return value * 65536d / 100000d;
	}
	public static byte typeForName(String name) {
		return blipTypeOf(name);
	}
	public static String verticalRelationToString(VerticalRelation relation) {
		return NumberParser.verticalRelationName(relation);
	}
	public static Fill3 withPicture(PictureFill picture, Fill3 fill) {
		return combine(picture, fill);
	}
}
