package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An input stream with a length and a read position that can be moved. Subclasses give
 * {@link #length}, {@link #position}, {@link #seek} and {@link #read()}.
 */
public abstract class SeekableInputStream extends InputStream {

	public abstract long length() throws IOException;

	public abstract long position() throws IOException;

	public abstract void seek(long offset) throws IOException;

	public final long getLength() throws IOException {
		return length();
	}

	public long getPosition() throws IOException {
		return position();
	}

	/** Reads into the buffer's remaining space; returns the count read, or -1 at the end. */
	public int readBuffer(ByteBuffer buffer) throws IOException {
		int count = read(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
		if (count > 0) {
			buffer.position(buffer.position() + count);
		}
		return count;
	}
}
