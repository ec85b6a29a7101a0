package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * An OfficeArt blip (MS-ODRAW 2.2.23): its type (record type less 0xF018: 2 EMF, 3 WMF, 4 PICT, 5
 * JPEG, 6 PNG, 7 DIB, 17 TIFF, 18 CMYK JPEG) and its record body (the uid, then a metafile header
 * or a tag byte, then the picture), and where it was read in the pictures stream.
 */
public class BlipData {
	public int[] data;
	private int type;
	private byte[] bytes = new byte[0];
	private int offset;
	private int uids = 1;

	public static BlipData create(int type) {
		BlipData blip = new BlipData();
		blip.type = type;
		return blip;
	}

	/** The record body. */
	public byte[] getBytes() {
		return bytes;
	}

	public int[] getData() {
		return data;
	}

	/** The file extension of a blip type. */
	public static String getExtension(int type) {
		switch (type) {
		case 2: return ".emf";
		case 3: return ".wmf";
		case 4: return ".pict";
		case 6: return ".png";
		case 7: return ".dib";
		case 17: return ".tiff";
		default: return ".jpg";
		}
	}

	public int getType() {
		return type;
	}

	public void setData(byte[] bytes) {
		this.bytes = bytes;
	}

	/** How many 16-byte uids open the body (2 when the record instance is the odd one of its type). */
	public int getUids() {
		return uids;
	}

	public void setUids(int uids) {
		this.uids = uids;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	/** Writes the blip record: its header (instance of the type and its uid count) and its body. */
	public void write(StreamWriter writer) throws IOException {
		int[] instances = { 0, 0, 0x3D4, 0x216, 0x542, 0x46A, 0x6E0, 0x7A8 };
		int instance = type < instances.length ? instances[type] : type == 17 ? 0x6E4 : 0x6E2;
		if (uids == 2) instance++;
		writer.writeUnsignedShort(instance << 4);
		writer.writeUnsignedShort(0xF018 + type);
		writer.writeInt(bytes.length);
		writer.writeBytes(bytes);
	}

	public void writeTo(StreamWriter writer) throws IOException {
		write(writer);
	}
}
