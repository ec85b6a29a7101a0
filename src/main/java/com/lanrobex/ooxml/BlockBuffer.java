/*
 * Holds one 512-byte block of a stream with its block index and byte position, set to index times
 * 512 by the constructor and by load. load reads that block from a shared reader and keeps the
 * count of bytes that actually arrived in dataLength.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.Arrays;

public class BlockBuffer {
	public final byte[] data;
		
	protected int position;
	protected int dataLength;
	public int index;
	
	protected BlockBuffer() {
		this(0);
	}
	
	public BlockBuffer(int index) {
		this.data = new byte[512];
		this.dataLength = this.data.length;
		this.index = index;
		this.position = index * this.data.length;
	}
	
	protected void reset()  {
		Arrays.fill(this.data, 0, this.data.length, (byte) 0x0);
		this.dataLength = this.data.length;
	}

	protected void load(CachedStreamReader reader, int index) throws IOException {
		this.position = index * this.data.length;
		
		// Seek and read run under the reader's lock so no other thread can move the reader between
		// them.
		synchronized (reader) {
			reader.seek(StreamWriter.SeekOrigin.begin, this.position);
			this.dataLength = reader.read(this.data);
		}
		
		this.index = index;
	}
	
	public final int getPosition() {
		return this.position;
	}
}
