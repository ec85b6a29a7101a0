/*
 * Reads a pattern block-transfer record, whose rectangle also extends the StreamReader's bounds.
 * It is replayed by filling that rectangle with the renderer's fill paint under its raster
 * operation, with no source bitmap.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class PatBltRecord extends EnumValue {
	private int rasterOp;
	private int top;
	private int left;
	private int width;
	private int height;

	public PatBltRecord() {
		super(1565);
	}

	@Override
	public final void execute(BitmapRenderer renderer) {
		DibDrawer drawer = new DibDrawer();
		RasterOp rasterOp = RasterOp.fromValue(this.rasterOp);
		drawer.draw(null, renderer.getCanvas(), renderer.getFillPaint(), renderer.getWorldTransform(), 0, 0, 0, 0, this.left, this.top, this.width, this.height, rasterOp);
	}

	@Override
	public final void read(DataSource dataSource, int size) throws IOException {
		// The 32-bit raster operation comes as two 16-bit words, low word first; e.g. words 1 and
		// 2 give 131073.
		this.rasterOp = dataSource.readUInt16() | (dataSource.readUInt16() << 16);
		this.height = dataSource.readInt16();
		this.width = dataSource.readInt16();
		this.top = dataSource.readInt16();
		this.left = dataSource.readInt16();
		((StreamReader) dataSource).updatePoint(this.left, this.top);
		((StreamReader) dataSource).updatePoint(this.left + this.width, this.top + this.height);
	}
}
