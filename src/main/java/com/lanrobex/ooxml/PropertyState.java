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
		private SectionProperties section;
		private TableProperties2 table;
		private CellProperties cell;

		public SectionProperties getSection() {
			return this.section;
		}
		public void setSection(SectionProperties section) {
			this.section = section;
		}
		public TableProperties2 getTable() {
			return this.table;
		}
		public void setTable(TableProperties2 table) {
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
