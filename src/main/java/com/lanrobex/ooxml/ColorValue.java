package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A colour as one packed int: 0xRRGGBB (or 0xAARRGGBB when built with its alpha) from a theme or a
 * DrawingML colour element; from the 4 bytes of a binary text record (red, green, blue, index) the
 * bytes read little-endian, as the record readers unpack them.
 */
public class ColorValue extends ModelElement {
	public int value;
	/** The same packed value, under the name ParagraphStyleBuilder reads it by. */
	public int color;
	private final boolean hasAlpha;

	public ColorValue(int value) {
		this(value, false);
	}
	public ColorValue(int value, boolean hasAlpha) {
		this.value = value;
		this.color = value;
		this.hasAlpha = hasAlpha;
	}
	public ColorValue(byte[] bytes) {
		this(LittleEndian.getInt(bytes, 0));
	}
	public ColorValue(int red, int green, int blue) {
		this((red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF));
	}
	public static ColorValue fromRgb(int rgb) {
		return new ColorValue(rgb);
	}
	public int getRgb() {
		return value & 0xFFFFFF;
	}
	public int getValue() {
		return value;
	}
	/** A colour of a binary colour scheme, stored as red, green, blue, unused bytes read little-endian. */
	public static Color2 of(int colorRef) {
		return Color2.rgbHex((colorRef & 0xFF) << 16 | (colorRef & 0xFF00) | ((colorRef >> 16) & 0xFF));
	}
	/** Opaque unless the colour was built with its alpha. */
	public int toArgb() {
		return hasAlpha ? value : 0xFF000000 | value;
	}
	public void write(OutputStream out) throws IOException {
		LittleEndian.writeInt(value, out);
	}
	public void writeTo(OutputStream out) throws IOException {
		write(out);
	}
}
