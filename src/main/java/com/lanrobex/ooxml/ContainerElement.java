package com.lanrobex.ooxml;

import java.util.Iterator;

/** A model element holding child elements that the document writer walks through. */
public abstract class ContainerElement extends ModelElement {

	/** Iterates over child elements, in the order they appear in the XML source document. */
	public abstract Iterator<ModelElement> childIterator();
}
