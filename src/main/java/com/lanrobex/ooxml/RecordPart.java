package com.lanrobex.ooxml;

/** A stored resource whose content is a record of the document stream. */
public abstract class RecordPart extends RecordEntry {
	public abstract PptRecord getContent();

	@Override
	public PptRecord getRecord() {
		return getContent();
	}
}
