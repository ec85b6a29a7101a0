/*
 * Gathers connector settings. cxnSpLocks goes to a ConnectorLocking, stCxn and endCxn go to
 * separate ConnectionRefHandler fields, and extLst goes to an extension list. No attributes are
 * read. Start and end use the same class, so only the element name decides which end a reference
 * describes.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NonVisualConnectorPropertiesHandler extends ElementHandler
{

	public ConnectorLocking connectorLocks;	// 连接符限制。
	public ConnectionRefHandler startConnection;	//	针对相关联线的起始点的连接点的引用。
	public ConnectionRefHandler endConnection;	//	针对相关联线的终结端的连接点的引用。
	public ExtensionList extension;
	
	@Override
	public final ElementHandler createChild(String uri) {
		if ("cxnSpLocks".equals(uri)) {
			connectorLocks = new ConnectorLocking();
			return connectorLocks;
		}
		else if ("stCxn".equals(uri)) {
			startConnection = new ConnectionRefHandler();
			return startConnection;
		}
		else if ("endCxn".equals(uri)) {
			endConnection = new ConnectionRefHandler();
			return endConnection;
		}
		else if ("extLst".equals(uri)) {
			extension = new ExtensionList();
			return extension;
		}
		else {
			throw new RuntimeException("Element 'CT_NonVisualConnectorProperties' sholdn't have child element '" + uri + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		// No attributes
	}
}
