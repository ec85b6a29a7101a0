/*
 * Parses a text-output record into an AsciiText and draws it through the renderer. The start point
 * also extends the bounds kept by the StreamReader. read must run before render, because render
 * passes on the content that read builds.
 */
package com.lanrobex.ooxml;

import android.graphics.Point;

import java.io.IOException;

public final class ExtTextOutRecord extends EnumValue {
	private AsciiText content;

	public ExtTextOutRecord() {
		super(2610);
	}

	@Override
	public final void read(DataSource dataSource, int size) throws IOException {
		this.content = new AsciiText();
		short yFrom = dataSource.readInt16();
		short xFrom = dataSource.readInt16();
		((StreamReader) dataSource).updatePoint(xFrom, yFrom);
		this.content.offset = new Point(xFrom, yFrom);

		int ichMax = dataSource.readInt16();
		this.content.flags = dataSource.readInt32();
		// Counts the fixed fields ahead of the string; when flag bit 4 is set, the extra 32-bit
		// value adds eight more.
		int additionalBytes = 8;
		if ((this.content.flags & 4) != 0) {
			additionalBytes += 8;
			this.content.hasExtra = true;
			this.content.extra = dataSource.readUInt32();
		}

		byte[] data = dataSource.readBytes(ichMax);
		this.content.pixels = data;
		// Word boundary
		if (ichMax % 2 == 1) {
			// Skips the pad byte so reading stays on a 16-bit boundary; ichMax is raised so the
			// size check below counts it.
			dataSource.readByte();
			++ichMax;
		}

		// Advances are read only when the size exceeds the fixed fields plus the padded string;
		// e.g. size 12 with 8 fixed and 3 chars padded to 4 reads none.
		if (size > additionalBytes + ichMax) {
			int[] points = new int[data.length];
			for (int i = 0; i < data.length; i++) {
				points[i] = dataSource.readInt16();
			}
			this.content.advances = points;
		}
	}

	@Override
	public final void render(BitmapRenderer r) {
		r.drawText(content, 2, 1.0F, 1.0F);
	}
}
