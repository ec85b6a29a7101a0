/*
 * Collects the w widths of a tblGrid's gridCol children, in document order, into a list. At the
 * element end, that list is set as the columns of the table properties, which were taken from the
 * TableGridTarget when this handler was built. Other children are skipped.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TableGridHandler
		extends XmlElementHandler {
	public interface TableGridTarget {
		TableProperties5 getTableProperties();
	}

	// Column widths

	List<Integer> gridColumns;

	// Properties of the enclosing table, which receive the column widths
	private TableProperties5 tableProperties;

	public TableGridHandler(final TableGridTarget table) {
		super("tblGrid");
		this.tableProperties = table.getTableProperties();
	}

	final class GridColHandler extends AttributeElementHandler {
		public GridColHandler() {
			super("gridCol");
		}

		@Override
		public final void startElement(final String elementName,
				final Attributes elementAttributes, final XmlParser parser)
				throws ParseException3 {
			super.startElement(elementName, elementAttributes, parser);
			// The list is made on the first gridCol, so a tblGrid with none passes null to
			// setColumns.
			if (gridColumns == null) {
				gridColumns = new ArrayList<Integer>();
			}
			// the width is taken from the w attribute; a gridCol without one is 0 wide
			String width = getAttribute(elementAttributes, "w", parser);
			// A w that is not a decimal integer makes Integer.valueOf throw NumberFormatException.
			int w = width != null ? Integer.valueOf(width) : 0;
			gridColumns.add(w);
		}
	}

	@Override
	protected final void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (tableProperties != null) {
			tableProperties.setColumns(gridColumns);
		}
		// Cleared so that a later tblGrid on the same handler starts a new list.
		gridColumns = null;
	}

	@Override
	public final void startChild(final XmlParser parser, final String qName,
			final Attributes attr) throws SAXException {
		final String localName = localName(qName, parser);
		if ("gridCol".equals(localName)) {
			pushChild(new GridColHandler(), parser, qName, attr);
		} else {
			parser.delegateToSubtree();
		}
	}
}
