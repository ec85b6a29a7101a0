package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PropertyState {
	public PropertySet2 characterProps;
	public Object styleIndex;
	public PropertyState(TableBorders p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Properties getProperties() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}

	/** The section, table and cell property sets read for the style being built. */
	public static final class Properties {
		private TableProperties5 section;
		private TableRowProperties table;
		private CellProperties cell;

		public TableProperties5 getSection() {
			return this.section;
		}
		public void setSection(TableProperties5 section) {
			this.section = section;
		}
		public TableRowProperties getTable() {
			return this.table;
		}
		public void setTable(TableRowProperties table) {
			this.table = table;
		}
		public CellProperties getCell() {
			return this.cell;
		}
		public void setCell(CellProperties cell) {
			this.cell = cell;
		}
	}
}
