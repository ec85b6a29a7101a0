package com.lanrobex.ooxml;

/** An XML part of a presentation package, read into its handler tree (Presentation, RelationshipList, ...). */
public class LoadedPart {
	private final Object content;

	public LoadedPart(Object content) {
		this.content = content;
	}
	public Object getContent() {
		return this.content;
	}
}
