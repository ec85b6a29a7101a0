/*
 * Writes text characters into 512-byte pages appended at the end of the output stream. It also
 * packs property entries into two page-sized tables, strokeBuilder through addStroke and
 * segmentBuilder through addSegment. When a table runs out of room, it is written as a whole page
 * at offset, and its last fc and page number go to writer or blockWriter. The constructor leaves
 * wordBuilder, strokeBuilder, segmentBuilder, pageTable, writer and blockWriter unset, so they
 * must be assigned before the write methods are called.
 */
package com.lanrobex.ooxml;

import android.util.SparseIntArray;

import java.io.IOException;

import junit.framework.Assert;

public final class StreamEncoder {
	StreamWriter output;
	DualPlc writer;	
	ByteSink encoder;
	
	private StreamWriter input;
	private ChunkEncoder chunkEncoder;
	private RunSprmWriter simpleEncoder;

	private byte[] buffer;
	
	Windows1252Reader wordBuilder;	
	IndexedPlcWriter strokeBuilder;
	
	/**
	 * True when the next character must open a fresh text page.
	 */
	boolean flushPending = true;
	DualPlc blockWriter;
	ParagraphTableWriter segmentBuilder;
	
	/**
	 * Stream position where the next whole page is expected to begin; each page that is reserved
	 * or written moves it forward.
	 */
	int offset;
	int charCount;
	/**
	 * lastOffset and lastCount hold the fc where the previous segment or stroke entry ended, so
	 * the next entry covers only the text written since then.
	 */
	int lastOffset;	
	int lastCount;
	
	IndexBlock pageTable;
	RecordBlock lineBuilder;

	SectionSprmWriter chunkCollector;
	SectionDescriptorTable markerCollector;
	OffsetTracker offsetTracker;
	
	public StreamEncoder(StreamWriter output, StreamWriter input, SparseIntArray lists, TableStyle2 table, ListTables font) {
		super();
		this.buffer = new byte[512];
		this.output = output;
		this.input = input;
		this.chunkEncoder = new ChunkEncoder(lists, table, font, this.input);
		this.simpleEncoder = new RunSprmWriter(lists);		
		this.chunkCollector = new SectionSprmWriter();
		this.markerCollector = new SectionDescriptorTable();		
		this.offsetTracker = new OffsetTracker();
	}
	
	public final void writeChar(char ch) throws IOException {
		if (this.flushPending) {
			// The new page must start exactly at offset and on a 512 boundary; 512 bytes are then
			// reserved by advancing offset.
			this.output.seek(StreamWriter.SeekOrigin.end, 0);
			
			int position = (int) this.output.position;
			
			// Ensure the stream is writing the correct place
			Assert.assertEquals(this.offset, position);
			Assert.assertEquals(0, position % 512);
			
			wordBuilder.reset(position);
			this.offset += 512;
		}
		
		wordBuilder.writeChar(ch);
		
		this.charCount++;
		this.flushPending = false;
		
		// A full page is padded up to its position, then written. Its character count and position
		// are recorded so character counts can later be mapped to pages.
		if (this.wordBuilder.atEnd()) {
			fillPadding(this.wordBuilder.getPosition());
			this.output.seek(StreamWriter.SeekOrigin.begin, this.wordBuilder.getPosition());
			this.output.writeBytes(this.wordBuilder.data);

			this.offsetTracker.add(this.charCount, this.wordBuilder.getPosition());
			this.flushPending = true;
		}
	}
	
	public final void writeProperties(PropertySet props) throws IOException {
		this.addStroke(this.simpleEncoder.build(props));		
	}
	
	public final void writeRun(DefaultStyle props, int mark) throws IOException {
		ChunkData data = this.simpleEncoder.buildWithRecord(props, mark);
		this.addStroke(data);
	}
	
	public final void writePropertiesWithCount(PropertySet props, int count) throws IOException {
		ChunkData data = this.simpleEncoder.buildWithValue(props, count);
		this.addStroke(data);		
	}

	public final void writeBlock(PropertySet properties) throws IOException {
		this.addStroke(this.simpleEncoder.buildCompact(properties));		
	}
	
	public final void flushPage() {
		// Records the current fc; pageTable accepts at most 20 of these.
		this.pageTable.push(this.wordBuilder.getPosition2());
	}

	public final void writeEncoded(PropertySet props, int count) throws IOException {
		ChunkData data = this.chunkEncoder.encode(props, count);
		this.addSegment(data);
	}
	
	public final void writePair(PropertySet props1, PropertySet props2) throws IOException {
		this.addStroke(this.simpleEncoder.buildWithPair(props1, props2));
	}
	
	public final void writeEmpty(PropertySet props) throws IOException {
		// props is not passed on; the flag entry is built from null and false.
		writeFlag(null, false);
	}
		
	public final void writeFlag(PropertySet props, boolean flag) throws IOException {
		this.addStroke(simpleEncoder.buildWithFlag(props, flag));
	}	
	
	private void addSegment(ChunkData data) throws IOException {
		// Only entries of at most 488 bytes are added.
		if (data.length <= 488) {
			if (!this.segmentBuilder.fitsInSector(data.length)) {
				fillPadding(this.offset);
				this.output.seek(StreamWriter.SeekOrigin.end, 0);
						
				Assert.assertEquals(this.offset, this.output.position);

				this.segmentBuilder.write();
				this.output.writeBytes(this.segmentBuilder.data);
				
				// The page number is offset / 512; for example, offset 2048 gives page 4.
				this.blockWriter.add(this.segmentBuilder.getParagraphFc(this.segmentBuilder.paragraphCount), this.offset / 512);
				
				this.offset = (int) this.output.position;
				this.segmentBuilder.reset();
			}
			
			ParagraphTableWriter segment = this.segmentBuilder;
			int startFc = this.lastOffset;
			int endFc = this.wordBuilder.getPosition2();
			Checks.verify(segment.fitsInSector(data.length));
			
			// The first entry writes both its start and end fc; each later entry adds only its end
			// fc, so count entries have count + 1 boundaries.
			if (segment.paragraphCount == 0) {
				segment.paragraphFcs[segment.paragraphCount] = startFc;
			}
			segment.paragraphFcs[segment.paragraphCount + 1] = endFc;
			
			// Entries are stored from the end of the page, word-aligned, prefixed by a length byte
			int size = data.length + 1;
			boolean padded;
			if ((size & 1) != 0) {
				size++;
				padded = true;
			}
			else {
				padded = false;
			}
			
			segment.endOffset -= size;
			// An odd end offset is moved down to even, and the skipped byte is counted in
			// baseOffset.
			if ((segment.endOffset & 1) != 0) {
				segment.endOffset--;
				segment.baseOffset++;
			}
			
			segment.paragraphCodes[segment.paragraphCount] = (short) segment.endOffset;
			
			int start = segment.endOffset;
			if (padded) {
				segment.data[segment.endOffset] = 0;
				start++;
				segment.data[start] = (byte) (data.length / 2);
			}
			else {
				segment.data[start] = (byte) ((data.length + 1) / 2);
			}
			
			System.arraycopy(data.data, 0, segment.data, start + 1, data.length);
			segment.paragraphCount++;
			segment.baseOffset += size + 17;
			
			this.lastOffset = this.wordBuilder.getPosition2();
		}
	}

	private void addStroke(ChunkData data) throws IOException {
		boolean fits = this.strokeBuilder.hasRoom(data.length);

		if (!fits) {
			fillPadding(this.offset);
			this.output.seek(StreamWriter.SeekOrigin.end, 0);
					
			Assert.assertEquals(this.offset, this.output.position);

			this.strokeBuilder.flush();
			this.output.writeBytes(this.strokeBuilder.data);
			
			writer.add(this.strokeBuilder.offsetAt(this.strokeBuilder.count), this.offset / 512);
			
			this.offset = (int) this.output.position;
			
			this.strokeBuilder.reset();
		}

		IndexedPlcWriter stroke = this.strokeBuilder;
		int startFc = this.lastCount;
		int endFc = this.wordBuilder.getPosition2();
		Checks.verify(stroke.hasRoom(data.length));
		
		if (stroke.count == 0) {
			stroke.offsets[stroke.count] = startFc;
		}
		stroke.offsets[stroke.count + 1] = endFc;
		
		// Entries are stored from the end of the page, word-aligned, prefixed by a length byte
		if (data.length > 0) {
			stroke.lastPosition -= data.length + 1;
			stroke.flags += data.length + 1;
			
			if ((stroke.lastPosition & 1) != 0) {
				stroke.lastPosition--;
				stroke.size++;
				stroke.flags++;
			}
			
			stroke.values[stroke.count] = (short) stroke.lastPosition;
			stroke.data[stroke.lastPosition] = (byte) data.length;
			System.arraycopy(data.data, 0, stroke.data, stroke.lastPosition + 1, data.length);
			stroke.size += data.length + 1;
		}
		else {
			stroke.values[stroke.count] = 0;
		}
		
		stroke.count++;
		// Each entry also costs 5 bytes. The checks keep size equal to count * 5 + 5 + flags and
		// under one 512-byte page.
		stroke.size += 5;
		
		Assert.assertEquals(stroke.size, stroke.count * 5 + 5 + stroke.flags);
		Assert.assertTrue(stroke.count * 5 + 5 + stroke.flags < 512);
		
		this.lastCount = this.wordBuilder.getPosition2();
	}
	
	public final void writeFlagged(PropertySet props, int lastOffset, Flags flags) throws IOException {
		this.addSegment(chunkEncoder.encodeFlagged(props, lastOffset, flags));
	}

	public final void writeFlaggedBlock(PropertySet props, int lastOffset, Flags flags) throws IOException {
		this.addSegment(chunkEncoder.encodeFlaggedBlock(props, lastOffset, flags));
	}

	void fillPadding(int endOffset) throws IOException {
		// Zero bytes from the unwritten buffer are appended, up to 512 at a time, until the stream
		// length reaches endOffset; nothing is written if the stream is already that long.
		int position = (int) this.output.length;

		while (position < endOffset) {
			this.output.writeRange(this.buffer, 0, Math.min(this.buffer.length, endOffset - position));
			position = (int) this.output.length;
		}
	}
}
