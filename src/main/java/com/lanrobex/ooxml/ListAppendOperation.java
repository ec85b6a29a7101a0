/*
 * Undoable append of one property set to the document's record list; revert pops the last record,
 * so it relies on nothing else being appended after apply.
 */
package com.lanrobex.ooxml;

public final class ListAppendOperation extends Operation {

	private TextModel2 owner = null;
	private PropertySet props = null;

	public ListAppendOperation(TextModel2 bridge, PropertySet props) {
		super();
		if (bridge == null || props == null) {
			return;
		}
		owner = bridge;
		this.props = props;
	}

	@Override
	public final void reset() {
		owner = null;
		props = null;
	}

	@Override
	public final void apply() {
		owner.getDocument().records.add(props);
	}

	@Override
	public final void revert() {
		final TransactionLog doc = owner.getDocument();
		final int length = doc.records.size();
		doc.records.remove(length - 1);
	}

}
