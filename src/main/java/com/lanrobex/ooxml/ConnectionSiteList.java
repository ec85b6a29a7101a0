/*
 * Collects connection sites: each cxn child appends a new ConnectionSite in document order and
 * returns it for parsing. Any other child throws, attributes are ignored, and an element without
 * cxn children yields an empty list.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ConnectionSiteList extends ElementHandler{

	public List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();

	@Override
	public final ElementHandler createChild(String child) {
		if ("cxn".equals(child)){
			final ConnectionSite elem = new ConnectionSite();
			this.connectionSites.add(elem);
			return elem;
		}else throw new RuntimeException("Element 'CT_ConnectionSiteList' sholdn't have child element '" + child + "'!");
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}

}
