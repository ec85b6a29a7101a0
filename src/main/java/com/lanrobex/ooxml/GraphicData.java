package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_GraphicalObjectData)
 * Attributes: uri, Child Elements: any element
 **/
public final class GraphicData extends ElementHandler {

	/** (uri)
	 * URI that tells how the contained element is to be interpreted.
	 * **/
	public String uri;

	/** Children that are not tables or charts. */
	public List<XmlElement> children = new ArrayList<XmlElement>();

	/** Parsed table and chart children. **/
	public List<ElementHandler> content = new ArrayList<ElementHandler>();

	/** The picture properties read by the drawing converters. */
	public GraphicProperties props;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		{
			String val = attributes.getValue("uri");
			if (val != null)
				uri = new String(val);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// tbl and chart are parsed as typed handlers only when uri names the matching namespace.
		// This relies on applyAttributes having run before the children are created.
		if ("tbl".equals(localName) && "http://schemas.openxmlformats.org/drawingml/2006/table".equals(uri)) {
			Table table = new Table();
			content.add(table);
			return table;
		} else if ("chart".equals(localName) && "http://schemas.openxmlformats.org/drawingml/2006/chart".equals(uri)) {
			Chart chart = new Chart();
			content.add(chart);
			return chart;
		}

		// Any other content is kept as a generic element
		XmlElement element = new XmlElement();
		// This branch never throws, so unrecognised content is kept rather than aborting the
		// parse.
		children.add(element);
		return element;
	}
}
