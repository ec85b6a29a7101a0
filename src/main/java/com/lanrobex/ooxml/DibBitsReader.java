/*
 * Reads rowCount bytes at offset startRow, skips to the end of rowStride, then places rowDwords
 * more bytes after them in one array.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class DibBitsReader {
	public static byte[] readPixelRows(DataSource dataSource, int startRow, int rowCount, int rowStride, int rowDwords, int start) throws IOException {
		int skip = startRow - start;
		if (skip > 0) {
			dataSource.skip(skip);
		}

		byte[] bits = new byte[rowCount + rowDwords];
		for (int i = 0; i < rowCount; ++i) {
			bits[i] = dataSource.readByte();
		}
		// For example, stride 20, startRow 4 and rowCount 8 skip 8 bytes.
		skip = rowStride - (startRow + rowCount);
		if (skip > 0) {
			dataSource.skip(skip);
		}
		dataSource.readFully(rowDwords, bits, rowCount);
		return bits;
	}
}
