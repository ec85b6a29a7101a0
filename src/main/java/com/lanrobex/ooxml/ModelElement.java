package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/** A node of a part's model tree: a named element holding its children in arrival order. */
public abstract class ModelElement {

	public String name;

	protected List<ModelElement> children = new LinkedList<ModelElement>();

	public void addChild(ModelElement child) {
		children.add(child);
	}

	public Iterator<ModelElement> children() {
		return children.iterator();
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setElementName(String name) {
		this.name = name;
	}

	/** The element name the node was read from, for example "ins" or "bookmarkEnd". */
	public String getVal() {
		return name;
	}
}
