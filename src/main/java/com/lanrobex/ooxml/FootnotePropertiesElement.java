/*
 * Keeps every child element of this model element in arrival order and exposes the latest child of
 * each of four element types through public fields. The fields start null and are filled only by
 * addChild.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class FootnotePropertiesElement extends ModelElement {

	@Nonnull
	private List<ModelElement> children = new LinkedList<ModelElement>();

	public SectionPageSetup pageSetup;
	public NoteNumFmtElement pageMargins;
	public IntValElement headerReference;
	public NumRestartElement footerReference;

	/**
	 * Store a child element in the fields determined by the children's element types.
	 */
	public final void addChild(ModelElement child) {
		// Every child is listed, including ones matching none of the four types, and a later child
		// of a type replaces the earlier one in its field.
		children.add(child);
		if (SectionPageSetup.class.isInstance(child)) {
			pageSetup = (SectionPageSetup) child;
		}
		else if (NoteNumFmtElement.class.isInstance(child)) {
			pageMargins = (NoteNumFmtElement) child;
		}
		else if (IntValElement.class.isInstance(child)) {
			headerReference = (IntValElement) child;
		}
		else if (NumRestartElement.class.isInstance(child)) {
			footerReference = (NumRestartElement) child;
		}

	}

}
