/*
 * OutputStream handle for one stream index inside a PagedFile. The write overloads hand byte
 * ranges to the owner under that index. close, discardPending and seekTo look up the matching
 * StreamEntry in the owner's streams list while holding the owner's monitor, and do nothing when
 * the index is out of range or the slot is null. StreamWriter drives this class and tracks
 * position and length on top of it.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class EntryOutputStream extends OutputStream {

	private PagedFile owner;
	private int streamIndex;
	private byte[] oneByte = new byte[1];

	protected EntryOutputStream(PagedFile pagedFile, int streamIndex) {
		this.owner = pagedFile;
		this.streamIndex = streamIndex;
	}

	@Override
	public final void write(int i) throws IOException {
		// Keeps only the low 8 bits, as OutputStream.write(int) specifies, in a reused one-byte
		// array.
		this.oneByte[0] = (byte) (i & 0xFF);

		this.owner.readStream(this.streamIndex, this.oneByte, 0, 1);
	}

	@Override
	public final void write(byte[] value) throws IOException {
		this.owner.readStream(this.streamIndex, value, 0, value.length);
	}

	@Override
	public final void write(byte[] value, int startIndex, int size) throws IOException, IndexOutOfBoundsException {
		// Only the end of the range is checked here; a range that runs past the array throws
		// before anything reaches the owner.
		if (value.length < startIndex + size) {
			throw new IndexOutOfBoundsException();
		}

		this.owner.readStream(this.streamIndex, value, startIndex, size);
	}

	/**
	 * Finishes the entry at most once in effect, because StreamEntry.finish returns immediately
	 * after its first completion.
	 */
	@Override
	public final void close() throws IOException {
		final PagedFile pagedFile = this.owner;
		int streamIndex = this.streamIndex;
		StreamEntry data;

		synchronized (pagedFile) {
			if (streamIndex >= 0 && streamIndex < pagedFile.streams.size()
					&& (data = pagedFile.streams.get(streamIndex)) != null) {
				data.finish(pagedFile);
			}
		}
	}

	@Override
	public final void flush() {

	}

	/**
	 * Drops any positioned reader on the entry, leaving it with no active reader.
	 */
	public final void discardPending() {
		final PagedFile pagedFile = this.owner;
		int streamIndex = this.streamIndex;
		StreamEntry data;

		synchronized (pagedFile) {
			if (streamIndex >= 0 && streamIndex < pagedFile.streams.size()
					&& (data = pagedFile.streams.get(streamIndex)) != null && data.activeReader != null) {
				data.activeReader = null;
			}
		}
	}

	/**
	 * A closed entry throws "Invalid Ole seek". An entry with no sector yet gets a
	 * ContiguousReader over its in-memory buffer. Otherwise buffered bytes are flushed first, so
	 * size and the start sector are current before a ChainReader is opened. A location at or past
	 * the end leaves no reader.
	 */
	public final void seekTo(long location) throws IOException {
		final PagedFile pagedFile = this.owner;
		int streamIndex = this.streamIndex;
		StreamEntry data;
		synchronized (pagedFile) {
			if (streamIndex >= 0 && streamIndex < pagedFile.streams.size()
					&& (data = pagedFile.streams.get(streamIndex)) != null) {
				if (data.activeReader != null) {
					data.activeReader = null;
				}

				if (data.closed) {
					throw new IOException("Invalid Ole seek");
				}
				if (data.currentSector == null) {
					if (location < data.bufferLength) {
						data.activeReader = new StreamEntry.ContiguousReader((int) location, data.bufferLength,
								data.buffer);
					}
				} else {
					data.flushTo(pagedFile);
					if (location < data.size) {
						int index = data.index;
						int startSector = pagedFile.directory.getStartSector(index);
						data.activeReader = new StreamEntry.ChainReader(pagedFile, (int) location, startSector,
								(int) data.size);
					}
				}
			}
		}
	}
}
