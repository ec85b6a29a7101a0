/*
 * Handles a customer data list in which custData children accumulate in a list, while a tags child
 * is held in a single field.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustomerDataList extends ElementHandler {

	public List<CustomerData> customerData = new ArrayList<CustomerData>();
	public CustomerTags tags;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("custData".equals(localName)) {
			CustomerData child = new CustomerData();
			customerData.add(child);
			return child;
		} else if ("tags".equals(localName)) {
			// A second tags element replaces the first handler rather than adding to it.
			tags = new CustomerTags();
			return tags;
		} else {
			throw new RuntimeException("Element 'CT_CustomerDataList' sholdn't have child element '" + localName + "'!");
		}
	}

}
