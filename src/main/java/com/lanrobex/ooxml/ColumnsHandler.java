/*
 * Reads a cols element into a ColumnsProperties. startElement stores four attributes, and each col
 * child is parsed by a ColumnHandler that reports back through addChild. finish gives the result
 * to the callback, which is called without a null check.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ColumnsHandler extends XmlElementHandler implements ColumnHandler.ColumnListener {
    public interface ColumnsCallback {
        public abstract void accept(ColumnsProperties content);
    }

    private ColumnsCallback callback;
    private ColumnsProperties colsProps;

    public ColumnsHandler(ColumnsCallback callback) {
        super("cols");
        this.callback = callback;
        this.colsProps = new ColumnsProperties();
        this.colsProps.setName("cols");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        callback.accept(colsProps);
    }

	@Override
	public final void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		String ns=null;
		{
			String attr;
			// All four attributes are looked up as this prefix string joined to the name, which is
			// a qualified-name match.
			ns = parser.findNamespace(-1).prefix;
			attr = attrs.getValue(ns+"equalWidth");
			if (attr != null) {
				colsProps.equalWidth = attr;
			}
			attr = attrs.getValue(ns+"space");
			if (attr != null) {
				colsProps.space = attr;
			}
			attr = attrs.getValue(ns+"num");
			if (attr != null) {
				// num is the only attribute converted. "2" becomes BigInteger 2, while text that
				// is not a decimal long, or lies outside the long range, throws
				// NumberFormatException out of startElement and leaves sep unread.
				colsProps.num = BigInteger.valueOf(Long.parseLong(attr));
			}
			attr = attrs.getValue(ns+"sep");
			if (attr != null) {
				colsProps.sep = attr;
			}
		}
	}

	@Override
	public final void startChild(XmlParser parser, String name, Attributes attrs) throws SAXException {
		String tag = localName(name, parser);
		if ("col".equals(tag)) {
			pushChild(new ColumnHandler(this), parser, name, attrs);
			return;
		}
		// Only col is recognized. Every other child is delegated and adds nothing to colsProps.
		parser.delegateToSubtree();
	}

	@Override
	public void addChild(final ColumnProps column) {
		colsProps.addChild(column);
	}
}
