package com.lanrobex.ooxml;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a cols element. Its attributes go straight to the listener, and its col children are
 * collected and passed on when the element ends.
 */
public final class SectionColumnsHandler extends XmlElementHandler {

	public interface ColumnsListener {

		void setPageOrientation(int space);

		void setPageHeight(int numcols);

		void setTitlePageFlag(boolean colSepFlag);

		void setRtlGutter(boolean equalWidth);

		void setColumns(ItemListProperty columns);
	}

	protected ColumnsListener listener;

	protected ArrayList<ItemProperty> columns;

	public SectionColumnsHandler(ColumnsListener listener) {
		super("cols");
		this.listener = listener;
	}

	/**
	 * Called when the element start was read. Passes the column attributes to
	 * the listener and starts a new column list.
	 */
	@Override
	public final void startElement(final String localName,
			final Attributes elementAttributes, final XmlParser parser)
			throws ParseException3 {

		super.startElement(localName, elementAttributes, parser);

		// One IntegerAttribute is reused for space and num. Each value is handed over right after it
		// is parsed, so sharing it is harmless.
		IntegerAttribute integer = new IntegerAttribute();
		final String ns = parser.findNamespace(-1).prefix;
		// read attribute space
		String attr = elementAttributes.getValue(ns + "space");

		if (attr != null) {
			integer.parse(attr);
			listener.setPageOrientation(integer.getValue());
		}

		// read attribute num
		attr = elementAttributes.getValue(ns + "num");

		if (attr != null) {
			integer.parse(attr);
			listener.setPageHeight(integer.getValue());
		}

		// read attribute sep
		attr = elementAttributes.getValue(ns + "sep");

		if (attr != null) {

			OnOffValue boolAttr = new OnOffValue();
			boolAttr.parse(attr);

			listener.setTitlePageFlag(boolAttr.getValue());
		}

		// read attribute equalWidth
		attr = elementAttributes.getValue(ns + "equalWidth");

		if (attr != null) {
			final boolean rtl = OnOffValue.parseBoolean(attr);
			listener.setRtlGutter(rtl);
		}

		// The list is made anew at every start, so columns from an earlier cols element never
		// carry over.
		this.columns = new ArrayList<ItemProperty>();

	}

	/**
	 * Called when the element end was read. Passes the collected columns to
	 * the listener, if there are any.
	 */
	@Override
	protected final void finish(final XmlParser parser)
			throws ParseException3 {
		super.finish(parser);
		// With no col children, setColumns is never called and the listener keeps whatever it had.
		if (this.columns.size() <= 0) {
			return;
		}
		ItemListProperty l = new ItemListProperty(this.columns);
		listener.setColumns(l);
	}

	@Override
	public final void startChild(final XmlParser parser,
			final String localName, final Attributes elementAttributes)
			throws SAXException {

		String name = localName(localName, parser);
		// Only col children add an entry. Every child subtree, col or not, is then handed back to
		// the parser.
		if (name.compareTo("col") == 0) {
			int space = 0;
			String spaceDef = null;
			// A col without w keeps width -1, and one without space keeps space 0. Values are read
			// as decimal; text that is not a decimal integer keeps the default.
			int width = -1;
			String widthDef = null;
			widthDef = getAttribute(elementAttributes, "w", parser);
			if (widthDef != null) {
				width = parseDecimal(widthDef, width);
			}
			spaceDef = getAttribute(elementAttributes, "space", parser);
			if (spaceDef != null) {
				space = parseDecimal(spaceDef, space);
			}
			ItemProperty p = new ItemProperty(width, space);
			this.columns.add(p);
		}

		parser.delegateToSubtree();
	}

	private static int parseDecimal(final String value, final int defaultValue) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
