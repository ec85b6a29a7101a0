package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * The UserEditAtom of a PPT edit chain (MS-PPT 2.3.3), as PptBinaryDocument reads it (not
 * Picture3's or MetafileStream's record header): the offset of the previous edit, the offset of
 * this edit's persist directory and, for an encrypted document, the persist id of its
 * CryptSession10Container.
 */
public class RecordHeader {
	/** The persist id given when the atom has no encryptSessionPersistIdRef. */
	static final int NO_PERSIST_ID = 1048575;

	private int offset;
	private final int offsetLastEdit;
	private final int offsetPersistDirectory;
	private final int encryptSessionPersistIdRef;

	public RecordHeader(SeekableInputStream stream) throws IOException {
		byte[] header = new byte[8];
		if (stream.read(header) != header.length || (LittleEndian.getInt(header, 2) & 0xFFFF) != 0x0FF5) {
			throw new CorruptFileException();
		}
		int length = LittleEndian.getInt(header, 4);
		if (length < 0x1C || length > 0x20) {
			throw new CorruptFileException();
		}
		byte[] body = new byte[length];
		if (stream.read(body) != length) {
			throw new CorruptFileException();
		}
		offsetLastEdit = LittleEndian.getInt(body, 8);
		offsetPersistDirectory = LittleEndian.getInt(body, 12);
		encryptSessionPersistIdRef = length >= 0x20 ? LittleEndian.getInt(body, 28) : NO_PERSIST_ID;
	}

	/** The persist id of the CryptSession10Container, or 1048575 when the document is not encrypted. */
	public int getEndOffset() {
		return encryptSessionPersistIdRef;
	}

	/** The offset of this edit's PersistDirectoryAtom. */
	public int getLength() {
		return offsetPersistDirectory;
	}

	/** The offset of the previous UserEditAtom, 0 for the first edit. */
	public int getNextOffset() {
		return offsetLastEdit;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
