package com.lanrobex.ooxml;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import java.io.IOException;

/**
 * The little/big-endian reader the metafile records read from (implemented by StreamReader).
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

	/** An unsigned 32-bit value, as an int. */
	default int readUnsignedInt() throws IOException {
		return (int) readUInt32();
	}
	default int readUInt16() throws IOException {
		return readUnsignedShort();
	}

	/** Reads count 32-bit values. */
	default int[] readInts(int count) throws IOException {
		int[] values = new int[count];
		for (int i = 0; i < count; i++) {
			values[i] = readInt();
		}
		return values;
	}
	/** Skips count bytes. */
	default void skip(int count) throws IOException {
		for (int i = 0; i < count; i++) {
			readByte();
		}
	}
	/** A source is read only. */
	default void writeInt(int value) throws IOException {
		throw new IOException("a metafile source cannot be written");
	}
}
