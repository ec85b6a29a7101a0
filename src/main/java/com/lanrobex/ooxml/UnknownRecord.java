package com.lanrobex.ooxml;

/** An OfficeArt record of a type nothing reads: its header is kept and its body skipped. */
public class UnknownRecord extends OfficeArtRecord {
	public UnknownRecord(short options, short recordType) {
		this.options = options;
		this.recordType = recordType;
	}
}
