package com.lanrobex.ooxml;

import android.graphics.Region.Op;
import java.io.IOException;

/** One record of a WMF or EMF file: read from its body, then drawn on a renderer. */
public abstract class MetafileRecord {
	/** The record type. */
	public final int type;
	/** How a clip region record combines with the clip. */
	public Op op;

	public MetafileRecord(int type, Op op) {
		this.type = type;
		this.op = op;
	}
	/** The region operation of a RegionMode value (RGN_AND 1, RGN_OR 2, RGN_XOR 3, RGN_DIFF 4, RGN_COPY 5). */
	public Op parseOp(int mode) {
		switch (mode) {
		case 1:
			return Op.INTERSECT;
		case 2:
			return Op.UNION;
		case 3:
			return Op.XOR;
		case 4:
			return Op.DIFFERENCE;
		default:
			return Op.REPLACE;
		}
	}
	/** Reads the record's body of size bytes. */
	public abstract void read(DataSource in, int size) throws IOException;
	public abstract void render(BitmapRenderer renderer);
	@Override
	public String toString() {
		return getClass().getSimpleName() + " type: " + type;
	}
}
