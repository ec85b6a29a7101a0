package com.lanrobex.ooxml;

/** Something that belongs to a presentation's document context (an image file...). */
public class DocumentElement {
	protected final PresentationContext context;

	public DocumentElement(PresentationContext context) {
		this.context = context;
	}

	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	public int hashCode() {
		return super.hashCode();
	}
}
