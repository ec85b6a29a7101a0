/*
 * Undoable replacement of the document record at one position, followed by a change notice for
 * every paragraph whose cell index matches that position. The constructor captures the old record
 * and builds the new one, so apply and revert only swap records and refresh.
 */
package com.lanrobex.ooxml;

public final class ParagraphStyleOperation extends Operation {

	private TextModel2 owner;
	private PropertySet newProps;
	private PropertySet oldProps;
	private int position;
	private int styleIndex;

	public ParagraphStyleOperation(TextModel2 owner, int pos, int value,
			PropertySet props) {
		super();
		this.owner = owner;
		final TransactionLog bridge = owner.getDocument();
		this.position = pos;
		this.oldProps = bridge.getRecordAt(pos);
		// When property 801 is 0 or absent, only the level at value is rebuilt: its current entry
		// is copied, then 902, 908, 906 and 907 from the nested set in 804 override it.
		if (props.getInt(801, 0) == 0) {
			styleIndex = value;
			final FontIndexTable table = new FontIndexTable();
			bridge.getRecordAt(pos).fillTable(table);
			final LevelProps props2 = new LevelProps();
			PropertyValue prop = table
					.getPropertyOrNull(FontIndexTable.INDEXES[value]);
			if (prop != null) {
				((BytesProperty) prop).getValue().copyInto(props2);
			}
			prop = props.getPropertyOrNull(804);
			if (prop != null) {
				final PropertySet set = (PropertySet) ((BytesProperty) prop)
						.getValue();
				prop = set.getPropertyOrNull(902);
				if (prop != null) {
					props2.put(902, prop);
				}
				prop = set.getPropertyOrNull(908);
				if (prop != null) {
					props2.put(908, prop);
				}
				prop = set.getPropertyOrNull(906);
				if (prop != null) {
					props2.put(906, prop);
				}
				prop = set.getPropertyOrNull(907);
				if (prop != null) {
					// Every "%1" becomes this level's placeholder, e.g. value 2 turns "%1." into
					// "%3.".
					props2.put(907, new StringValue(
							((StringValue) prop).getValue().replace("%1",
									"%" + (value + 1))));
				}
			}
			table.store(FontIndexTable.INDEXES[value],
					new ElementWrapper(props2));
			this.newProps = table;
		} else {
			// -1 marks a whole-record replacement, so refreshCells ignores cellSpan.
			styleIndex = -1;
			this.newProps = props;
		}
	}

	private void refreshCells() {
		final TransactionLog bridge = owner.getDocument();
		final int endOfDoc = this.owner.getLength();
		final PositionFinder current = new PositionFinder();
		int start = 0;
		// Each step jumps to one past the end of the current paragraph, so every paragraph is
		// visited once.
		while (start < endOfDoc) {
			final int end = this.owner.paragraphTree.endOf(start) + 1;
			current.update(bridge, this.owner, start);
			if (current.cellIndex == this.position
					&& (this.styleIndex == -1 || this.styleIndex == current.cellSpan)) {
				owner.notifyModified(start, end - start);
			}
			start = end;
		}
	}

	@Override
	public final void reset() {
		owner = null;
		oldProps = null;
		newProps = null;
	}

	@Override
	public final void apply() {
		this.owner.getDocument().setRecord(this.position, this.newProps);
		this.refreshCells();
	}

	@Override
	public final void revert() {
		this.owner.getDocument().setRecord(this.position, this.oldProps);
		this.refreshCells();
	}
}
