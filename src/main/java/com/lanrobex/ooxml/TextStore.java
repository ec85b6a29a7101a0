package com.lanrobex.ooxml;

/**
 * The characters of a text model (PieceTable2 keeps them). The model appends while a document is
 * read, then inserts and deletes with the change returned, so a later step of the same edit merges
 * into it and the whole edit reverts at once. The defaults are the names the model calls them by.
 */
public interface TextStore {
	/** Appends while the text is still being read in order. */
	void insert(CharSequence text);

	TextOperation replaceText(int offset, CharSequence text, Operation undoOperation);

	ItemRun deleteText(int offset, int length, Operation undoOperation);

	int length();

	CharSequence view(int start, int length);

	String toString();

	public default void append(CharSequence text) {
		insert(text);
	}

	public default TextOperation insert(int offset, CharSequence text, Operation change) {
		return replaceText(offset, text, change);
	}

	public default ItemRun delete(int offset, int length, Operation change) {
		return deleteText(offset, length, change);
	}

	public default CharSequence getText(int start, int length) {
		return view(start, length);
	}
}
