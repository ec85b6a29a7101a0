package com.lanrobex.ooxml;

/** A stored resource whose content is a record of the document stream. */
public abstract class RecordPart extends RecordEntry {
	public abstract Record2 getContent();

	@Override
	public Record2 getRecord() {
		return getContent();
	}
}
