package com.lanrobex.ooxml;

/** Something that belongs to a presentation's document context (an image file...). */
public class DocumentElement {
	protected final DocumentContext2 context;

	public DocumentElement(DocumentContext2 p0) {
		this.context = p0;
	}

	public boolean equals(Object p0) {
		return super.equals(p0);
	}

	public int hashCode() {
		return super.hashCode();
	}
}
