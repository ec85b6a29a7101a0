package com.lanrobex.ooxml;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import java.io.IOException;

/**
 * The little/big-endian reader the metafile records read from (implemented by StreamReader).
 * The second group holds the names the record classes call; they are not yet joined to the
 * StreamReader names (UNWRITTEN).
 */
public interface DataSource {
	int read() throws IOException;
	int read(byte[] buffer) throws IOException;
	byte readByte() throws IOException;
	byte[] readBytes(int count) throws IOException;
	byte[] readByteArray(int count) throws IOException;
	void readFully(int count, byte[] destBuffer, int destOffset) throws IOException;
	int readUnsignedByte() throws IOException;
	int[] readUnsignedBytes(int count) throws IOException;
	boolean readBoolean() throws IOException;
	short readInt16() throws IOException;
	int readUInt16Swapped() throws IOException;
	int readUnsignedShort() throws IOException;
	int readIntValue() throws IOException;
	long readUInt32() throws IOException;
	int readInt() throws IOException;
	int readInt32() throws IOException;
	int readIntSize() throws IOException;
	float readFloat() throws IOException;
	int readIntWord() throws IOException;
	int readIntCount() throws IOException;
	String readUtf16String(int count) throws IOException;
	int readColor() throws IOException;
	Point[] readShortPoints(int count) throws IOException;
	Point readPointUpdated() throws IOException;
	Point readPoint(boolean tryUpdate) throws IOException;
	Point[] readPoints(int count) throws IOException;
	Rect readSizeRect() throws IOException;
	Rect readRectUnsigned() throws IOException;
	Rect readRect() throws IOException;
	Matrix readMatrix() throws IOException;
	void applyMatrix(Matrix m);

	default void alignToWord() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default TableRowHandler get() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default void readBytesInto(int p0, byte[] p1, int p2) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default byte[] readBytesRemaining(int p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default Point[] readCompactPoints(int p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default int readDword() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default int readFlags() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default int[] readInts(int p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default Point readPoint() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default short readShort() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default int readUInt16() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default int readUInt8() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default int readUnsignedInt() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default int readWord() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default void skip() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default void skip(int p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	default void writeInt(int p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
