package com.lanrobex.ooxml;

/**
 * What the table property modifiers (TAPX) of a table style are read into: the table, row and
 * cell properties of the style's default border set, and the istd a table's PAPX names.
 */
public class PropertyState {
	public PropertySet2 characterProps = new PropertySet2();
	public int styleIndex;
	private final Properties properties;

	public PropertyState(TableBorders style) {
		this.properties = new Properties(style.getDefaultBorder());
	}
	public Properties getProperties() {
		return properties;
	}

	/** The table (inside), row (bottom) and cell (top) property sets of a border set, as a table style keeps them. */
	public static final class Properties {
		private final TableBorders.BorderSet set;

		Properties(TableBorders.BorderSet set) {
			this.set = set;
		}
		public TableProperties5 getSection() {
			return (TableProperties5) set.getInside();
		}
		public void setSection(TableProperties5 section) {
			set.setInside(section);
		}
		public TableRowProperties getTable() {
			return (TableRowProperties) set.getBottom();
		}
		public void setTable(TableRowProperties table) {
			set.setBottom(table);
		}
		public CellProperties getCell() {
			return (CellProperties) set.getTop();
		}
		public void setCell(CellProperties cell) {
			set.setTop(cell);
		}
	}
}
