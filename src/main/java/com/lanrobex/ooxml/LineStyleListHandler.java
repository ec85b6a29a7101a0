/*
 * Collects line styles. Every ln child adds a new LinePropertiesHandler to lineStyles in document
 * order, and any other child throws.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LineStyleListHandler extends ElementHandler
{

	public List<LinePropertiesHandler> lineStyles = new ArrayList<LinePropertiesHandler>();
	
	
	@Override
	public final ElementHandler createChild(String uri) {
		// Lines
		if ("ln".equals(uri)) {
			// Appending before returning keeps each list index equal to the position of its ln
			// element; for example, the third ln is lineStyles.get(2).
			LinePropertiesHandler line = new LinePropertiesHandler();
			this.lineStyles.add(line);
			return line;
		}
		else {
			throw new RuntimeException("Element 'CT_LineStyleList' sholdn't have child element '" + uri + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		// No attributes
	}
}
