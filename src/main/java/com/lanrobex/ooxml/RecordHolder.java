package com.lanrobex.ooxml;

/** A stored resource that holds a record of the document stream. */
public abstract class RecordHolder extends ResourceEntry {
	public abstract PptRecord getRecord();
}
