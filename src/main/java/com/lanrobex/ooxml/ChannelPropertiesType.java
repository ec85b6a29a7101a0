/*
 * Gathers the channelProperty children of an InkML channelProperties element into a list, in
 * document order. No attributes of the element are read, and any other child raises a
 * RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChannelPropertiesType extends ElementHandler {

	public List<ChannelProperty> channelProperties;

	public ChannelPropertiesType() {
		this.channelProperties = new ArrayList<ChannelProperty>();

	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String namespace, String localName) {
		if ("channelProperty".equals(localName) && isNamespace(
				"http://www.w3.org/2003/InkML", namespace)) {
			ChannelProperty tmp = new ChannelProperty();
			channelProperties.add(tmp);
			return tmp;
		} else {
			throw new RuntimeException(
					"Element 'ChannelPropertiesType' sholdn't have child element '"
							+ localName + "'!");
		}
	}
	
	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
