package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:cellMerge of cell properties read into a tree (a merge made with revisions on). */
public class CellMergeHandler extends XmlElementHandler {
	private final Object listener;

	public CellMergeHandler(Object listener) {
		super("cellMerge");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		if (listener instanceof CellMergeCallback) {
			CellMergeRevision merge = new CellMergeRevision();
			merge.setName(tagName);
			((CellMergeCallback) listener).onCellMerge(merge);
		} else {
			CellMergeChange merge = new CellMergeChange();
			merge.setName(tagName);
			((Listener) listener).addCellMergeChange(merge);
		}
	}

	public static interface CellMergeCallback {
		void onCellMerge(CellMergeRevision value);
	}
	public static interface Listener {
		void addCellMergeChange(CellMergeChange value);
	}
}
