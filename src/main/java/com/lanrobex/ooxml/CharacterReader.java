/*
 * Reads a document's text one character at a time. It maps character positions to file offsets
 * through a table of segments, and each segment has a start offset and a one- or two-byte
 * character width. Bytes are loaded into a buffer one 512-byte sector at a time. A run cursor and
 * a paragraph cursor are kept at the same position, and their property bytes are decoded on
 * request. seek must run before any read, because it sets the segment, sector and limit that
 * readChar depends on.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.Arrays;

import junit.framework.Assert;

public final class CharacterReader {
	
	private CachedStreamReader source;
	private CharacterRunIndex mapping;
	private Windows1252Reader charBuffer;

	TableCursor enumerator;
	int position;

	private RunCursor segmentReader;

	/**
	 * Index of the segment that holds position; mapping.offsets[segmentIndex + 1] is the character
	 * where that segment ends.
	 */
	private int segmentIndex;
	/**
	 * File offset of the next character; isMidSegment and isEnumerating compare it with the two
	 * cursors' positions.
	 */
	private int segmentStart;

	public CharacterReader(
			CachedStreamReader source, 
			CharMap charMap,
			CharacterRunIndex mapping,
			DualPlc runPlc,
			DualPlc paragraphPlc, CachedStreamReader text) {
		this.source = source;
		this.mapping = mapping;
		this.charBuffer = new Windows1252Reader();
		
		this.enumerator = new TableCursor(source, mapping, paragraphPlc, charMap, text);
		this.segmentReader = new RunCursor(source, mapping, runPlc, charMap);
	
	}

	public final void seek(int characterPosition) throws IOException {
		this.position = characterPosition;
		this.segmentIndex = mapping.findIndex(characterPosition);
		if(segmentIndex < 0 || segmentIndex >= mapping.entries.length){
			String offsets = Arrays.toString(mapping.offsets);
			throw new CorruptFileException("Start enumeration CP : " +characterPosition+" is not in mapping(PLC) : "+ offsets);
		}

		int startPosition = mapping.offsets[segmentIndex];
		int endPosition = mapping.offsets[segmentIndex + 1];
		RunDescriptor entry = mapping.entries[segmentIndex];

		int characterWidth = entry.wide ? 2 : 1;
		int offset = characterPosition - startPosition;
		// Example: a two-byte segment that starts at character 10 and file offset 1024, sought to
		// character 13, gives offset 3 and segmentStart 1024 + 3 * 2 = 1030, which is in sector 2.
		segmentStart = entry.fileOffset + offset * characterWidth;

		// 512-byte sector holding the segment start
		int nextSector = segmentStart / 512;
		if (charBuffer.index != nextSector) {
			charBuffer.reset(source, nextSector, entry.wide);
		}

		// The limit is the number of characters left in the segment.
		charBuffer.seek(segmentStart, endPosition - characterPosition);
		segmentReader.seek(characterPosition);
		enumerator.seek(characterPosition);
	}

	public final void finishSegment() throws IOException {
		if (segmentStart == segmentReader.position) {
			segmentReader.advance();
		}
	}

	public final char readChar() throws IOException {
		RunDescriptor properties;
		// The buffer reaches its limit either at the end of its sector or at the end of the
		// segment, and the position test tells the two cases apart.
		if (charBuffer.atLimit()) {
			if (position < mapping.offsets[segmentIndex + 1]) {
				charBuffer.reset(source, charBuffer.index + 1);
				charBuffer.setLimit(mapping.offsets[segmentIndex + 1] - position);
			} else {
				segmentIndex++;
				if (segmentIndex != mapping.entries.length) {
					if (segmentIndex > mapping.entries.length) {
						throw new CorruptFileException();
					}
					properties = mapping.entries[segmentIndex];
					segmentStart = properties.fileOffset;
					int nextSector = segmentStart / 512;
					// The buffer is also reloaded when the width changes, because it decodes by
					// the width it was reset with.
					if (charBuffer.index != nextSector || properties.wide != mapping.entries[segmentIndex - 1].wide) {
						charBuffer.reset(source, nextSector, properties.wide);
					}
					charBuffer.seek(segmentStart, mapping.offsets[segmentIndex + 1] - mapping.offsets[segmentIndex]);
				}
			}
		}
		char ret = charBuffer.readChar();
		segmentStart = charBuffer.advance();
		position ++;
		return ret;
	}

	public final ChunkOutput readRun() throws IOException {
		if (enumerator.exhausted) {
			throw new AssertionError();
		}
		ParagraphTableReader p = enumerator.pointer;
		Assert.assertTrue(p.currentIndex - 1 <= p.paragraphCount);
		// The paragraph code two entries back, doubled, is the byte offset of its properties in
		// p.data; zero means there are none, and readRun then returns null.
		short offset = (short) (p.paragraphCodes[p.currentIndex - 2] * 2);
		if (offset != 0) {
			short i = (short) (p.data[offset] & 0xff);
			// A nonzero first byte i gives i * 2 - 1 bytes starting at the next byte, so i = 3
			// gives 5 bytes at offset + 1. A zero byte is followed by a count j, giving j * 2
			// bytes from offset + 2.
			if (i == 0) {
				short j = (short) (p.data[offset + 1] & 0xff);
				p.paragraphProperties.reset(p.data, offset + 2, j * 2);
			} else {
				p.paragraphProperties.reset(p.data, offset + 1, i * 2 - 1);
			}
			return p.fkpReader.parseProperties(p.paragraphProperties, p.stream);
		}
		return null;
	}

	public final void readRunInto(StateStack states) throws IOException {
		if (enumerator.exhausted) {
			throw new AssertionError();
		}
		ParagraphTableReader p = enumerator.pointer;
		Assert.assertTrue(p.currentIndex - 1 <= p.paragraphCount);
		short offset = (short) (p.paragraphCodes[p.currentIndex - 2] * 2);
		if (offset != 0) {
			short i = (short) (p.data[offset] & 0xff);
			if (i == 0) {
				short j = (short) (p.data[offset + 1] & 0xff);
				p.paragraphProperties.reset(p.data, offset + 2, j * 2);
			} else {
				p.paragraphProperties.reset(p.data, offset + 1, i * 2 - 1);
			}
			p.fkpReader.applyPropertyStream(p.paragraphProperties, p.stream, states);
		}
	}

	public final ChunkOutputB readItem(StyleRef runStyle) throws IOException {
		return segmentReader.nextProperties(runStyle);
	}

	public final boolean isEnumerating() {
		return (segmentStart != enumerator.currentPos);
	}

	public final boolean isMidSegment() {
		return (segmentStart != segmentReader.position);
	}


	/**
	 * The properties of the row a table paragraph is in (its TAPX, in the PAPX of the row's end
	 * mark, which follows the row's cells), read once a row. The characters read stay where they
	 * are; the paragraph cursor ends again at the end of the paragraph being read.
	 */
	public final void readTableInfo(TableState table) throws IOException {
		if (table.rowProperties != null) {
			return;
		}
		int start = position;
		ChunkOutput mark = readRun();
		// Moves forward one paragraph at a time. The loop ends only at a mark with ttp set at the
		// table's level, or when an exception is thrown, such as readRun's on an exhausted cursor.
		while (mark == null || !mark.ttp || mark.level != table.level) {
			enumerator.advance();
			mark = readRun();
		}
		StateStack row = new StateStack();
		readRunInto(row);
		table.tableProperties = row.styleTable;
		table.rowProperties = row.stateTable;
		table.cells.clear();
		table.cells.addAll(row.items);
		// Puts the character buffer and both cursors back at the saved position before the
		// paragraph cursor moves on.
		seek(start);
		enumerator.advance();
	}

}
