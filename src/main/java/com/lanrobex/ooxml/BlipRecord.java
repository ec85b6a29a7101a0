package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. OfficeArt blip record (0xf018..0xf117), base of ShapePicture and ShapeGroup. */
public class BlipRecord extends ElementBase2 {
	public void setOptions(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setRecordType(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
