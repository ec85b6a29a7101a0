package com.lanrobex.ooxml;

import java.io.IOException;

/** A picture border (Brc80): width in eighths of a point, border type, colour index. */
public class PictureBorder {
	public short borderType;
	public int color;
	public Object lineStyle;
	public int lineWidth;

	/** Reads one border; null for none (type 0). */
	public static PictureBorder read(DataReader in) throws IOException {
		byte[] b = in.readBytes(4);
		if (b[1] == 0) {
			return null;
		}
		PictureBorder style = new PictureBorder();
		style.lineWidth = b[0] & 0xFF;
		style.borderType = (short) (b[1] & 0xFF);
		style.color = b[2] & 0xFF;
		return style;
	}
	public void write(StreamWriter out) throws IOException {
		out.writeByte((byte) lineWidth);
		out.writeByte((byte) borderType);
		out.writeByte((byte) color);
		out.writeByte((byte) 0);
	}
}
