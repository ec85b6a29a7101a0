package com.lanrobex.ooxml;

import java.util.ArrayList;

/**
 * Paragraph properties added to a range of paragraphs in one transaction. Each property set got
 * the change as a child at the transaction's version, so the change shows or not by the
 * document's version; forgetting the change takes the children out.
 */
public class ChangeBatch extends Operation {
	private TextModel2 document;
	private final int start;
	private final int length;
	private final int version;
	private final ArrayList<ChildSequence> items = new ArrayList<ChildSequence>();

	public ChangeBatch(TextModel2 document, int start, int length) {
		this.document = document;
		this.start = start;
		this.length = length;
		this.version = document.getDocument().transactionDepth;
	}

	public void add(ChildSequence item) {
		items.add(item);
	}

	/** All paragraphs are changed: the range is laid out again. */
	public void finish() {
		document.notifyModified(start, length);
	}

	@Override
	public void applyToDocument() {
		finish();
	}

	@Override
	public void revert() {
		finish();
	}

	@Override
	public void release() {
		for (ChildSequence item : items) {
			item.truncate(version);
		}
		items.clear();
		document = null;
	}
}
