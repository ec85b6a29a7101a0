/*
 * Turns character offsets into byte positions inside text segments and yields the formatting of
 * each run in turn. A segment marked wide stores two bytes per character. indexMap gives the
 * property page that covers a byte position, and that page is loaded into the shared cursor. seek
 * must come first, setting segment bounds, position and page; after that, advance moves position
 * to the end of the current run and nextProperties parses that run's property block.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

import junit.framework.Assert;

public final class RunCursor {

	protected CachedStreamReader document;

	protected CharacterRunIndex table;

	protected DualPlc indexMap;

	protected boolean atEnd;

	protected IndexedPlc cursor;

	protected int segmentIndex, segmentStart, segmentEnd;

	protected int position;

	protected int runIndex;

	public RunCursor(CachedStreamReader document, CharacterRunIndex table, DualPlc indexMap, CharMap charMap) {
		this.document = document;
		this.table = table;
		this.indexMap = indexMap;
		cursor = new IndexedPlc(charMap);
	}

	/**
	 * Sets atEnd when indexMap has no page for this position. The page is reloaded only when the
	 * cursor holds a different page, so repeated seeks within one page do not read the stream
	 * again.
	 */
	private void seekRun(int code) throws IOException {
		runIndex = indexMap.find(code);
		if (runIndex == -1) {
			atEnd = true;
		} else {
			atEnd = false;

			int start = indexMap.ends.get(runIndex);
			if (cursor.index != start) {
				cursor.load(document, start);
				if (runIndex >= indexMap.starts.lastValue() - 1)
					throw new AssertionError();
			}
			cursor.seek(code);
		}
	}

	public final ChunkOutputB nextProperties(StyleRef defaultTextStyle) throws IOException {
		if (atEnd)
			throw new AssertionError();

		IndexedPlc csp = cursor;
		Assert.assertTrue(csp.cursor - 1 <= csp.count);
		// The stored entry is half of the byte offset, so a value of 5 points to data[10]. That
		// byte holds an unsigned length, and the properties follow at 11. An offset of zero means
		// the run has no properties, and an empty result is returned.
		int valueIndex = csp.cursor - 2;
		if (valueIndex < 0 || valueIndex >= csp.values.length)
			throw new CorruptFileException();
		short offset = (short) (csp.values[valueIndex] * 2);
		if (offset != 0) {
			if (offset < 0 || offset >= csp.data.length)
				throw new CorruptFileException();
			short size = (short) (csp.data[offset] & 0xFF);
			if (offset + 1 + size > csp.data.length)
				throw new CorruptFileException();
			csp.reader.reset(csp.data, offset + 1, size);
			return csp.context.parse(csp.reader, defaultTextStyle);
		}
		return new ChunkOutputB();
	}

	public final void advance() throws IOException {

		// Skips forward over segments until one has a property page. Stepping past the last entry
		// also counts as found; the check below then makes the call return without moving.
		if (position == segmentEnd) {
			// move on to the next segment that has a run
			boolean found = false;
			while (segmentIndex < table.entries.length) {

				segmentIndex++;
				if (segmentIndex + 1 > table.entries.length) {
					found = true;
					break;
				}

				RunDescriptor se = table.entries[segmentIndex];
				int multiplier = se.wide ? 2 : 1;

				int size = table.offsets[segmentIndex + 1] - table.offsets[segmentIndex];
				segmentStart = se.base;
				// For example, offsets of 10 and 14 on a wide segment give four characters, so
				// segmentEnd is base + 8.
				segmentEnd = segmentStart + multiplier * size;

				seekRun(segmentStart);
				position = segmentStart;

				if (!atEnd || segmentIndex + 1 > table.entries.length) {
					found = true;
					break;
				}
			}
			if (!found)
				throw new CorruptFileException();
		}

		if (segmentIndex + 1 > table.entries.length)
			return;

		// If the loaded page ends at or before position, the next page is loaded, and its first
		// boundary must equal position.
		if (cursor.offsets[cursor.count] <= position) {
			runIndex++;
			if (runIndex >= indexMap.ends.lastValue())
				throw new AssertionError();
			cursor.load(document, indexMap.ends.get(runIndex));

			if (cursor.offsets[0] != position)
				throw new AssertionError();
		}

		IndexedPlc csp = cursor;
		Assert.assertTrue(csp.cursor <= csp.count);
		int endIndex = csp.offsets[csp.cursor];
		int nextEnd = endIndex;
		// Clamped so that a run never crosses the end of its segment.
		if (nextEnd > segmentEnd)
			nextEnd = segmentEnd;
		cursor.seek(endIndex);
		position = nextEnd;
	}

	public final void seek(int offset) throws IOException {
		segmentIndex = table.findIndex(offset);

		if (segmentIndex < 0 || segmentIndex >= table.entries.length
				|| segmentIndex + 1 >= table.offsets.length)
			throw new CorruptFileException();

		RunDescriptor se = table.entries[segmentIndex];
		int multiplier = se.wide ? 2 : 1;
		int size = table.offsets[segmentIndex + 1] - table.offsets[segmentIndex];
		int start = offset - table.offsets[segmentIndex];
		// For example, offset 12 in a segment that starts at character 10 with base 100 and wide
		// set gives position 104.
		position = se.base + start * multiplier;
		segmentStart = se.base;
		segmentEnd = segmentStart + multiplier * size;

		seekRun(position);
		cursor.seek(position);
	}

}
