/*
 * Walks records tagged by a leading byte: each tag 1 is followed by a short byte count, and its
 * body is skipped. The first other tag must be 2, after which CharacterRunIndex reads the piece
 * table from the stream.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * Skips the leading records marked 1 and reads the piece table that follows the marker 2.
 */
public final class PieceTableReader {

	protected CharacterRunIndex pieceTable;

	public PieceTableReader() {
		this.pieceTable = new CharacterRunIndex();
	}

	public PieceTableReader(final CachedStreamReader fileReader) throws CorruptFileException, IOException {
		byte ch;
		for (ch = fileReader.readByte(); ch == 1; ch = fileReader.readByte()) {
			final short cb = fileReader.readShort();
			// Jumps past the record body, moving relative to the current position.
			fileReader.seek(StreamWriter.SeekOrigin.current, cb);
		}
		// Any tag other than 1 or 2 marks the table corrupt.
		if (ch != 2) {
			throw new CorruptFileException("The text piece table is corrupted");
		}
		this.pieceTable = new CharacterRunIndex(fileReader);
	}

	public final CharacterRunIndex getPieceTable() {
		return this.pieceTable;
	}

}
