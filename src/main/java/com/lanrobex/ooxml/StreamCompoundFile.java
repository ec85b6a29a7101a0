package com.lanrobex.ooxml;

import java.io.IOException;
import java.nio.ByteBuffer;

/** A compound file read from a seekable stream (for example a decrypted package). */
public class StreamCompoundFile extends CompoundFile {
	private final SeekableInputStream input;

	public StreamCompoundFile(SeekableInputStream input) throws IOException {
		this.input = input;
		readHeader();
	}

	@Override
	protected long position3() throws IOException {
		return input.position();
	}

	@Override
	protected void seek(long position) throws IOException {
		input.seek(position);
	}

	@Override
	protected int read(ByteBuffer buffer) throws IOException {
		int total = 0;
		while (buffer.hasRemaining()) {
			int n = input.readBuffer(buffer);
			if (n <= 0) {
				break;
			}
			total += n;
		}
		return total;
	}

	@Override
	protected long size() throws IOException {
		return input.length();
	}

	@Override
	public void close() throws IOException {
		input.close();
	}
}
