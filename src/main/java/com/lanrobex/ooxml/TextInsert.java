package com.lanrobex.ooxml;

/**
 * Text inserted into a text model: the characters, and a gap of their length opened in every
 * tree and property table. The new characters join the span run before them (joinPrevious) or the
 * run at their position. Typing on at the end merges into the same insert.
 */
public class TextInsert extends Operation {
	public TextModel2 document;
	public int length;
	public int position;
	public Operation textChange;
	private boolean joinPrevious;

	public void insertText(int position, CharSequence text, boolean joinPrevious, TextModel2 document) {
		this.document = document;
		this.position = position;
		this.length = text.length();
		this.joinPrevious = joinPrevious;
		textChange = document.text.insert(position, text, null);
		openGaps(length);
		document.notifyInserted(position, length);
	}

	private void openGaps(int count) {
		document.paragraphTree.extendAt(position, count);
		document.sectionTree.extendAt(position, count);
		document.spanTree.extendAt(spanPosition(), count);
		document.tableTree.extendAt(position + 1, count);
		document.blockProps.insertGap(position, count);
		document.cellProps.insertGap(position, count);
		document.tableProps.insertGap(position, count);
	}

	private int spanPosition() {
		return joinPrevious && position > 0 ? position - 1 : position;
	}

	@Override
	public void revert() {
		int span = spanPosition();
		document.paragraphTree.deleteRange(position, position + length);
		document.sectionTree.deleteRange(position, position + length);
		document.spanTree.deleteRange(span, span + length);
		document.tableTree.deleteRange(position + 1, position + 1 + length);
		document.blockProps.deleteRange(position, length);
		document.cellProps.deleteRange(position, length);
		document.tableProps.deleteRange(position, length);
		textChange.revert();
		document.notifyDeleted(position, length);
	}

	@Override
	public void applyToDocument() {
		textChange.applyToDocument();
		openGaps(length);
		document.notifyInserted(position, length);
	}

	@Override
	public void release() {
		if (textChange != null) {
			textChange.release();
			textChange = null;
		}
		document = null;
	}
}
