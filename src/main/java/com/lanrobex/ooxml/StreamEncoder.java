package com.lanrobex.ooxml;

import android.util.SparseIntArray;

import java.io.IOException;

import junit.framework.Assert;

public final class StreamEncoder {
	BinaryWriter output;
	DualPlc writer;	
	BlockTable blockTable;
	
	private BinaryWriter input;
	private ChunkEncoder chunkEncoder;
	private StyleBuilder2 simpleEncoder;

	private byte[] buffer;
	
	Windows1252Reader wordBuilder;	
	IndexedPlcWriter strokeBuilder;
	
	boolean flushPending = true;
	DualPlc blockWriter;
	ParagraphTableWriter segmentBuilder;
	
	int offset;
	int charCount;
	int lastOffset;	
	int lastCount;
	
	IndexBlock pageTable;
	RecordBlock lineBuilder;

	DocumentSprmWriter chunkCollector;
	RecordWriter markerCollector;
	OffsetTracker offsetTracker;
	
	public StreamEncoder(BinaryWriter output, BinaryWriter input, SparseIntArray lists, TableStyle2 table, FontTable2 font) {
		super();
		this.buffer = new byte[512];
		this.output = output;
		this.input = input;
		this.chunkEncoder = new ChunkEncoder(lists, table, font, this.input);
		this.simpleEncoder = new StyleBuilder2(lists);		
		this.chunkCollector = new DocumentSprmWriter();
		this.markerCollector = new RecordWriter();		
		this.offsetTracker = new OffsetTracker();
	}
	
	public final void writeChar(char ch) throws IOException {
		if (this.flushPending) {
			this.output.seek(BinaryWriter.SeekOrigin.end, 0);
			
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
		
		if (this.wordBuilder.atEnd()) {
			fillPadding(this.wordBuilder.getPosition());
			this.output.seek(BinaryWriter.SeekOrigin.begin, this.wordBuilder.getPosition());
			this.output.writeBytes(this.wordBuilder.data);

			this.offsetTracker.add(this.charCount, this.wordBuilder.getPosition());
			this.flushPending = true;
		}
	}
	
	public final void writeProperties(ElementProperties props) throws IOException {
		this.addStroke(this.simpleEncoder.build(props));		
	}
	
	public final void writeRun(PropertyList props, int mark) throws IOException {
		ChunkData data = this.simpleEncoder.buildWithRecord(props, mark);
		this.addStroke(data);
	}
	
	public final void writePropertiesWithCount(ElementProperties props, int count) throws IOException {
		ChunkData data = this.simpleEncoder.buildWithValue(props, count);
		this.addStroke(data);		
	}

	public final void writeBlock(ElementProperties properties) throws IOException {
		this.addStroke(this.simpleEncoder.buildCompact(properties));		
	}
	
	public final void flushPage() {
		this.pageTable.push(this.wordBuilder.getPosition2());
	}

	public final void writeEncoded(ElementProperties props, int count) throws IOException {
		ChunkData data = this.chunkEncoder.encode(props, count);
		this.addSegment(data);
	}
	
	public final void writePair(ElementProperties props1, ElementProperties props2) throws IOException {
		this.addStroke(this.simpleEncoder.buildWithPair(props1, props2));
	}
	
	public final void writeEmpty(ElementProperties props) throws IOException {
		writeFlag(null, false);
	}
		
	public final void writeFlag(ElementProperties props, boolean flag) throws IOException {
		this.addStroke(simpleEncoder.buildWithFlag(props, flag));
	}	
	
	private void addSegment(ChunkData data) throws IOException {
		if (data.length <= 488) {
			if (!this.segmentBuilder.fitsInSector(data.length)) {
				fillPadding(this.offset);
				this.output.seek(BinaryWriter.SeekOrigin.end, 0);
						
				Assert.assertEquals(this.offset, this.output.position);

				this.segmentBuilder.write();
				this.output.writeBytes(this.segmentBuilder.data);
				
				this.blockWriter.add(this.segmentBuilder.getParagraphFc(this.segmentBuilder.paragraphCount), this.offset / 512);
				
				this.offset = (int) this.output.position;
				this.segmentBuilder.reset();
			}
			
			ParagraphTableWriter segment = this.segmentBuilder;
			int startFc = this.lastOffset;
			int endFc = this.wordBuilder.getPosition2();
			Checks.verify(segment.fitsInSector(data.length));
			
			if (segment.paragraphCount == 0) {
				segment.fcs[segment.paragraphCount] = startFc;
			}
			segment.fcs[segment.paragraphCount + 1] = endFc;
			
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
			
			segment.freeOffset -= size;
			if ((segment.freeOffset & 1) != 0) {
				segment.freeOffset--;
				segment.usedBytes++;
			}
			
			segment.offsets[segment.paragraphCount] = (short) segment.freeOffset;
			
			int start = segment.freeOffset;
			if (padded) {
				segment.data[segment.freeOffset] = 0;
				start++;
				segment.data[start] = (byte) (data.length / 2);
			}
			else {
				segment.data[start] = (byte) ((data.length + 1) / 2);
			}
			
			System.arraycopy(data.data, 0, segment.data, start + 1, data.length);
			segment.paragraphCount++;
			segment.usedBytes += size + 17;
			
			this.lastOffset = this.wordBuilder.getPosition2();
		}
	}

	private void addStroke(ChunkData data) throws IOException {
		boolean fits = this.strokeBuilder.hasRoom(data.length);

		if (!fits) {
			fillPadding(this.offset);
			this.output.seek(BinaryWriter.SeekOrigin.end, 0);
					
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
			stroke.fcs[stroke.count] = startFc;
		}
		stroke.fcs[stroke.count + 1] = endFc;
		
		// Entries are stored from the end of the page, word-aligned, prefixed by a length byte
		if (data.length > 0) {
			stroke.freeOffset -= data.length + 1;
			stroke.payloadBytes += data.length + 1;
			
			if ((stroke.freeOffset & 1) != 0) {
				stroke.freeOffset--;
				stroke.usedBytes++;
				stroke.payloadBytes++;
			}
			
			stroke.offsets[stroke.count] = (short) stroke.freeOffset;
			stroke.data[stroke.freeOffset] = (byte) data.length;
			System.arraycopy(data.data, 0, stroke.data, stroke.freeOffset + 1, data.length);
			stroke.usedBytes += data.length + 1;
		}
		else {
			stroke.offsets[stroke.count] = 0;
		}
		
		stroke.count++;
		stroke.usedBytes += 5;
		
		Assert.assertEquals(stroke.usedBytes, stroke.count * 5 + 5 + stroke.payloadBytes);
		Assert.assertTrue(stroke.count * 5 + 5 + stroke.payloadBytes < 512);
		
		this.lastCount = this.wordBuilder.getPosition2();
	}
	
	public final void writeFlagged(ElementProperties props, int lastOffset, Flags flags) throws IOException {
		this.addSegment(chunkEncoder.encodeFlagged(props, lastOffset, flags));
	}

	public final void writeFlaggedBlock(ElementProperties props, int lastOffset, Flags flags) throws IOException {
		this.addSegment(chunkEncoder.encodeFlaggedBlock(props, lastOffset, flags));
	}

	void fillPadding(int endOffset) throws IOException {
		int position = (int) this.output.length;

		while (position < endOffset) {
			this.output.writeRange(this.buffer, 0, Math.min(this.buffer.length, endOffset - position));
			position = (int) this.output.length;
		}
	}
}
