package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base of the XmlParser handlers for one element: a tag name in a namespace (by the parser's
 * namespace id), startElement when the element opens, startChild for each child, finish when it ends.
 */
public abstract class XmlElementHandler extends XmlTagHandler {

	/** Id for a handler whose tag is matched without a namespace. */
	public static final int NO_NAMESPACE = Integer.MIN_VALUE;

	protected final int namespaceId;
	protected final String tagName;

	/** A handler in the namespace of the part's root element (w: in a Word part). */
	protected XmlElementHandler(String tagName) {
		this(0, tagName);
	}

	protected XmlElementHandler(int namespaceId, String tagName) {
		this.namespaceId = namespaceId;
		this.tagName = tagName;
	}

	@Override
	public String getTagName() {
		return tagName;
	}

	@Override
	public DeclaredNamespace getContext(XmlParser parser) {
		if (namespaceId == 0) {
			return parser.getRootNamespace();
		}
		return namespaceId == NO_NAMESPACE ? null : parser.findNamespace(namespaceId);
	}

	@Override
	public void init(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		startElement(tag, attrs, parser);
	}

	/** The element opens: read its attributes. */
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
	}

	@Override
	protected void onOpen(XmlParser parser) throws ParseException3 {
		finish(parser);
	}

	/** The element ends: hand over what was read. */
	protected void finish(XmlParser parser) throws ParseException3 {
	}

	@Override
	public void startElement(XmlParser parser, String tag, Attributes attrs) throws SAXException {
		startChild(parser, tag, attrs);
	}

	/** A child element opens; children nobody reads are skipped with their subtree. */
	public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
		parser.delegateToSubtree();
	}

	public static String localName(String name, DeclaredNamespace namespace) {
		return stripPrefix(name, namespace);
	}
}
