package com.lanrobex.ooxml;

/** GDI raster operations: the binary ones (R2_*) of the pen and the ternary ones of bit-block transfers. */
public enum RasterOp {
	R2_BLACK(1), R2_NOTMERGEPEN(2), R2_MASKNOTPEN(3), R2_NOTCOPYPEN(4), R2_MASKPENNOT(5), R2_NOT(6),
	R2_XORPEN(7), R2_NOTMASKPEN(8), R2_MASKPEN(9), R2_NOTXORPEN(10), R2_NOP(11), R2_MERGENOTPEN(12),
	R2_COPYPEN(13), R2_MERGEPENNOT(14), R2_MERGEPEN(15), R2_WHITE(16),
	PATCOPY(0x00F00021), PATINVERT(0x005A0049), D(0x00AA0029);

	private final int value;

	RasterOp(int value) {
		this.value = value;
	}

	/** The operation with this code, or null for one not listed. */
	public static RasterOp fromValue(int value) {
		for (RasterOp op : values()) {
			if (op.value == value) {
				return op;
			}
		}
		return null;
	}
}
