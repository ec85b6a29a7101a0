package com.lanrobex.ooxml;

/**
 * Base of the VML shape models (v:shape, v:arc, v:curve, v:group, ...): the element's tag and
 * whether the handler that read it ran inside a group.
 */
public class VmlShape extends ModelElement {

	private boolean nested;

	public void setTag(String tag) {
		setName(tag);
	}

	public void setNested(boolean nested) {
		this.nested = nested;
	}

	/** The handlers pass the same group flag here under this name. */
	public void setTopLevel(boolean nested) {
		this.nested = nested;
	}

	/** Only a shape outside a group carries the o:gfxdata document part the fill loader reads. */
	public boolean getDocumentPart() {
		return !nested;
	}
}
