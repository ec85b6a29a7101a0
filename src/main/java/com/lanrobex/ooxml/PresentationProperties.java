/*
 * Reads a presentation properties element that has no attributes of interest and holds six
 * optional children: HTML publishing, web, print and show settings, a recent-colour list and
 * extensions. Each child name creates a new handler stored in its own field.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresentationProperties extends ElementHandler {
	public HtmlPublishProperties htmlPublishProperties;
	public WebProperties webProperties;
	public PrintProperties printProperties;
	public ShowProperties showProperties;
	public ColorMRU colorMru;
	public PresentationExtensionList extensionList;
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		// pass through.
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// A repeated child replaces the earlier handler in its field, and a field stays null when
		// its element is missing.
		if ("htmlPubPr".equals(localName)) {
			htmlPublishProperties = new HtmlPublishProperties();
			return htmlPublishProperties;
		} else if ("webPr".equals(localName)) {
			webProperties = new WebProperties();
			return webProperties;
		} else if ("prnPr".equals(localName)) {
			printProperties = new PrintProperties();
			return printProperties;
		} else if ("showPr".equals(localName)) {
			showProperties = new ShowProperties();
			return showProperties;
		} else if ("clrMru".equals(localName)) {
			colorMru = new ColorMRU();
			return colorMru;
		} else if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		} else {
			// Any other child name throws a RuntimeException.
			throw new RuntimeException("Element 'CT_PresentationProperties' sholdn't have child element '" + localName + "'!");
		}
	}
}
