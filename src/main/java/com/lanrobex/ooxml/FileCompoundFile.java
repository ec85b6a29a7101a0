package com.lanrobex.ooxml;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** A compound file read from a file on disk. */
public class FileCompoundFile extends CompoundFile {
	private final RandomAccessFile file;
	private final FileChannel channel;

	public FileCompoundFile(String path) throws IOException {
		this(new File(path));
	}

	public FileCompoundFile(File path) throws IOException {
		file = new RandomAccessFile(path, "r");
		channel = file.getChannel();
		try {
			readHeader();
		} catch (IOException | RuntimeException e) {
			file.close();
			throw e;
		}
	}

	@Override
	protected long position3() throws IOException {
		return channel.position();
	}

	@Override
	protected void seek(long position) throws IOException {
		channel.position(position);
	}

	@Override
	protected int read(ByteBuffer buffer) throws IOException {
		int total = 0;
		while (buffer.hasRemaining()) {
			int n = channel.read(buffer);
			if (n < 0) {
				break;
			}
			total += n;
		}
		return total;
	}

	@Override
	protected long size() throws IOException {
		return channel.size();
	}

	@Override
	public void close() throws IOException {
		file.close();
	}
}
