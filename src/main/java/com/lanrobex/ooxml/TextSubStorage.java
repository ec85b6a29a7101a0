package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * The two character files of a text model in the document's working directory: first holds the
 * text as it was read, second the text inserted by edits.
 */
public class TextSubStorage {
	public CharSource first;
	public CharSource second;

	public TextSubStorage(DocumentSource storage, String prefix, boolean truncate) throws IOException {
		first = new FileTextBuffer(open(storage, prefix + "textOri.bin", truncate));
		second = new FileTextBuffer(open(storage, prefix + "textEdit.bin", truncate));
	}

	private static java.io.RandomAccessFile open(DocumentSource storage, String name, boolean truncate) throws IOException {
		java.io.RandomAccessFile file = storage.openFile(name);
		if (truncate) {
			file.setLength(0L);
		}
		return file;
	}
}
