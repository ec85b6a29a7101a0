package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocumentInfo {
	public ParaStyle getDefaultStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PresentationFonts getFontInfo() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ShowList getShowList() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
