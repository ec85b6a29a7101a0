/*
 * Parses a font record from the data source into fields and, when applied, turns them into an
 * Android TextPaint that it hands to the renderer. The constructor reads fixed-size fields in
 * order: a signed height, four 16-bit values, eight single bytes, and a face name field of up to
 * 32 bytes. apply copies the character set, orientation and escapement onto the renderer on every
 * call, but builds the paint only on the first call and reuses it after that. The map mode and
 * text scale seen on that first call therefore fix the text size.
 */
package com.lanrobex.ooxml;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.io.IOException;

public final class FontRecord implements MetafileObject {
	private TextPaint paint;
	private int charSet;
	private int clipPrecision;
	private int escapement;
	private String faceName;
	private boolean italic;
	private int height;
	private int orientation;
	private int outPrecision;
	private int pitchAndFamily;
	private int quality;
	private boolean strikeOut;
	private boolean underline;
	private int weight;
	private int width;

	/**
	 * Initializes a new instance of the FontRecord class.
	 */
	public FontRecord(DataSource dataSource) throws IOException {
		this.paint = null;
		// Height is read signed; apply drops its sign later.
		this.height = dataSource.readInt16();
		this.width = dataSource.readUnsignedShort();
		this.escapement = dataSource.readUnsignedShort();
		this.orientation = dataSource.readUnsignedShort();
		this.weight = dataSource.readUnsignedShort();
		// Any nonzero byte counts as true for these three flags.
		this.italic = dataSource.readUnsignedByte() > 0;
		this.underline = dataSource.readUnsignedByte() > 0;
		this.strikeOut = dataSource.readUnsignedByte() > 0;
		this.charSet = dataSource.readUnsignedByte();
		this.outPrecision = dataSource.readUnsignedByte();
		this.clipPrecision = dataSource.readUnsignedByte();
		this.quality = dataSource.readUnsignedByte();
		this.pitchAndFamily = dataSource.readUnsignedByte();
		this.faceName = readFaceName(dataSource, 32);
	}

	/**
	 * Performs the drawing action using the specified element renderer.
	 * 
	 * @param renderer
	 *            The element renderer for this record.
	 */
	@Override
	public final void apply(BitmapRenderer renderer) {
		((WmfRenderer) renderer).charSet = this.charSet;
		// Both angles are stored in tenths of a degree, so 900 becomes 90.0.
		renderer.setOrientation((float) this.orientation / 10.0F);
		renderer.setEscapement((float) this.escapement / 10.0F);
		if (paint == null) {
			paint = new TextPaint();

			if (italic) {
				paint.setTextSkewX(-0.25f); // -14 degrees.
			}
			if (underline) {
				paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			}
			if (strikeOut) {
				paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}
			// Weights above 450 select bold, so 400 stays normal and 700 is bold.
			int style = weight > 450 ? Typeface.BOLD : Typeface.NORMAL;
			paint.setTypeface(Typeface.create(this.faceName, style));

			renderer.getTextScale();
			// For map modes other than the two below, the size is the absolute height, so -12
			// gives 12.
			float translation = (float) Math.abs(height);
			if (renderer.getMapMode() == MapMode.MM_ANISOTROPIC) {
				translation = Math.abs(height);
			} else if (renderer.getMapMode() == MapMode.MM_TEXT){
				// Height scaled from 96 dpi to points, either sign giving a positive size.
				if (renderer.getTextScale() != 0f)
					translation = Math.abs(height * 72 / 96);
				else
					translation =  Math.abs(height);
			}
			paint.setTextSize(translation);
		}

		renderer.setTextPaint(paint);
	}

	/**
	 * Stops just past the first zero byte, so after a short name the stream is left at that point
	 * within the field.
	 */
	private static String readFaceName(DataSource dataSource, int length) throws IOException {
		byte[] buffer = new byte[32];
		int i = 0;
		for (; i < 32; ++i) {
			byte next = dataSource.readByte();
			if (next == 0) {
				break;
			}
			buffer[i] = next;
		}
		// No terminator within the field: the name is treated as empty.
		if (i == 32) {
			i = 0;
		}
		// Bytes are decoded with the platform default charset.
		return new String(buffer, 0, i);
	}

	@Override
	public final String toString() {
		return new StringBuilder().append("FontObj \n height ").append(this.height).append("\n width ").append(this.width).append("\n escapement ").append(this.escapement).append("\n orientation ").append(this.orientation).append("\n weight ").append(this.weight).append("\n italic ").append(this.italic).append("\n underline ").append(this.underline).append("\n strikeout ").append(this.strikeOut).append("\n charSet ").append(this.charSet).append("\n outPrecision ").append(this.outPrecision).append("\n clipPrecision ").append(this.clipPrecision).append("\n quality ").append(this.quality).append("\n pitchAndFamily ").append(this.pitchAndFamily).append("\n faceFamily ").append(this.faceName).toString();
	}
}
